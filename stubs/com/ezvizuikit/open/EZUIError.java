/*
 * Stand-in for the EZUIKit SDK's player error class (com.ezvizuikit.open.EZUIError), which no
 * registry here serves. This is not the real SDK: it only carries an error string such as "UE104".
 * The stand-in player (EZUIPlayer) never reports an error, so nothing creates one in this build.
 */
package com.ezvizuikit.open;

public class EZUIError {
    private final String code;

    public EZUIError(String code) {
        this.code = code;
    }

    /** The error code, e.g. "UE104". */
    public String getErrorString() {
        return code;
    }
}
