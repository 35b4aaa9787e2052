package com.norvadex.needou.expose.model.lorsafen;

/**
 * The IM notice that ends a voice match ("LorsaFen"): why it closed (type).
 */
public class CloseLorsaFen {
    private String type;

    public String getType() {
        return type;
    }
}
