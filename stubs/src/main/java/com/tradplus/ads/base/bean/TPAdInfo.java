// Stand-in for the TradPlus SDK (com.tradplus.ads), not served: the ad network and its server are
// not rebuilt here; every load reports no fill. Only what the app calls.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String tpAdUnitId;
    public String adSourceId;
    public String adSourceName;
    public String ecpmcny;
    public String placementAdType;
    public String currencyName;
    public int amount;
}
