/*
 * Stand-in for the HTTP library's form POST (not served): q(key, value) adds a field, b(type)
 * posts to the base URL + path and parses the JSON answer with gson. The base URL is
 * ApiConfig.baseUrl unless the system property "api.baseUrl" points elsewhere.
 */
package l.f.i;

import android.net.Uri;

import com.google.gson.Gson;
import com.norvefen.audio.editing.entity.ApiConfig;
import com.rxjava.rxlife.f_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class r {
    private final String path;
    private final StringBuilder form = new StringBuilder();

    r(String path) {
        this.path = path;
    }

    public r q(String key, Object value) {
        form.append(form.length() == 0 ? "" : "&").append(Uri.encode(key)).append('=').append(Uri.encode(String.valueOf(value)));
        return this;
    }

    public <T> f_2<T> b(Class<T> type) {
        return new f_2<>(() -> {
            URL url = new URL(System.getProperty("api.baseUrl", ApiConfig.baseUrl) + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, type);
            }
        });
    }
}
