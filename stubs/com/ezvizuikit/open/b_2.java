/*
 * Stand-in for the EZUIKit SDK's player error class (com.ezvizuikit.open.b_2), which no registry
 * here serves. This is not the real SDK: it only carries an error code such as "UE104". The
 * stand-in player (EZUIPlayer) never reports an error, so nothing creates one in this build.
 */
package com.ezvizuikit.open;

public class b_2 {
    private final String code;

    public b_2(String code) {
        this.code = code;
    }

    /** The error code, e.g. "UE104". */
    public String a() {
        return code;
    }
}
