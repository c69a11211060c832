// Stand-in for the Qiniu SDK's UploadManager (not served): the cloud store can't be had, so the
// file goes to the app's backend instead: its bytes are POSTed to BASE_URL + "upload?key=&token="
// on a worker thread, and the handler gets the HTTP result and the JSON reply on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.welmerel.voice.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {

    /**
     * The options argument is ignored here, unlike the Qiniu SDK, which uses it for extra params,
     * the mime type, progress reports and cancellation.
     */
    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int statusCode = -1;
                String error = null;
                JSONObject response = null;
                try {
                    // Unlike the Qiniu SDK, which sends a multipart form carrying the token to
                    // Qiniu's upload host, this stub puts the key and token in the query and sends
                    // the raw file bytes as the body.
                    URL url = new URL(Constants.BASE_URL + "upload?key=" + URLEncoder.encode(key, "UTF-8")
                            + "&token=" + URLEncoder.encode(token, "UTF-8"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    InputStream in = new FileInputStream(filePath);
                    OutputStream out = connection.getOutputStream();
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                        out.close();
                    }
                    statusCode = connection.getResponseCode();
                    InputStream body = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (body != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        copy(body, bytes);
                        body.close();
                        String text = bytes.toString("UTF-8");
                        if (!text.trim().isEmpty()) {
                            response = new JSONObject(text);
                        }
                    }
                    if (statusCode != 200) {
                        error = "HTTP " + statusCode;
                    }
                    connection.disconnect();
                } catch (IOException | JSONException e) {
                    error = e.toString();
                }
                final ResponseInfo info = new ResponseInfo(statusCode, error);
                final JSONObject reply = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.complete(key, info, reply);
                    }
                });
            }
        }).start();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
