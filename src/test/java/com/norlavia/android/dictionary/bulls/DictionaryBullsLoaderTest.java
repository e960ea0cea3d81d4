/*
 * Each test builds a fresh container around the bulls loader and serializer, tied to the cache
 * file "bulls_test", while setUp routes every request made through HttpBox to an in-process server
 * on a free port. The server logs each request's path and If-Modified-Since header in two lists
 * that the tests read afterwards. It answers 304 when that header is "v1" and otherwise sends the
 * current json field with Last-Modified "v1". The tests check what the container parses, keeps in
 * memory, writes to the cache and drops from it. The last test runs a search over hand-built maps
 * and does not use the server.
 */
package com.norlavia.android.dictionary.bulls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norlavia.android.commons.Commons;
import com.norlavia.android.dictionary.DictionaryKryoContainer;
import com.norlavia.android.dictionary.bulls.entry.ParentEntry;
import com.norlavia.android.dictionary.bulls.entry.ViewEntry;
import com.norlavia.android.dictionary.bulls.ui.base.DefaultDictionaryEntryFactory;
import com.norlavia.android.httpbox.HttpBox;
import com.norlavia.android.httpbox.okhttp.OkHttpBox;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The bulls dictionary as the app keeps it: loaded over HTTP through HttpBox from a server on
 * 127.0.0.1 (the test's client points the dictionary host there), cached with Kryo and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryBullsLoaderTest {

    /**
     * The payload covers each parsing rule with one case: a model whose firmId 77 matches no firm,
     * a firm without synonyms, a firm listed after one whose title sorts later, and a city with
     * titlePP and isRegionCapital.
     */
    private static final String JSON = "{\"success\":true,\"data\":{"
            + "\"firm\":[{\"id\":9,\"title\":\"Toyota\",\"synonyms\":[\"toyota\"]},{\"id\":2,\"title\":\"Honda\"}],"
            + "\"model\":[{\"id\":11,\"firmId\":9,\"title\":\"Corolla\"},{\"id\":10,\"firmId\":9,\"title\":\"Camry\"},"
            + "{\"id\":20,\"firmId\":2,\"title\":\"Civic\"},{\"id\":99,\"firmId\":77,\"title\":\"Orphan\"}],"
            + "\"region\":[{\"id\":25,\"title\":\"Primorye\"}],"
            + "\"city\":[{\"id\":23,\"title\":\"Vladivostok\",\"titlePP\":\"in Vladivostok\",\"regionId\":25,\"isRegionCapital\":true},"
            + "{\"id\":24,\"title\":\"Artem\",\"regionId\":25}]}}";

    /**
     * A test may replace this before its first update, and the handler reads it again on every
     * request.
     */
    private String json = JSON;
    private HttpServer server;
    /**
     * One entry per request in arrival order, null where the client sent no If-Modified-Since.
     */
    private final List<String> ifModifiedSince = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Commons.setApplication(RuntimeEnvironment.getApplication());
        // Port 0 lets the system choose a free port, which is read back below for the interceptor.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String since = exchange.getRequestHeaders().getFirst("If-Modified-Since");
            ifModifiedSince.add(since);
            paths.add(exchange.getRequestURI().getPath());
            // "v1" is the only Last-Modified value this server hands out, so a client that sends
            // it back gets 304, and the length -1 means no body.
            if ("v1".equals(since)) {
                exchange.sendResponseHeaders(304, -1);
                exchange.close();
                return;
            }
            byte[] answer = json.getBytes(StandardCharsets.UTF_8);
            // Added before sendResponseHeaders, because headers can no longer change once they are
            // sent.
            exchange.getResponseHeaders().add("Last-Modified", "v1");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        final int port = server.getAddress().getPort();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Only scheme, host and port are rewritten, so the path the loader asks for
                    // still arrives intact and the first test can check it.
                    HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
        HttpBox.setInstance(new OkHttpBox(client));
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The shared instance is cleared so no later test reaches this stopped server.
        HttpBox.setInstance(null);
    }

    @SuppressWarnings("unchecked")
    private DictionaryKryoContainer<DictionaryBulls> container() {
        // Every call returns a new object with nothing in memory; two containers in one test share
        // only the cache file.
        return new DictionaryKryoContainer.Builder<>(DictionaryBulls.class)
                .setLoader(new DictionaryBullsLoader())
                .setSerializer(new DictionaryBullsKryoSerializer())
                .setCacheFileName("bulls_test")
                .build();
    }

    @Test
    public void loadsOverHttpCachesWithKryoAndReadsBack() {
        container().update(true);

        assertEquals("/v1.2/bulls/dictionary", paths.get(0));
        // The first request carries no If-Modified-Since because nothing has been cached yet.
        assertNull(ifModifiedSince.get(0));

        // a new container finds nothing in memory and reads the Kryo cache file
        DictionaryBulls bulls = container().get();
        // The version is the server's Last-Modified value.
        assertEquals("v1", bulls.version);
        assertEquals(DictionaryBulls.CURRENT_SCHEME_VERSION, bulls.schemeVersion);
        // firms sorted by title, models grouped under their firm and sorted, orphans dropped
        assertEquals("Honda", bulls.firms.valueAt(0).title);
        Parent toyota = bulls.firms.get(9);
        // Corolla comes first in the payload, but Camry sorts before it.
        assertEquals("Camry", toyota.children.valueAt(0).title);
        assertEquals("Corolla", toyota.children.valueAt(1).title);
        assertEquals(9, toyota.children.get(11).parentId);
        assertEquals("toyota", toyota.synonyms[0]);
        assertNull(bulls.firms.get(2).synonyms);
        // Model 99 pointed at firm 77, so it is missing even when asked for under firm 9.
        assertNull(bulls.getModel(9, 99));
        assertEquals("in Vladivostok", bulls.getCity(25, 23).genitive);
        assertTrue(bulls.isThisCityTheCapital(25, 23));
        // Artem has no isRegionCapital field and counts as not the capital.
        assertFalse(bulls.isThisCityTheCapital(25, 24));
    }

    @Test
    public void aModelListedTwiceKeepsTheModelsByPositionInEntryOrder() {
        // Puts a model with the existing id 11 and title "Auris" in front of the other models, so
        // id 11 appears twice.
        json = JSON.replace("\"model\":[", "\"model\":[{\"id\":11,\"firmId\":9,\"title\":\"Auris\"},");
        DictionaryKryoContainer<DictionaryBulls> container = container();
        container.update(true);

        // Sorted by title the entries would run Auris (11), Camry (10), Corolla (11), and the
        // second id 11 takes no new slot, so Camry stays at index 1.
        IndexedMap<Integer, Child> models = container.get().firms.get(9).children;
        // the id keeps its first place and the later model, as the map does
        assertSame(models.get(11), models.valueAt(0));
        assertSame(models.get(10), models.valueAt(1));
    }

    @Test
    public void notModifiedKeepsTheCachedDictionary() {
        DictionaryKryoContainer<DictionaryBulls> container = container();
        container.update(true);
        DictionaryBulls first = container.get();

        // This second request sends the stored "v1" and gets 304.
        container.update(true);

        // the cached version is sent back and the 304 answer keeps the same data
        assertEquals("v1", ifModifiedSince.get(1));
        // The same object means the 304 answer built no new dictionary.
        assertSame(first, container.get());
        // A new container reads the file and still finds both firms, so the 304 did not clear the
        // cache.
        assertEquals(2, container().get().firms.size());
    }

    @Test
    public void outdatedCacheFileIsDroppedAndNothingIsLoaded() throws Exception {
        // The same cache directory and file name the container was given through setCacheFileName.
        File cacheFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bulls_test");
        try (FileOutputStream out = new FileOutputStream(cacheFile)) {
            // Raw bytes written by hand rather than by the serializer.
            out.write(new byte[]{0, 0, 0, 1, 0, 0, 0, 0});
        }

        assertNull(container().get());
        // Reading the file made the container delete it as well as return null.
        assertFalse(cacheFile.exists());
    }

    @Test
    public void searchByMakeAndModelListsTheMakeWhoseOtherSynonymDoesNotMatch() {
        // Maps built by hand, with no loader or server involved.
        IndexedMap<Integer, Child> models = new IndexedMap<>();
        models.put(10, new Child(10, "Camry", null, 9));
        IndexedMap<Integer, Parent> firms = new IndexedMap<>();
        // The firm's only synonym is in Cyrillic script, so the query word "toyota" can match only
        // the title.
        firms.put(9, new Parent(9, "Toyota", new String[]{"тойота"}, models));

        List<ViewEntry> rows = new DictionaryQuery.Builder("toyota camry")
                .setEntryFactory(new DefaultDictionaryEntryFactory(true))
                .setUseSynonyms(true)
                .setParents(firms)
                .build()
                .search();

        // the make's header, then the make itself
        assertEquals(2, rows.size());
        // The second row is a ParentEntry holding the very firm object from the map, and no row
        // for the model follows.
        assertSame(firms.get(9), ((ParentEntry) rows.get(1)).parent);
    }
}
