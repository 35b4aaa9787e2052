package com.norvadex.needou.expose.model.lorsafen;

/**
 * The IM notice that a voice match ("LorsaFen") is about to end: the time left (lastTime).
 */
public class CountdownLorsaFen {
    private long lastTime;

    public long getLastTime() {
        return lastTime;
    }
}
