// Stand-in for the Aliyun player (com.aliyun.player), not served: no video is fetched, decoded or shown;
// only what the app calls.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
