/*
 * Read-only login response: a success flag and a nested result holding a token, an error code and
 * a message.
 */
package com.vellalin.mogooece.bean;

public class LoginBean {

    /**
     * No setters exist, so these fields keep their defaults (false and null) unless something
     * fills them by reflection, such as a JSON parser.
     */
    private boolean success;
    private LoginResult data;

    public boolean isSuccess() {
        return success;
    }

    public LoginResult getData() {
        return data;
    }

    public static class LoginResult {

        private String token;
        private String errorCode;
        private String message;

        public String getToken() {
            return token;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
