/*
 * Exercises ActionDispatcher under Robolectric: chunk counting and prefix integer encoding, header
 * building, an HTTP POST against a local server, construction of store objects, old-event cleanup
 * and upload scheduling over a real SQLite database, and profile-install result logging.
 */
package ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The library calls merged into ActionDispatcher (jobs 18-23), run through their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {

    @Test
    public void countChunksCountsFullGroups() {
        // Only whole groups count: 5 split by 2 gives 2 with 1 left over, and 2 by 3 gives none.
        assertEquals(2, ActionDispatcher.countChunks(5, 2));
        assertEquals(0, ActionDispatcher.countChunks(2, 3));
    }

    @Test
    public void writeIntUsesPrefixThenSevenBitGroups() {
        j6.f_2 buffer = new j6.f_2();
        ActionDispatcher writer = new ActionDispatcher(0, buffer);
        // With a limit of 31, 1337 fills the prefix with 31 and leaves 1306, which is written low
        // bits first: 1306 mod 128 is 26, plus the continuation bit 128 gives 154, then 1306 / 128
        // gives 10. Exactly 31 also fills the prefix, so a 0 group follows it; 10 fits in the
        // prefix alone.
        writer.writeInt(1337, 31);
        writer.writeInt(31, 31);
        writer.writeInt(10, 31);
        assertArrayEquals(new byte[] {31, (byte) 154, 10, 31, 0, 10}, buffer.toByteArray());
    }

    @Test
    public void headerBuilderKeepsEveryValueOfAName() {
        // The constructor seeds user-agent, cseq and session; the agent is trimmed and the number
        // becomes its decimal text.
        ActionDispatcher headers = new ActionDispatcher(" agent/1 ", "s1", 3);
        // Names are trimmed and lowercased and values are trimmed, so both calls land on a single
        // x-extra key.
        headers.addHeader(" X-Extra ", " a ");
        headers.addHeader("X-Extra", "b");
        // A line is split at its first colon, which keeps ab:12 whole, and the value is added
        // beside the seeded session value; a line without a colon adds nothing.
        headers.parseHeaders(List.of("Session: ab:12", "no colon here"));
        Map<String, ?> map = ((O4.p_2) headers.target).b;
        assertEquals(List.of("user-agent", "cseq", "session", "x-extra"), new ArrayList<>(map.keySet()));
        assertEquals(List.of("agent/1"), map.get("user-agent"));
        assertEquals(List.of("3"), map.get("cseq"));
        assertEquals(List.of("s1", "ab:12"), map.get("session"));
        assertEquals(List.of("a", "b"), map.get("x-extra"));
    }

    @Test
    public void sendRequestPostsGzipJsonAndReadsTheReply() throws Exception {
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request is recorded as method, Content-Encoding, api key header and unzipped
            // body; a missing header concatenates as null.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Encoding")
                    + " " + exchange.getRequestHeaders().getFirst("X-Goog-Api-Key") + " " + gunzip(exchange.getRequestBody()));
            switch (exchange.getRequestURI().getPath()) {
                case "/gzip":
                    exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                    reply(exchange, 200, gzip("{\"nextRequestWaitMillis\": 1234}"));
                    break;
                case "/plain":
                    reply(exchange, 200, "{\"other\": [1], \"nextRequestWaitMillis\": \"55\"}".getBytes(StandardCharsets.UTF_8));
                    break;
                case "/moved":
                    exchange.getResponseHeaders().add("Location", "http://127.0.0.1/elsewhere");
                    reply(exchange, 302, new byte[0]);
                    break;
                default:
                    reply(exchange, 404, new byte[0]);
                    break;
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // A gzip-encoded reply has to be unzipped before nextRequestWaitMillis 1234 can be
            // read.
            F.K_2 gzipReply = send(base + "/gzip", "key1");
            assertEquals(200, gzipReply.a);
            assertEquals(1234L, gzipReply.c);
            assertEquals("POST gzip key1 {\"logRequest\":[{\"source\":\"app\",\"events\":2}]}", received.get(0));
            // The wait arrives here as the string 55, next to an unrelated field, and is still
            // read as a number; without a key the header is left out.
            assertEquals(55L, send(base + "/plain", null).c);
            assertEquals("POST gzip null {\"logRequest\":[{\"source\":\"app\",\"events\":2}]}", received.get(1));
            // A 302 yields its Location as a URL instead of an error.
            F.K_2 moved = send(base + "/moved", null);
            assertEquals(302, moved.a);
            assertEquals(new URL("http://127.0.0.1/elsewhere"), moved.b);
            F.K_2 missing = send(base + "/missing", null);
            assertEquals(404, missing.a);
            assertNull(missing.b);
            assertEquals(0L, missing.c);
        } finally {
            server.stop(0);
        }
        int closedPort;
        // Binding a socket and closing it at once yields a local port that has no listener.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        // A refused connection is reported as status 500, not thrown.
        assertEquals(500, send("http://127.0.0.1:" + closedPort + "/", null).a);
    }

    @Test
    public void getBuildsTheStoreObjects() {
        Context context = RuntimeEnvironment.getApplication();
        // The first constructor argument selects what get() builds; the lambda supplies the
        // application context.
        ActionDispatcher schema = new ActionDispatcher(0, (x5.a_2) () -> context);
        assertTrue(schema.get() instanceof n4.j_2);
        assertTrue(new ActionDispatcher(26, schema).get() instanceof n4.g_2);
        assertSame(context, ((i4.d_2) new ActionDispatcher(16, new W4.a_2(context)).get()).a);
    }

    @Test
    public void iDeletesOldEventsOrSchedulesContextsWithEvents() {
        Context context = RuntimeEnvironment.getApplication();
        n4.g_2 store = (n4.g_2) new ActionDispatcher(26, new ActionDispatcher(0, (x5.a_2) () -> context)).get();
        SQLiteDatabase db = store.a();
        long a = insertContext(db, "a", 1);
        insertContext(db, "empty", 2);
        long c = insertContext(db, "c", 3);
        long now = System.currentTimeMillis();
        // This event is a minute past the age limit store.d.d; the other three are fresh, and the
        // context named empty gets no events.
        insertEvent(db, a, now - store.d.d - 60000);
        insertEvent(db, a, now);
        insertEvent(db, c, now);
        insertEvent(db, c, now);

        // Kind 23 runs the cleanup and returns how many events it removed: only the one old event.
        assertEquals(1, new ActionDispatcher(23, store).i());
        List<String> scheduled = new ArrayList<>();
        // The lambda records each call with the context's backend and priority values, the attempt
        // and the force flag.
        m4.h uploader = new m4.h(store, (transportContext, attempt, force) ->
                scheduled.add(transportContext.a + " " + transportContext.b + " " + attempt + " " + force));
        assertNull(new ActionDispatcher(0, uploader).i());
        // Scheduling order is not asserted, so the list is sorted first; only a and c, the
        // contexts that hold events, are scheduled, each at attempt 1 without force.
        scheduled.sort(null);
        assertEquals(List.of("a 1 1 false", "c 3 1 false"), scheduled);
        db.close();
    }

    @Test
    public void profileInstallResultIsLoggedAndSetOnTheReceiver() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        IOException failure = new IOException("disk");
        // Result 7 with an exception is expected to set resultCode and to log RESULT_IO_EXCEPTION
        // at error level under ProfileInstaller, carrying the same throwable.
        new ActionDispatcher(0, receiver).f(7, failure);
        assertEquals(7, receiver.resultCode);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ProfileInstaller").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("RESULT_IO_EXCEPTION", item.msg);
        assertSame(failure, item.throwable);
    }

    private static F.K_2 send(String url, String apiKey) throws IOException {
        // The encoder puts a batch's list under logRequest, which gives the body shape the server
        // side asserts.
        a5.c_2 batchEncoder = batch -> Map.of("logRequest", ((g4.i_2) batch).a);
        a5.d_2 config = new a5.d_2(Map.of(g4.i_2.class, batchEncoder), Map.of(), null, true);
        ActionDispatcher backend = new ActionDispatcher(0, new f4.b_2(new ActionDispatcher(0, config), 5000));
        // LinkedHashMap keeps source before events, matching the asserted JSON; the null skipped
        // entry does not appear in that JSON, so null values are dropped.
        Map<String, Object> logRequest = new LinkedHashMap<>();
        logRequest.put("source", "app");
        logRequest.put("events", 2);
        logRequest.put("skipped", null);
        return backend.sendRequest(new a1.r_2(new URL(url), new g4.i_2(List.of(logRequest)), apiKey));
    }

    private static long insertContext(SQLiteDatabase db, String backend, int priority) {
        ContentValues values = new ContentValues();
        values.put("backend_name", backend);
        values.put("priority", priority);
        return db.insert("transport_contexts", null, values);
    }

    private static void insertEvent(SQLiteDatabase db, long contextId, long timestampMs) {
        ContentValues values = new ContentValues();
        values.put("context_id", contextId);
        values.put("timestamp_ms", timestampMs);
        db.insert("events", null, values);
    }

    private static String gunzip(InputStream in) throws IOException {
        return new String(new GZIPInputStream(in).readAllBytes(), StandardCharsets.UTF_8);
    }

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        // HttpServer treats -1 as no body; 0 would mean a chunked body of unknown length.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
