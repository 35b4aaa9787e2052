package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class SeeAdBean implements Serializable {
    private int adLookCount;
    private int adLookLottoCount;

    public int getAdLookCount() {
        return adLookCount;
    }

    public int getAdLookLottoCount() {
        return adLookLottoCount;
    }
}
