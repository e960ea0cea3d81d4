/*
 * Tests SendFeedbackTask against a local HttpServer that stores the last request's path and body
 * and answers with the chosen status (200 by default) and a two-byte JSON body. request builds a
 * configuration and a draft with one extra text property and maps them with FeedbackMapper, and
 * part pulls one form field out of the raw multipart body. One test checks every posted field; the
 * other checks that a 500 status makes call throw BgTaskException.
 */
package com.norlavia.android.feedback.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norlavia.android.bg.BgTaskException;
import com.norlavia.android.feedback.TextProperty;
import com.norlavia.android.feedback.model.Feedback;
import com.norlavia.android.feedback.model.FeedbackConfiguration;
import com.norlavia.android.feedback.model.FeedbackGeneralData;
import com.norlavia.android.feedback.model.FeedbackMapper;
import com.norlavia.android.feedback.model.FeedbackRequestModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Sending feedback as the form controller does it: the draft and the form configuration mapped
 * to a request and posted as a multipart form to a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SendFeedbackTaskTest {

    private HttpServer server;
    private OkHttpClient client;
    private String path;
    private String body;
    /**
     * The handler reads this on every request, so a test can change it before calling the task.
     */
    private int status = 200;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Length 2 matches the {} body written just below.
            exchange.sendResponseHeaders(status, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        final int port = server.getAddress().getPort();
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Only scheme, host and port are rewritten, so the path the task chose reaches
                    // the server unchanged.
                    HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private FeedbackRequestModel request() {
        FeedbackConfiguration configuration = new FeedbackConfiguration.Builder(
                new FeedbackGeneralData("reviews", "1.9", "29", "Maker;Phone", "hash42", "push-token", true))
                .setUserId("7")
                .build();
        Feedback feedback = new Feedback();
        feedback.email = "me@example.org";
        feedback.feedback = "My review is gone";
        // Key and title differ, and the assertion on part Review link shows the title is used as
        // the field name.
        TextProperty link = new TextProperty("review_url", "Review link", "https://...");
        link.value = "https://portal.example/r/1";
        feedback.additionalData.put(link.key, link);
        return new FeedbackMapper().map(feedback, configuration);
    }

    private String part(String name) {
        // Matches the part's name, skips any further header lines up to the blank line, then
        // captures the single value line before the next CRLF; a value spanning several lines
        // would not match.
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)\r\n").matcher(body);
        assertTrue("part " + name + " in " + body, m.find());
        return m.group(1);
    }

    @Test
    public void postsTheDraftWithTheAppDataAsFormParts() throws Exception {
        FeedbackRequestModel model = request();

        // On success, call returns the same model it was given.
        assertSame(model, new SendFeedbackTask(new FeedbackRequestBuilder(), model, client).call());

        assertEquals("/user", path);
        assertEquals("me@example.org", part("email"));
        assertEquals("My review is gone", part("message"));
        assertEquals("reviews", part("application"));
        assertEquals("1.9", part("application_version"));
        // os is expected to be android regardless of the configuration.
        assertEquals("android", part("os"));
        assertEquals("29", part("os_version"));
        assertEquals("Maker;Phone", part("device_name"));
        assertEquals("hash42", part("device_id"));
        assertEquals("push-token", part("push_token"));
        assertEquals("1", part("authenticated"));
        assertEquals("7", part("user_id"));
        assertEquals("https://portal.example/r/1", part("Review link"));
        // No question part is posted, since the draft sets none.
        assertFalse(body.contains("name=\"question\""));
    }

    @Test
    public void serverErrorFailsTheTask() throws Exception {
        // Set before the call because the handler reads it per request.
        status = 500;
        try {
            new SendFeedbackTask(new FeedbackRequestBuilder(), request(), client).call();
            fail();
        } catch (BgTaskException expected) {
            // the controller shows the error toast and keeps the form open
        }
    }
}
