/*
 * Drives HttpBox end to end against a JDK HttpServer on a free loopback port. Each test fills an
 * annotated call model and executes it, then checks what the server's single handler recorded
 * about the request it got. The handler writes method, path, raw query, X-Token, Content-Type and
 * body into shared fields, and the assertions read them after execute returns, so they always
 * describe the last request. The expected secret is rebuilt with the local decode and sha256
 * helpers from the parameters the server received.
 */
package com.norlavia.android.httpbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norlavia.android.httpbox.annotation.FormParam;
import com.norlavia.android.httpbox.annotation.GET;
import com.norlavia.android.httpbox.annotation.Header;
import com.norlavia.android.httpbox.annotation.Multipart;
import com.norlavia.android.httpbox.annotation.MultipartFile;
import com.norlavia.android.httpbox.annotation.POST;
import com.norlavia.android.httpbox.annotation.Path;
import com.norlavia.android.httpbox.annotation.Query;
import com.norlavia.android.httpbox.drom.DromHttpRequestBuilderFactory;
import com.norlavia.android.httpbox.okhttp.OkHttpExecutor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * HttpBox as the app builds it: the OkHttp executor and the signing request builder, against a
 * server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpBoxTest {

    private HttpServer server;
    /**
     * Rebuilt in startServer before every test, because port 0 gives a different port each time.
     */
    private String base;
    /**
     * These fields are set by the handler on each request and stay null until one arrives, so a
     * test reads them only after execute has returned.
     */
    private String method;
    private String path;
    private String query;
    private String token;
    private String contentType;
    private String body;

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh box. The signing app id
     * "app" and key "key" recur in the expected secrets below.
     */
    private final HttpBox box = new HttpBox.Builder()
            .withExecutor(new OkHttpExecutor(new OkHttpClient()))
            .withRequestBuilderFactory(new DromHttpRequestBuilderFactory("app", "key"))
            .build();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = exchange.getRequestURI().getRawQuery();
            token = exchange.getRequestHeaders().getFirst("X-Token");
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
            // A fixed length of answer.length bytes frames the body. The 201 status and this body
            // are what the first test expects back unchanged.
            exchange.sendResponseHeaders(201, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @GET("/items/{id}")
    static class ItemCall implements BaseHttpModel {
        transient String base;
        /**
         * The value 7 fills {id}, giving /items/7, and it is also signed under the name id.
         */
        @Path("id") int id = 7;
        @Query("q") String text = "a b";
        /**
         * An unnamed array query goes out as repeated ids[] pairs, 1 then 2, and is signed as
         * "1,2".
         */
        @Query int[] ids = {1, 2};
        /**
         * The asserted params show that neither this null query nor the transient base field is
         * sent.
         */
        @Query String absent = null;
        @Header("X-Token") String token = "t";

        @Override
        public String getBaseUrl() {
            return base;
        }
    }

    @Test
    public void getSendsPathQueryHeaderAndSignsTheQuery() throws Exception {
        ItemCall call = new ItemCall();
        call.base = base;

        HttpResponse response = box.execute(call);

        assertEquals(201, response.getStatusCode());
        assertEquals("{\"ok\":true}", response.getBody());
        assertEquals("GET", method);
        assertEquals("/items/7", path);
        assertEquals("t", token);
        List<String> params = decode(query);
        // Timestamp is the second-to-last decoded pair, just before secret. Its value is taken
        // from the request so the secret can be rebuilt.
        String timestamp = params.get(params.size() - 2).substring("timestamp=".length());
        // signed: values grouped by name in name order (path params too), then the key
        String secret = sha256("app" + "7" + "1,2" + "a b" + timestamp + "key");
        // The model's own parameters come first in declaration order, followed by app_id,
        // timestamp and secret.
        assertEquals(List.of("q=a b", "ids[]=1", "ids[]=2", "app_id=app", "timestamp=" + timestamp,
                "secret=" + secret), params);
    }

    @POST("/reviews")
    static class FormCall implements BaseHttpModel {
        transient String base;
        @FormParam("title") String title = "T&x";
        @FormParam String[] tags = {"x", "y"};
        @Query("page") int page = 2;

        @Override
        public String getBaseUrl() {
            return base;
        }
    }

    @Test
    public void postSendsFormAndSignsTheForm() throws Exception {
        FormCall call = new FormCall();
        call.base = base;

        box.execute(call);

        assertEquals("POST", method);
        // Page stays in the query string of the POST, yet it is signed with the form fields.
        // Sorted names app_id, page, tags, timestamp, title give
        // "app"+"2"+"x,y"+timestamp+"T&x"+"key".
        assertEquals("page=2", query);
        assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
        List<String> form = decode(body);
        // Index 4 is timestamp, because title, the two tags[] pairs and app_id come first.
        String timestamp = form.get(4).substring("timestamp=".length());
        String secret = sha256("app" + "2" + "x,y" + timestamp + "T&x" + "key");
        assertEquals(List.of("title=T&x", "tags[]=x", "tags[]=y", "app_id=app", "timestamp=" + timestamp,
                "secret=" + secret), form);
    }

    @Multipart
    @POST("/upload")
    static class UploadCall implements BaseHttpModel {
        transient String base;
        @FormParam("title") String title = "photo";
        @MultipartFile(name = "file", contentType = "text/plain") File file;

        @Override
        public String getBaseUrl() {
            return base;
        }
    }

    @Test
    public void multipartSendsFileAndFieldsAsParts() throws Exception {
        UploadCall call = new UploadCall();
        call.base = base;
        call.file = File.createTempFile("note", ".txt");
        Files.write(call.file.toPath(), "file body".getBytes(StandardCharsets.UTF_8));

        box.execute(call);

        assertEquals("POST", method);
        assertTrue(contentType.startsWith("multipart/form-data"));
        // The file part carries the temp file's name and the declared text/plain type.
        assertTrue(body.contains("name=\"file\"; filename=\"" + call.file.getName() + "\"\r\n"
                + "Content-Type: text/plain"));
        assertTrue(body.contains("file body"));
        // Content-Length 5 is the byte length of "photo" and 3 that of "app". The signing fields
        // travel as parts of the multipart body too.
        assertTrue(body.contains("name=\"title\"\r\nContent-Length: 5\r\n\r\nphoto"));
        assertTrue(body.contains("name=\"app_id\"\r\nContent-Length: 3\r\n\r\napp"));
        assertTrue(body.contains("name=\"secret\""));
    }

    @Test
    public void unreachableServerThrowsHttpException() {
        // Stopping the server first leaves base pointing at a closed port. The failure must
        // surface as an HttpException that is not the cancel subtype.
        server.stop(0);
        ItemCall call = new ItemCall();
        call.base = base;
        try {
            box.execute(call);
            fail();
        } catch (HttpException e) {
            assertFalse(e instanceof HttpCancelException);
        }
    }

    /**
     * Splits on & before decoding each pair, so the encoded ampersand in "T&x" stays inside its
     * value instead of splitting it.
     */
    private static List<String> decode(String encoded) throws Exception {
        List<String> result = new ArrayList<>();
        for (String pair : encoded.split("&")) {
            result.add(URLDecoder.decode(pair, "UTF-8"));
        }
        return result;
    }

    /**
     * Each byte becomes two lowercase hex digits, so the 32-byte digest gives a 64-character
     * string to compare with the sent secret.
     */
    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
