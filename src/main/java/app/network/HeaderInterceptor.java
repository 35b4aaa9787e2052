/*
 * Rewrites each outgoing request before it is sent. It copies the request and appends headers for
 * device, app version, channel, session token, location, language and two risk tokens. When
 * BackupHostUtils reports a non-default host group, requests aimed at the default service or image
 * host are redirected to the current group's matching host. At most once every ten seconds it also
 * asks both risk-token helpers to refresh. Responses pass through unchanged.
 */
package app.network;

import app.framework.http.RequestInterceptor;

import app.core.base.utils.CacheRegistry;
import app.media.api.ScreenUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.norvadex.needou.commonsdk.core.BackupHostUtils;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.AppInfoUtils;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.SDKDeviceUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements RequestInterceptor {
    public Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Request addHeaders(Interceptor.Chain chain, Request request) {
        String deviceId = DeviceService.getDeviceId(context.getApplicationContext());
        String androidOAId = DeviceService.getAndroidOAId(context.getApplicationContext());
        String token = LoginUserService.getInstance().getToken();
        double longitude = LoginUserService.getInstance().getLongitude();
        double latitude = LoginUserService.getInstance().getLatitude();
        String channel = SDKDeviceUtils.getAppMetaData(context, "UMENG_CHANNEL");
        // If the app meta-data has no channel value, or it is empty, the header is sent as
        // "official".
        if (TextUtils.isEmpty(channel)) {
            channel = "official";
        }
        String language = SPHelper.getStringSF(context.getApplicationContext(), "language");
        // A language saved in preferences takes priority. Otherwise the code uses the first
        // configured locale, read from the locale list on Android 7.0 and later and from the
        // single locale field before that.
        if (TextUtils.isEmpty(language)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
            } else {
                language = context.getResources().getConfiguration().locale.getLanguage();
            }
        }

        // addHeader appends values, so a header of the same name already on the request is kept
        // alongside the new one. Device id and token fall back to "" because OkHttp refuses null
        // header values. Only strictly positive coordinates are sent; a value of 0 or any negative
        // value gives an empty header.
        Request.Builder requestBuilder = request.newBuilder()
                .method(request.method(), request.body())
                .addHeader("yq-device", "and")
                .addHeader("yq-device-no", deviceId == null ? "" : deviceId)
                .addHeader("yq-version", ScreenUtils.getVersionName(context))
                .addHeader("yq-version-code", ScreenUtils.getVersionCode(context) + "")
                .addHeader("yq-fix-version-code", CacheRegistry.getFixVersionCode(context) + "")
                .addHeader("yq-channelcode", channel)
                .addHeader("access-token", token == null ? "" : token)
                .addHeader("yq-longitude", longitude > 0 ? String.valueOf(longitude) : "")
                .addHeader("yq-latitude", latitude > 0 ? String.valueOf(latitude) : "")
                .addHeader("lang", language)
                .addHeader("vest", AppInfoUtils.getAppProcessName(context))
                .addHeader("model", Build.MODEL)
                //极验
                .addHeader("jyRiskToken", GeeguardHelper.INSTANCE.getPreToken())
                .addHeader("dunToken", HTProtectHelper.getPreToken());
        // Only the host is replaced; scheme, port, path and query stay the same. The match is a
        // substring check on the host. The service host is tested first, and the image host is
        // tried only when that check fails.
        if (!BackupHostUtils.isDefaultHostGroup(BackupHostUtils.getCurrentHostGroup())) {
            if (request.url().host().contains(BackupHostUtils.defaultHostGroup.serviceHost)) {
                HttpUrl newUrl = request.url().newBuilder()
                        .host(BackupHostUtils.getCurrentHostGroup().serviceHost)
                        .build();
                requestBuilder.url(newUrl);
            } else if (request.url().host().contains(BackupHostUtils.defaultHostGroup.imageHost)) {
                HttpUrl newUrl = request.url().newBuilder()
                        .host(BackupHostUtils.getCurrentHostGroup().imageHost)
                        .build();
                requestBuilder.url(newUrl);
            }
        }
        // lastRefreshTime starts near zero, so the first request always triggers a refresh. The
        // risk-token headers above were already read for this request, so refreshed tokens can
        // appear only on later requests.
        if (System.currentTimeMillis() - lastRefreshTime > 1000 * 10) {
            lastRefreshTime = System.currentTimeMillis();
            HTProtectHelper.getTokenAsync(null);
            GeeguardHelper.INSTANCE.getGeeToken(context, null);

        }
        return requestBuilder.build();
    }

    public long lastRefreshTime = 30;

    /**
     * Returns the response unchanged and adds no processing of its own.
     */
    @Override
    public Response processResponse(String domainName, Interceptor.Chain chain, Response response) {
        return response;
    }
}
