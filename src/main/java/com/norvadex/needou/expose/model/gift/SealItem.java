/*
 * A read-only holder for one seal entry: id, icon, title, price and a separate priceSuffix, all
 * strings. Putting the price and its suffix together is left to the caller.
 */
package com.norvadex.needou.expose.model.gift;

import java.io.Serializable;

public class SealItem implements Serializable {
    private String id;
    private String icon;
    private String price;
    private String priceSuffix;
    private String title;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceSuffix() {
        return priceSuffix;
    }

    public String getTitle() {
        return title;
    }
}
