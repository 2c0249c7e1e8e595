package com.vellalin.mogooece.bean;

/**
 * Body of a response whose "success" is false. Error code 1002 means the user is not logged in.
 */
public class FailureResult {

    private boolean success;
    private Failure data;

    public boolean isSuccess() {
        return success;
    }

    public Failure getData() {
        return data;
    }

    public static class Failure {

        private int errorCode;
        private String message;

        public int getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
