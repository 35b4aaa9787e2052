// Stand-in for the Tencent COS SDK's credential classes (com.tencent.qcloud.core.auth), under the
// package the app imports them by (app.cloud.auth); not served. No request is signed here, so
// nothing asks for them. Only what the app calls.
package app.cloud.auth;

/** Temporary credentials: a key pair, its session token and the seconds they are valid between. */
public class SessionCredentials extends Credentials {
    private final String token;
    private final long startTime;
    private final long expiredTime;

    public SessionCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        super(secretId, secretKey);
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }
}
