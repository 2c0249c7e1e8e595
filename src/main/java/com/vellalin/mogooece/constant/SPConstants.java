/*
 * Four public string constants, each spelled as the lower-case form of its own name, for callers
 * that refer to them by field name.
 */
package com.vellalin.mogooece.constant;

public class SPConstants {

    public static final String IS_FIRST_OPEN = "is_first_open";

    public static final String DEVICE_ID = "device_id";

    public static final String TOKEN = "token";

    public static final String RELATIONS = "relations";

}
