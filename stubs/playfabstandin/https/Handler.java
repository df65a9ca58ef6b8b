/*
 * Stand-in for the PlayFab server's https endpoint. With -Djava.protocol.handler.pkgs=playfabstandin
 * the JVM hands every https URL to this handler: a request to a *.playfabapi.com host is answered
 * by PlayFabServer on this machine, and any other https host is refused, so nothing leaves it.
 */
package playfabstandin.https;

import com.google.gson.JsonObject;

import playfabstandin.PlayFabServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

/**
 * Answers requests in memory: the first getResponseCode call sends the path, X-Authorization
 * header and written body to PlayFabServer.answer, then caches the result.
 */
public class Handler extends URLStreamHandler {
    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if (!url.getHost().endsWith(".playfabapi.com")) {
            throw new IOException("no network on this machine: " + url.getHost());
        }
        return new Connection(url);
    }

    private static class Connection extends HttpURLConnection {
        private final ByteArrayOutputStream request = new ByteArrayOutputStream();
        private byte[] response;

        Connection(URL url) {
            super(url);
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public OutputStream getOutputStream() {
            return request;
        }

        @Override
        public int getResponseCode() {
            if (response == null) {
                JsonObject answer = PlayFabServer.answer(url.getPath(), getRequestProperty("X-Authorization"),
                        request.toString(StandardCharsets.UTF_8));
                responseCode = answer.get("code").getAsInt();
                response = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
            return responseCode;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            if (getResponseCode() != HTTP_OK) throw new IOException("HTTP " + responseCode);
            return new ByteArrayInputStream(response);
        }

        /**
         * Returns the body even after a success, unlike HttpURLConnection, which gives null when
         * there is no error.
         */
        @Override
        public InputStream getErrorStream() {
            getResponseCode();
            return new ByteArrayInputStream(response);
        }
    }
}
