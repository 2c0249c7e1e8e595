/*
 * Stand-in for the Aliyun OSS object store that model/UserProfilePresenter uploads the avatar to,
 * which cannot be had here. It is not the real service: StubBackend hands it the PUT requests that
 * reach its port. Reached as http://localhost:port, it is to oss-android-sdk a custom domain bound
 * to one bucket, appbucket, so the SDK sends /object there and signs /appbucket/object. It checks
 * the request's OSS header signature (HMAC-SHA1) and security token against the STS credentials
 * the stand-in backend hands out, keeps the bytes in memory, and answers as the object store does:
 * 200 with the ETag, or an XML error.
 */
package com.vellalin.mogooece.stubs;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

class StubObjectStore {
    private static final String BUCKET = "appbucket";
    private final Map<String, byte[]> objects = new HashMap<>();

    /** Stores the body of a PutObject signed with these STS credentials under "bucket/object". */
    MockResponse put(RecordedRequest request, JsonObject sts) throws GeneralSecurityException {
        String resource = "/" + BUCKET + request.getRequestUrl().uri().getPath();
        String requestId = UUID.randomUUID().toString();
        String authorization = "OSS " + sts.get("accessKeyId").getAsString() + ":"
                + sign(sts.get("accessKeySecret").getAsString(), request, resource);
        if (!sts.get("securityToken").getAsString().equals(request.getHeader("x-oss-security-token"))
                || !authorization.equals(request.getHeader("Authorization"))) {
            return new MockResponse().setResponseCode(403).setHeader("Content-Type", "application/xml")
                    .setHeader("x-oss-request-id", requestId)
                    .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>SignatureDoesNotMatch</Code>"
                            + "<Message>The request signature we calculated does not match the signature you provided.</Message>"
                            + "<RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>");
        }
        byte[] bytes = request.getBody().readByteArray();
        objects.put(resource.substring(1), bytes);
        StringBuilder etag = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) etag.append(String.format("%02X", b));
        return new MockResponse().setResponseCode(200).setHeader("x-oss-request-id", requestId)
                .setHeader("ETag", "\"" + etag + "\"");
    }

    /** The bytes stored under "bucket/object", or null. */
    byte[] get(String key) {
        return objects.get(key);
    }

    void clear() {
        objects.clear();
    }

    /** VERB, Content-MD5, Content-Type, Date, the x-oss- headers sorted, then /bucket/object. */
    private static String sign(String secret, RecordedRequest request, String resource) throws GeneralSecurityException {
        StringBuilder text = new StringBuilder(request.getMethod()).append('\n');
        for (String name : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String value = request.getHeader(name);
            text.append(value == null ? "" : value).append('\n');
        }
        Map<String, String> ossHeaders = new TreeMap<>();
        for (String name : request.getHeaders().names()) {
            if (name.toLowerCase().startsWith("x-oss-")) ossHeaders.put(name.toLowerCase(), request.getHeader(name).trim());
        }
        for (Map.Entry<String, String> header : ossHeaders.entrySet()) {
            text.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.append(resource).toString().getBytes(StandardCharsets.UTF_8)));
    }
}
