/*
 * Holds one config value, feedTagShow, as a string read through its getter.
 */
package com.norvadex.needou.expose.model.gift;

import java.io.Serializable;

public class PackagePreInitConfig implements Serializable {
    private String feedTagShow;

    public String getFeedTagShow() {
        return feedTagShow;
    }
}
