/*
 * Gson-mapped description of one SVGA for IntimateSvgaView: the source url, a type where "asset"
 * selects the app assets, optional image replacement params and an extra Parcelable.
 */
package app.svga.player;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.norvadex.needou.commonsdk.thirty.svga.SVGAWorldBean;

import java.util.List;

public class SvgaRequest {

    /**
     * Gson fills this from either "svgUrl" or "svgaUrl" in the JSON.
     */
    @SerializedName(value = "svgUrl", alternate = "svgaUrl")
    public String url;
    public String type;
    /**
     * Accepts both "param" and "params" as the JSON name.
     */
    @SerializedName(value = "param", alternate = "params")
    public List<SVGAWorldBean.SvgaWorldItem> params;
    public Parcelable extra;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SVGAWorldBean.SvgaWorldItem> getParams() {
        return params;
    }

    public void setParams(List<SVGAWorldBean.SvgaWorldItem> params) {
        this.params = params;
    }

    public Parcelable getExtra() {
        return extra;
    }

    public void setExtra(Parcelable extra) {
        this.extra = extra;
    }
}
