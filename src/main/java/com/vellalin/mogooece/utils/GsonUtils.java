/*
 * Static wrappers around one shared Gson for turning JSON into objects and objects into JSON, plus
 * a check of a top-level boolean "success" field. The parse helpers return null instead of
 * throwing when input is null, empty or malformed.
 */
package com.vellalin.mogooece.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {

    /**
     * The static block creates this at class load. Each constructor call replaces it with a new
     * Gson.
     */
    private static Gson gson = null;

    // The static helpers are used without creating an instance
    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public GsonUtils() {
        gson = new Gson();
    }

    /**
     * Returns false when content is not a JSON object, has no "success" key or that value is not a
     * boolean. For example {"success":true} gives true and {"code":1} gives false.
     */
    public static boolean isSuccess(String content) {
        boolean isSuccess = false;
        try {
            isSuccess = new JSONObject(content).getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static <T> T fromJson(String content, Class<T> type) {
        T t = null;
        // A null or empty string or a null type gives null without parsing, and a
        // JsonSyntaxException also yields null.
        if (content != null && !content.equals("") && type != null) {
            try {
                t = gson.fromJson(content, type);
            } catch (JsonSyntaxException e) {

            }
        }
        return t;
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        T t = null;
        if (json != null && !json.equals("") && typeToken != null) {
            try {
                t = gson.fromJson(json, typeToken.getType());
            } catch (JsonSyntaxException e) {

            }
        }
        return t;
    }

    public static <T> T fromJson(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return gson.fromJson(jsonStr, new TypeToken<T>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * A null object gives null rather than the JSON text "null".
     */
    public static String toJson(Object object) {
        return object == null ? null : gson.toJson(object);
    }
}
