package com.pelveria.game.halloween.two.service;

import android.content.Context;
import android.net.Uri;

import com.pelveria.game.halloween.two.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts form fields to the game server, server_url + path, and reads the body as text. */
public class GameService {
    protected final Context context;
    private final String path;

    public GameService(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /** Posts the form body; null on a failed connection or a non-200 answer. */
    public com.pelveria.game.halloween.two.e.Response post(String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.server_url) + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return new com.pelveria.game.halloween.two.e.Response(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "");
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Encodes the name and value pairs as a form and posts them. */
    public com.pelveria.game.halloween.two.e.Response postForm(String... namesAndValues) {
        Uri.Builder form = new Uri.Builder();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            form.appendQueryParameter(namesAndValues[i], namesAndValues[i + 1]);
        }
        String query = form.build().getEncodedQuery();
        return post(query == null ? "" : query);
    }

    /** The parsed body, null when there is none or it doesn't parse. */
    public JSONObject json(String... namesAndValues) {
        com.pelveria.game.halloween.two.e.Response response = postForm(namesAndValues);
        if (response == null) {
            return null;
        }
        try {
            return new JSONObject(response.getBody());
        } catch (JSONException e) {
            return null;
        }
    }
}
