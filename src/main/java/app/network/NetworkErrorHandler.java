/*
 * Classifies failed network calls by throwable type and reacts to each kind. Connection failures
 * are counted through ErrorCountUtils.addError, which can rotate the backup host group. HTTP
 * failures are mapped to a string by status code, and 401 also opens the logout route. Messages
 * from server ApiExceptions are shown as toasts, except for some codes. Any throwable whose class
 * is not exactly ApiException is also sent to ErrorReporter along with the current service host.
 */
package app.network;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.R;
import com.norvadex.needou.commonsdk.core.BackupHostUtils;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import roomDesc.log.AppLogger;
import app.routing.core.api.launcher.ChatManagerHolder;
import app.tracking.events.ErrorReporter;

public class NetworkErrorHandler implements ResponseErrorListener {
    /**
     * Only codes 500, 404, 403 and 401 get their own strings. Any other code, such as 502, gets
     * the unknown-host string. A 401 also navigates to the logout route with type 1.
     */
    public final String getHttpErrorMessage(Context context, HttpException e) {
        String msg = null;
        if (e.code() == 500) {
            msg = context.getString(R.string.error_http_500);
        } else if (e.code() == 404) {
            msg = context.getString(R.string.error_http_404);
        } else if (e.code() == 403) {
            msg = context.getString(R.string.error_http_403);
        } else if (e.code() == 401) {
            msg = context.getString(R.string.error_http_401);
            ChatManagerHolder.getInstance().build("/message/login_out").withInt("type", 1).navigation(context);
        } else {
            msg = context.getString(R.string.error_unknown_host);
        }
        return msg;
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        // Every throwable is logged before it is classified, including ones that return early
        // below.
        AppLogger.log("Catch-Error" + t.getMessage());
        String msg = null;
        // The order of these checks matters. ConnectException is a subclass of SocketException, so
        // it must be tested before the SocketException branch to be counted toward a host switch.
        // SocketTimeoutException is an InterruptedIOException, so timeouts land in the empty
        // branch.
        if (t instanceof UnknownHostException) {
            msg = context.getString(R.string.error_unknown_host);
            AppLogger.logException(t);
        } else if (t instanceof SSLHandshakeException) {
            msg = context.getString(R.string.error_unknown_host);
            AppLogger.logException(t);
        } else if (t instanceof ConnectException) {
            // The key is the runtime class name, so each exception subclass is counted separately.
            // The third failure with the same class switches host groups.
            ErrorCountUtils.addError(t.getClass().getName());
            AppLogger.logException(t);
        } else if (t instanceof InterruptedIOException) {//超时
        } else if (t instanceof SocketException) {
            msg = context.getString(R.string.error_socket_timeout);
            AppLogger.logException(t);
        } else if (t instanceof HttpException) {//服务器返回的错误
            msg = getHttpErrorMessage(context, (HttpException) t);
            AppLogger.logException(t);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException) {//解析错误
            msg = context.getString(R.string.error_data_parse);
            AppLogger.logException(t);
        } else if (t.getClass().getName().equals(ApiException.class.getName())) {//服务器返回的错误
            msg = t.getMessage();
            // An empty server message returns here with nothing shown.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (t instanceof ApiException) {
                ApiException e = (ApiException) t;
                // For code 10004 the message is shown only when the logged-in user's edit-sex flag
                // is set. Code 44444 is never shown as a toast.
                if (e.getCode() == 10004) {
                    if (!LoginUserService.getInstance().getLoginUerInfo().isEditSexFlag()) {
                        return;
                    } else {
                        if (e.getCode() == 44444) return;
                        Toaster.show(msg);
                    }
                } else {
                    if (e.getCode() == 44444) return;
                    Toaster.show(msg);
                }
            }
        }
        // The report carries the service host of the current group, so each failure can be traced
        // to the host that was in use.
        if (!t.getClass().getName().equals(ApiException.class.getName())) {
            ErrorReporter.reportError(context, t, t.getMessage(), BackupHostUtils.getCurrentHostGroup().serviceHost);
        }
    }
}
