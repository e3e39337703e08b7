/*
 * Tests HttpRequest against a LoopbackServer on a loopback port. The tests cover status, headers,
 * content length, reading into a file with progress, error bodies, gzip passthrough and how
 * failures are wrapped.
 */
package app.net;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HttpRequestTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit builds a new test instance for every test method, so each test has its own server on a
     * fresh port, stopped in stop.
     */
    private final LoopbackServer server;

    public HttpRequestTest() throws Exception {
        server = new LoopbackServer();
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Reads the whole response into memory and decodes it as UTF-8.
     */
    static String body(HttpRequest request) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        request.receive(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void getReadsStatusHeadersAndTheBodyIntoAFile() throws Exception {
        String url = server.serve("/config", 200, "hello".getBytes(), "X-Count", "42");
        HttpRequest request = HttpRequest.get(url);
        long[] progress = {0};
        // A one-element array lets the lambda write the count. After the file is received it
        // should hold 5, the length of "hello".
        request.setProgressListener((transferred, total) -> progress[0] = transferred);
        assertEquals(200, request.getStatusCode());
        assertEquals("GET " + url, request.toString());
        assertEquals(42, request.getIntHeader("X-Count", -1));
        // A missing header yields -1 here, not an exception.
        assertEquals(-1, request.getIntHeaderOrNegative("X-Missing"));
        assertEquals(5, request.getContentLength());
        File file = folder.newFile();
        request.receiveToFile(file);
        assertEquals("hello", Files.readString(file.toPath()));
        assertEquals(5, progress[0]);
    }

    @Test
    public void statusesFrom400ReadTheErrorStream() {
        // A 404 is read from the error stream, so receive still returns the server's body.
        HttpRequest request = HttpRequest.get(server.serve("/missing", 404, "not here".getBytes()));
        assertEquals(404, request.getStatusCode());
        assertEquals("not here", body(request));
    }

    @Test
    public void aGzipBodyStaysCompressedWhileDecompressionIsOff() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write("hello".getBytes());
        }
        // The server sends gzip bytes with a Content-Encoding header. receive must hand them back
        // unchanged, byte for byte.
        HttpRequest request = HttpRequest.get(server.serve("/zip", 200, zipped.toByteArray(), "Content-Encoding", "gzip"));
        assertEquals("gzip", request.getContentEncoding());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        request.receive(out);
        assertArrayEquals(zipped.toByteArray(), out.toByteArray());
    }

    @Test
    public void badAddressesThrowRequestException() {
        // A string with no scheme fails inside get, and the cause is the MalformedURLException.
        HttpRequest.RequestException error = assertThrows(HttpRequest.RequestException.class, () -> HttpRequest.get("no address"));
        assertTrue(error.getCause() instanceof MalformedURLException);
        String url = server.serve("/gone", 200, new byte[0]);
        // With the server stopped, the request must fail with RequestException, whether at get or
        // when the status is read.
        server.close();
        assertThrows(HttpRequest.RequestException.class, () -> HttpRequest.get(url).getStatusCode());
    }
}
