package l.a.c;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the JSON library's object: hands on to Android's org.json and turns its checked
 * JSONException into the unchecked c_2.
 */
public class d_2 {
    private final JSONObject json;

    public d_2(String text) {
        this(parse(text));
    }

    private d_2(JSONObject json) {
        this.json = json;
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new c_2(e);
        }
    }

    public int c(String name) {
        try {
            return json.getInt(name);
        } catch (JSONException e) {
            throw new c_2(e);
        }
    }

    public d_2 d(String name) {
        try {
            return new d_2(json.getJSONObject(name));
        } catch (JSONException e) {
            throw new c_2(e);
        }
    }

    public long e(String name) {
        try {
            return json.getLong(name);
        } catch (JSONException e) {
            throw new c_2(e);
        }
    }

    public int n(String name) {
        return json.optInt(name);
    }

    public d_2 q(String name) {
        JSONObject child = json.optJSONObject(name);
        return child == null ? null : new d_2(child);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
