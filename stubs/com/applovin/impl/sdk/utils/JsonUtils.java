// Small working replacement for the AppLovin SDK's JsonUtils (not served): reads a JSON object
// into a map with org.json. Text that is not a JSON object gives an empty map.
package com.applovin.impl.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonUtils {

    private JsonUtils() {
    }

    /** The object's members; numbers come as Integer, Long or Double, as org.json reads them. */
    public static Map<String, Object> toStringObjectMap(String json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }
}
