/*
 * Wraps one static Gson for JSON-to-object conversion and reads a boolean "success" flag from a
 * response with org.json. getInstance lazily builds both the Gson and a cached GsonUtils; the
 * constructor also replaces the shared Gson, so fromJson, being an instance method, always finds
 * it set.
 */
package com.vellalin.mogooece.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {

    static GsonUtils instance = null;
    private static Gson gson = null;

    public GsonUtils() {
        gson = new Gson();
    }

    public static GsonUtils getInstance() {
        if(gson == null){
            gson = new Gson();
        }
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public static boolean isSuccess(String response) {
        boolean result = false;
        try {
            JSONObject object = new JSONObject(response);
            // getBoolean throws JSONException for malformed text or a missing or non-boolean
            // "success", which leaves result false.
            result = object.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null for null or empty json, a null clazz, or when the conversion throws JsonSyntaxException.
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        T t = null;
        if (!(json == null || "".equals(json) || clazz == null)) {
            try {
                t = gson.fromJson(json, clazz);
            } catch (JsonSyntaxException e) {
            }
        }
        return t;
    }

}
