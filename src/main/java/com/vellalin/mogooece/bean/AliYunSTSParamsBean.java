/*
 * Response bean: a success flag and, under data, the access key id, key secret and security token
 * of one temporary credential set.
 */
package com.vellalin.mogooece.bean;

/**
 * Temporary Aliyun STS credentials for uploading the avatar to OSS.
 */
public class AliYunSTSParamsBean {

    private boolean success;
    private Credentials data;

    public boolean isSuccess() {
        return success;
    }

    public Credentials getData() {
        return data;
    }

    public static class Credentials {

        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
