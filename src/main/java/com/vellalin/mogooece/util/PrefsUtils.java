/*
 * Reads and writes typed values in the private SharedPreferences file "mogooece_share_data". put
 * picks the typed setter from the value's runtime class and get picks the typed getter from the
 * default's class, so a key must be read with a default of the type it was written with. Every
 * write ends in ApplyCompat, which calls apply() found by reflection and falls back to commit().
 */
package com.vellalin.mogooece.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {

    public static void put(Context ctx, String key, Object object) {
        // A null value returns early, so it never clears an existing key; remove does that.
        if (object == null) {
            return;
        }
        SharedPreferences sp = ctx.getSharedPreferences(
                "mogooece_share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString text, e.g. a Double 3.5 becomes the string
            // "3.5" and must be read back with a String default.
            editor.putString(key, object.toString());
        }
        ApplyCompat.apply(editor);
    }

    public static Object get(Context ctx, String key, Object defaultObject) {
        Object object = null;
        if (ctx == null) {
            return object;
        } else {
            SharedPreferences sp = ctx.getSharedPreferences(
                    "mogooece_share_data", Context.MODE_PRIVATE);
            // A default of any other class, including null, leaves object null; reading a key with
            // a default of a different stored type makes SharedPreferences throw
            // ClassCastException.
            if (defaultObject instanceof String) {
                object = sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                object = sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                object = sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                object = sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                object = sp.getLong(key, (Long) defaultObject);
            }
            return object;
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                "mogooece_share_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        ApplyCompat.apply(editor);
    }


    private static class ApplyCompat {

        /**
         * Resolved once when ApplyCompat is first loaded, so the reflective lookup is not repeated
         * on every write.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            Method applyMethod = null;
            try {
                applyMethod = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
                // NSM thrown at runtime.
            }
            return applyMethod;
        }

        public static void apply(SharedPreferences.Editor editor) {
            // Uses the apply() method if we have one and fall back to
            // commit() if we don't.
            try {
                if (applyMethod != null) {
                    // apply() queues the disk write asynchronously; any reflective failure skips
                    // the return and reaches the synchronous commit().
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
            editor.commit();
        }
    }
}
