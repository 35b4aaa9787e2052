/*
 * Mutable holder for a push registration ID, a push type and a token.
 */
package app.live.model;

public class PushInfo {
    public String regId;
    public String pushType;
    public String token;

    /**
     * Returns the string "null" rather than a null reference when no token is set.
     */
    public String getToken() {
        return token == null ? "null" : token;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getRegId() {
        return regId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
