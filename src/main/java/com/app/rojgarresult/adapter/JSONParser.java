/*
 * Sends a blocking form POST with HttpURLConnection, so it must run off the main thread. It
 * URL-encodes the pairs into the body, writes them, and reads the whole reply before parsing it as
 * JSON. Every IO or parse failure is logged and becomes an empty JSONObject.
 */
package com.app.rojgarresult.adapter;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking form POST for background tasks.
 */
public class JSONParser {

    /**
     * Posts the pairs form-encoded and returns the reply as a JSONObject. A failed call or a reply
     * that is not JSON gives an empty object, never null, because callers catch JSONException
     * alone.
     */
    public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
        try {
            StringBuilder body = new StringBuilder();
            // Pairs are joined with '&' and keep their list order. An empty list sends an empty
            // body.
            for (NameValuePair pair : params) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // URLEncoder turns a space into '+' and '&' into %26. For example, "a b&c" is sent
                // as a+b%26c.
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Each limit is 30 s. Going over one throws SocketTimeoutException, which is an
            // IOException and so is caught below.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // try-with-resources closes the stream after the body is written, even when the write
            // fails.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // getInputStream throws IOException for HTTP error statuses, so an error reply also
            // ends as an empty object.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which stops the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            }
            // The reply is decoded only once all bytes are in. A multi-byte UTF-8 character split
            // across two buffer reads still decodes correctly.
            return new JSONObject(reply.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e("JSONParser", url + ": " + e);
            return new JSONObject();
        }
    }
}
