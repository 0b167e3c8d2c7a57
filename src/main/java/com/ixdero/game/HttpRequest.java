package com.ixdero.game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network request.
 */
class HttpRequest extends Job {

    String url;
    String requestBody;
    HttpURLConnection connection;
    String response;
    int responseCode;
    int bytesRead;

    @Override
    void execute() {
        // open failed: nothing is sent, and response and responseCode keep open()'s values.
        if (this.connection == null) {
            return;
        }
        try {
            if (this.requestBody != null) {
                byte[] data = this.requestBody.getBytes("UTF-8");
                this.connection.setDoOutput(true);
                this.connection.setFixedLengthStreamingMode(data.length);
                OutputStream os = this.connection.getOutputStream();
                os.write(data, 0, data.length);
                os.close();
            }
            // Read first, so an error status (404, 500) is kept when getInputStream throws.
            this.responseCode = this.connection.getResponseCode();
            InputStream in = this.connection.getInputStream();
            byte[] buffer = new byte[4096];
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
            while (true) {
                int count = in.read(buffer);
                if (count < 0) {
                    break;
                }
                baos.write(buffer, 0, count);
                // This counts raw bytes, not decoded characters.
                this.bytesRead += count;
            }
            in.close();
            this.response = new String(baos.toByteArray(), "UTF-8");
        } catch (IOException e) {
            // on failure response keeps the value set by open(), and so does responseCode when no
            // status came
        }
        // Runs after success or an IOException. Any other exception skips it.
        this.connection.disconnect();
    }

    /**
     * If the URL or connection fails, connection is null and execute sends nothing. The response
     * fields are reset in either case.
     */
    void open(String method, String url, int timeoutMillis) {
        try {
            URL u = new URL(url);
            this.connection = (HttpURLConnection) u.openConnection();
            this.connection.setRequestMethod(method);
            this.connection.setConnectTimeout(timeoutMillis);
            this.connection.setReadTimeout(timeoutMillis);
        } catch (Exception e) {
            this.connection = null;
        }
        this.response = "";
        this.responseCode = -1;
        this.bytesRead = 0;
    }

    String getResponse() {
        return this.response;
    }

    /**
     * Clears only url and requestBody; connection and response are left as they are.
     */
    void send() {
        this.url = null;
        this.requestBody = null;
        startInBackground();
    }
}
