/*
 * Response holding a success flag and a boolean data result, with getters only.
 */
package com.vellalin.mogooece.bean;

public class SmsCodeBean {

    private boolean success;
    private boolean data;

    public boolean isSuccess() {
        return success;
    }

    public boolean isData() {
        return data;
    }
}
