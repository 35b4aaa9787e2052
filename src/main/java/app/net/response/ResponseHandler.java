/*
 * Turns server response wrappers into Rx streams and shows the UI that error codes call for. Each
 * transformer flatMaps a ResponseWrapBean. Codes 0 and 10009 count as success: they report the
 * current service host, clear ErrorCountUtils and emit the data or the wrapper. Any other code
 * goes to handleErrorCode, which may open a dialog, popup, route or login-out screen, and the
 * stream then fails with an ApiException carrying the returned text. The static pendingTip is
 * written when a transformer is built and again in its error branch, and handleErrorCode reads it
 * for the payment routes of code 99999. installApk and downloadAndInstall run the APK download
 * started from the update popup.
 */
package app.net.response;

import roomDesc.log.AppLogger;
import app.network.ApiConfig;
import app.network.ErrorCountUtils;
import app.ui.voice.SingleClickListener;
import app.update.download.DownloadProgressDialog;
import app.update.download.ApkDownloader;
import app.update.download.DecimalUtilsKt;
import app.update.download.DownloadCallback;
import app.jsbridge.RouteNavigator;
import app.tracking.events.ErrorReporter;
import app.framework.core.integration.ActivityProvider;
import app.core.util.text.DebugPrinter;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.hjq.toast.Toaster;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.core.BackupHostUtils;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.model.WechatDialogBean;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.utils.QiyuHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.text.MessageFormat;

/**
 * 通用的response处理
 */
public class ResponseHandler {

    /**
     * Builds a cold Observable that, on each subscribe, emits the data, or a placeholder plus a
     * toast when data is null, and then completes. When data is a LoginBean, the response code is
     * stored in LoginUserService before completion. Any exception thrown inside is passed to
     * onError and printed, so a failing toast or service call ends the stream with an error
     * instead of escaping the lambda.
     */
    @NonNull
    public static <T> Observable<T> emitDataOrToast(final T data, int code, String message) {
        return Observable.create(emitter -> {
            try {
                if (data != null) {
                    emitter.onNext(data);
                } else {
                    // A plain Object, not a T: it tells subscribers of Object that the request
                    // succeeded; one that reads the data takes dataOnly, which emits nothing here.
                    emitter.onNext((T) new Object());
                    // The toast text goes through DebugPrinter.formatMessage. When data is present
                    // no toast is shown, even if the server message is not empty.
                    Toaster.show(DebugPrinter.formatMessage(message));
                }
                // instanceof is false for null, so a response with missing data never updates the
                // stored login code.
                if (data instanceof LoginBean) {
                    LoginUserService.getInstance().setLoginCode(code);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                e.printStackTrace();
            }

        });
    }

    /**
     * Same as emitDataOrToast but without the toast. Null data completes the stream with no item,
     * so a subscriber waiting for a value gets only onComplete.
     */
    @NonNull
    public static <T> Observable<T> emitData(final T data, int code) {
        return Observable.create(emitter -> {
            try {
                if (data != null) {
                    emitter.onNext(data);
                }
                if (data instanceof LoginBean) {
                    LoginUserService.getInstance().setLoginCode(code);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
                e.printStackTrace();
            }
        });
    }

    /**
     * Transformer for callers that want a toast when a successful response carries no data.
     * Building it clears pendingTip. Example: code 0 with null data emits one placeholder and
     * toasts the message. Code 1234, which matches no handled case, is reported and fails with an
     * ApiException whose message is the server message.
     */
    public static <T> ObservableTransformer<ResponseWrapBean<T>, T>
    dataWithMessage(final Activity activity) {
        pendingTip = null;
        return observable ->
                observable.flatMap(testApiResponseBean -> {
                    // Only 0 and 10009 pass. Every other code, negative ones included, takes the
                    // error branch.
                    if (testApiResponseBean.getCode() != 0 &&
                            testApiResponseBean.getCode() != 10009) {
                        // 统一处理code错误
                        pendingTip = null;
                        // handleErrorCode returns an empty string for every code it handles, so
                        // those ApiExceptions carry an empty message and the dialog or route it
                        // opened gives the feedback instead.
                        String toastMessage = handleErrorCode(activity, testApiResponseBean);
                        // Code and child code travel in the exception, so a subscriber's onError
                        // can branch on them.
                        return Observable.error(new ApiException(toastMessage,
                                testApiResponseBean.getCode(),
                                testApiResponseBean.getChildCode()));
                    } else {
                        // Success is reported against the service host of the current backup host
                        // group, and the errors in ErrorCountUtils are then cleared, so one good
                        // response resets them.
                        ErrorReporter.reportSuccess(activity,
                                BackupHostUtils.getCurrentHostGroup().serviceHost);
                        ErrorCountUtils.clearErrors();
                    }
                    // The response code is passed on so a LoginBean payload records it. For a
                    // 10009 response the stored login code becomes 10009.
                    return emitDataOrToast(testApiResponseBean.getData(),
                            testApiResponseBean.getCode(),
                            testApiResponseBean.getMessage());
                });
    }

    /**
     * Like dataWithMessage but built on emitData, so a success with null data completes without
     * emitting and shows no toast. pendingTip is cleared both at build time and in the error
     * branch.
     */
    public static <T> ObservableTransformer<ResponseWrapBean<T>, T> dataOnly(final Activity activity) {
        pendingTip = null;
        return observable ->
                observable.flatMap(testApiResponseBean -> {
                    if (testApiResponseBean.getCode() != 0 &&
                            testApiResponseBean.getCode() != 10009) {
                        // 统一处理code错误
                        pendingTip = null;
                        String toastMessage = handleErrorCode(activity, testApiResponseBean);
                        return Observable.error(new ApiException(toastMessage,
                                testApiResponseBean.getCode(),
                                testApiResponseBean.getChildCode()));
                    } else {
                        ErrorReporter.reportSuccess(activity,
                                BackupHostUtils.getCurrentHostGroup().serviceHost);
                        ErrorCountUtils.clearErrors();
                    }
                    return emitData(testApiResponseBean.getData(),
                            testApiResponseBean.getCode());
                });
    }

    /**
     * One static value shared by every transformer and by handleErrorCode across all requests. It
     * is read only for code 99999, where it is passed to the payment routes. Whichever transformer
     * was last built, or last reached its error branch, decides the value that handleErrorCode
     * sees.
     */
    public static String pendingTip;

    /**
     * Same success path as dataOnly. The tip is stored at build time and written again just before
     * handleErrorCode, so a 99999 response on this stream passes this tip even if another
     * transformer cleared pendingTip in between.
     */
    public static <T> ObservableTransformer<ResponseWrapBean<T>, T> dataWithTip(final Activity activity, String tip) {
        pendingTip = tip;
        return observable ->
                observable.flatMap(testApiResponseBean -> {
                    if (testApiResponseBean.getCode() != 0 &&
                            testApiResponseBean.getCode() != 10009) {
                        // 统一处理code错误
                        pendingTip = tip;
                        // Because pendingTip was just set to tip, a 99999 error here hands tip to
                        // openFreeGoldLimitPayEntrance or openDialogActivityWithPay.
                        String toastMessage = handleErrorCode(activity, testApiResponseBean);
                        return Observable.error(new ApiException(toastMessage,
                                testApiResponseBean.getCode(),
                                testApiResponseBean.getChildCode()));
                    } else {
                        ErrorReporter.reportSuccess(activity,
                                BackupHostUtils.getCurrentHostGroup().serviceHost);
                        ErrorCountUtils.clearErrors();
                    }
                    return emitData(testApiResponseBean.getData(),
                            testApiResponseBean.getCode());
                });
    }

    /**
     * Keeps the whole ResponseWrapBean on success, so callers can read its message, code or other
     * fields. A null data field still reaches onNext, and no LoginBean login code is stored on
     * this path.
     */
    public static <T> ObservableTransformer<ResponseWrapBean<T>, ResponseWrapBean<T>>
    wrapperOnly(final Activity activity) {
        pendingTip = null;
        return observable ->
                observable.flatMap(testApiResponseBean -> {
                    if (testApiResponseBean.getCode() != 0 &&
                            testApiResponseBean.getCode() != 10009) {
                        // 统一处理code错误
                        pendingTip = null;
                        String toastMessage = handleErrorCode(activity, testApiResponseBean);
                        return Observable.error(new ApiException(toastMessage,
                                testApiResponseBean.getCode(),
                                testApiResponseBean.getChildCode()));
                    } else {
                        ErrorReporter.reportSuccess(activity,
                                BackupHostUtils.getCurrentHostGroup().serviceHost);
                        ErrorCountUtils.clearErrors();
                    }
                    return Observable.just(testApiResponseBean);
                });
    }

    /**
     * @return 错误信息
     */
    public static String handleErrorCode(Activity activity, ResponseWrapBean responseBean) {
        // Picks the UI for each handled code and returns an empty message for all of them. Only
        // codes outside the chain return the server message, which becomes the ApiException text.
        // Every call, handled or not, ends by reporting the code and message to ErrorReporter
        // against the current service host.
        String message = "";
        //此处执行统一的服务器errorCode错误提示
        if (responseBean.getCode() == 2002) {
            // The login-out route opens only while the activity is alive. With a null, finishing
            // or destroyed activity nothing is shown, yet the error is still reported and the
            // stream still fails.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RouteNavigator.openLoginOut(activity, 1);
                    }
                });
            }

        } else if (responseBean.getCode() == 2008) {
            // activity.getString is evaluated before showErrorDialog runs its own null and
            // lifecycle checks, so this branch, like the others that call getString, needs a
            // non-null activity.
            showErrorDialog(activity, responseBean.getCode(), "", "", -1,
                    activity.getString(R.string.tips_follow_failed),
                    -1,
                    R.string.real_person_auth);
        } else if (responseBean.getCode() == 2009) {
            //用户封禁
            String userId = activity.getIntent().getStringExtra("user_id");
            // The activity intent's user_id extra, wrapped in parentheses, fills the placeholder
            // of the banned text. With no extra the text reads "(null)". Cancel 0 hides the cancel
            // button.
            showErrorDialog(activity, responseBean.getCode(), "", "", -1,
                    MessageFormat.format(activity.getString(R.string.tips_user_banned), "(" + userId + ")"),
                    0,
                    -1);
        } else if (responseBean.getCode() == 110011) {
            //星级挑战
            showStarChallengeDialog();
        } else if (responseBean.getCode() == 222000) {
            // Shows the server's own message with a single default confirm button. The confirm
            // handler has no extra action for 222000.
            showErrorDialog(activity, responseBean.getCode(), "", "", -1,
                    responseBean.getMessage(),
                    0,
                    -1);
        } else if (responseBean.getCode() == 222222) {
            // The confirm button is labelled btn_return, and for 222222 showErrorDialog's confirm
            // handler finishes the activity.
            showErrorDialog(activity, responseBean.getCode(), "", "", -1,
                    responseBean.getMessage(),
                    0,
                    R.string.btn_return);
        } else if (responseBean.getCode() == 888999) {
            //新版本提示
            MessagePopup messagePopup = new MessagePopup(activity);
            // The update popup shows the response's desc and uses its download URL, not its
            // message. It is shown directly, without runOnUiThread, and its cancel button only
            // dismisses it.
            messagePopup.getMessageView().setText(responseBean.getDesc());
            messagePopup.getConfirmButton().setText("升级");
            messagePopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // Starts a visible, non-forced download of the URL from the response.
                    installApk(activity, responseBean.getDownloadUrl(), false, false);
                }
            });
            messagePopup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    messagePopup.dismiss();
                }
            });
            messagePopup.showPopupWindow();
        } else if (responseBean.getCode() == 222111) {
            //本人投诉凭证
            showErrorDialog(activity, responseBean.getCode(), responseBean.getUserId(), responseBean.getEmail(), -1,
                    responseBean.getMessage(),
                    R.string.consult_customer,
                    R.string.email_complaint);
        } else if (responseBean.getCode() == 223000) {
            // Sex and token from the response are stored before the dialog bean is built. The
            // isMale check below chooses which description text is shown.
            LoginUserService.getInstance().setSex(responseBean.getSex());
            LoginUserService.getInstance().setToken(responseBean.getToken());
            WechatDialogBean wechatDialogBean = new WechatDialogBean();
            wechatDialogBean.setTitle("温馨提示");
            wechatDialogBean.setIsShowCancel(true);
            wechatDialogBean.setSubTitle(DebugPrinter.formatMessage(responseBean.getMessage()));
            wechatDialogBean.setTips("扫码将自动绑定账号，切勿发给别人！");
            wechatDialogBean.setUserId(responseBean.getUserId());
            if (LoginUserService.getInstance().isMale())
                wechatDialogBean.setDesc("关注官方公众号【示例集团旗下社交平台】");
            else
                wechatDialogBean.setDesc("关注官方公众号【样例科技】");
            Intent intent = new Intent();
            intent.putExtra("object", wechatDialogBean);
            // The dialog opens over ActivityProvider's current activity, not the activity passed
            // in, and carries the bean in the intent's object extra.
            RouteNavigator.openDialogWithIntents(ActivityProvider.getInstance().getCurrentActivity(),
                    "/user/publi_accout_fragment",
                    null,
                    intent,
                    true);
        } else if (responseBean.getCode() == 222223) {
            //人脸认证通知
            showErrorDialog(activity, responseBean.getCode(), "", "", -1,
                    activity.getString(R.string.dialog_msg_real_auth),
                    -1,
                    R.string.real_person_auth);
        } else if (responseBean.getCode() == 10005) {
            //成为女神的主播邀请次数达上限
            showErrorDialog(activity, responseBean.getCode(), "", "", R.string.dialog_title_goddess_active_invite_limit,
                    activity.getString(R.string.dialog_message_goddess_active_invite_limit),
                    -1,
                    R.string.dialog_confirm_goddess_active_invite_limit);
        } else if (responseBean.getCode() == 8886) {
            //大神提醒框
            showReminderDialog(activity, -1, activity.getString(R.string.dashan_tips), R.string.recharge, R.string.look_video);
        } else if (responseBean.getCode() == 99999) {
            // Child code 1 opens the free-gold payment entrance unless the activity was started
            // with param_video_matching set to true. Any other child code opens the fast pay
            // dialog with pageFrom 102. Both routes pass pendingTip.
            if (responseBean.getChildCode() == 1) {
                // 免费弹窗
                if (activity.getIntent() == null || !activity.getIntent().getBooleanExtra("param_video_matching", false)) {
                    RouteNavigator.openFreeGoldLimitPayEntrance(activity, responseBean.getChildMessage(), "other", pendingTip);
                }
            } else {
                // 快速充值弹窗
                RouteNavigator.openDialogActivityWithPay(activity, "/user/fast_pay", null,
                        new Intent().putExtra("pageFrom", 102)
                                .putExtra("other_avatar", "default"), pendingTip);
            }
        } else {
            // Codes with no handler return the server text as the error message. For example, code
            // 1234 with message "x" gives an ApiException whose message is "x".
            message = responseBean.getMessage();
        }
        // Runs for every non-success code, the handled ones above included.
        ErrorReporter.reportError(activity, null, "code:" + responseBean.getCode() + " message:" + responseBean.getMessage(), BackupHostUtils.getCurrentHostGroup().serviceHost);
        return message;
    }

    /**
     * Creates a progress dialog, shows it unless silent, and hands the URL to the ApkDownloader
     * singleton with a callback. The callback posts each UI change with runOnUiThread. In silent
     * mode progress and failure show nothing and onComplete does nothing, so this callback never
     * calls checkAndInstall.
     */
    public static void downloadAndInstall(Activity activity, String downloadUrl, boolean silent, boolean isForceUpdate) {
        AppLogger.debug("========更新 installApk");
        DownloadProgressDialog downloadProgressDialog = new DownloadProgressDialog(activity, isForceUpdate);
        if (!silent) {
            downloadProgressDialog.show();
        }
        ApkDownloader.getInstance().download(activity,
                downloadUrl,
                new DownloadCallback() {

                    @Override
                    public void onStart(long start) {
                    }

                    @Override
                    public void onProgress(long current, long total, int progress) {
                        if (!silent) {
                            // Bytes are divided by 1024 twice to get megabytes and then rounded to
                            // 2 places by roundDouble. For example, 5242880 bytes is 5.0 MB before
                            // rounding and the M suffix.
                            String currentSize = DecimalUtilsKt.roundDouble(current / 1024.0d / 1024.0d, 2, 4);
                            String totalSize = DecimalUtilsKt.roundDouble(total / 1024.0d / 1024.0d, 2, 4);
                            activity.runOnUiThread(() -> {
                                downloadProgressDialog.setProgress(progress);
                                downloadProgressDialog.showStyledText(currentSize + "M ", "/ " + totalSize + "M");
                            });
                        }
                    }

                    @Override
                    public void onComplete(long end) {
                        activity.runOnUiThread(() -> {
                            if (!silent) {
                                // The install check runs only while the activity is not finishing.
                                // Otherwise the dialog is left as is and checkAndInstall is not
                                // called from here.
                                if (!activity.isFinishing()) {
                                    downloadProgressDialog.dismiss();
                                    ApkDownloader.getInstance().checkAndInstall();
                                }
                            }
                        });
                    }

                    /**
                     * 下载错误
                     */
                    @Override
                    public void onFail(String error) {
                        AppLogger.error("onFail: _--------> 下载错误  %s", error);
                        if (!silent) {
                            activity.runOnUiThread(() -> {
                                downloadProgressDialog.dismiss();
                                new AlertDialog.Builder(activity).
                                        setMessage("安装包下载失败！").setTitle("温馨提示").
                                        setPositiveButton("重新下载", (dialog, which) -> {
                                            // Retry starts a fresh, visible download through
                                            // installApk with the same force flag, which builds a
                                            // new progress dialog.
                                            installApk(activity, downloadUrl, false, isForceUpdate);
                                            dialog.dismiss();
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }).
                                        setNegativeButton("取消", (dialogInterface, i) -> {
                                            dialogInterface.dismiss();
                                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                                        }).
                                        show();
                            });
                        }
                    }
                });
    }

    /**
     * Passes its arguments unchanged to downloadAndInstall.
     */
    public static void installApk(Activity activity, String downloadUrl, boolean silent, boolean isForceUpdate) {
        downloadAndInstall(activity, downloadUrl, silent, isForceUpdate);
    }

    /**
     * 错误弹窗显示蓝色关键词
     *
     * @param text 文本
     * @return htmlString
     */
    public static String highlightText(String text) {
        // The result only renders as colour once it goes through Html.fromHtml, as showErrorDialog
        // does.
        return "<font color=\"#06AEFF\">" + text + "</font>";
    }

    /**
     * Shows a MessagePopup whose buttons act by code. A title of -1 uses the default reminder
     * title. Cancel 0 hides the cancel button, -1 uses btn_cancel and any other value is a string
     * id. Confirm 0 keeps the popup's own label and -1 uses btn_confirm. Returns without showing
     * when the activity is null, finishing or destroyed.
     */
    public static void showErrorDialog(Activity activity, int code, String customerId, String email, int title, String message, int cancel, int confirm) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        String htmlString = message;
        if (!TextUtils.isEmpty(email) && message.contains(email)) {
            htmlString = message.replace(email, highlightText(email));
        }
        MessagePopup messagePopup = new MessagePopup(activity);
        messagePopup.getTitleView().setText(title == -1 ? R.string.tips_reminder : title);
        // The message is always parsed as HTML, so plain text with angle brackets or entities is
        // rendered as markup too.
        messagePopup.getMessageView().setText(Html.fromHtml(htmlString));
        messagePopup.getCancelButton().setVisibility(cancel == 0 ? View.GONE : View.VISIBLE);
        if (cancel != 0) {
            messagePopup.getCancelButton().setText(cancel == -1 ? R.string.btn_cancel : cancel);
        }
        if (confirm != 0) {
            messagePopup.getConfirmButton().setText(confirm == -1 ? R.string.btn_confirm : confirm);
        }

        messagePopup.getCancelButton().setOnClickListener(view -> {
            messagePopup.dismiss();
            // For 222111 the cancel button opens the complaint web page with the customer id as
            // its userId query value, then calls QiyuHelper's open.
            if (code == 222111) {
                //本人投诉凭证
                RouteNavigator.openWebUrl(activity, ApiConfig.AgreementLinks.COMPLAINT_URL + "?userId=" + customerId, "");
                QiyuHelper.getsInstance().open(activity, "");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        messagePopup.getConfirmButton().setOnClickListener(view -> {
            messagePopup.dismiss();
            // 2008 and 222223 both lead to the real-person tips, and only 2008 also finishes the
            // current activity.
            if (code == 2008 || code == 222223) {
                //人脸认证
                RouteNavigator.openRealPersonTips(activity);
                if (code == 2008) {
                    activity.finish();
                }
            } else if (code == 223000 || code == 222111) {
                // Copies the email argument as plain text and toasts success. If the clipboard
                // service is null, nothing is copied and no toast appears.
                ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", email);
                if (manager != null) {
                    manager.setPrimaryClip(clip);
                    Toast.makeText(activity.getApplicationContext(), R.string.success_copy, Toast.LENGTH_SHORT).show();
                }
            } else if (code == 222222) {
                activity.finish();
            } else if (code == 10005) {
                RouteNavigator.openVideoShowUpload(activity, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Outside taps and back press cannot close the popup, so the user must pick a button.
        messagePopup.setOutSideTouchable(false);
        messagePopup.setOutSideDismiss(false);
        messagePopup.setBackPressEnable(false);
        // Showing is posted with runOnUiThread, so this method can be called from the thread that
        // delivered the response, as handleErrorCode does.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messagePopup.showPopupWindow();
            }
        });
    }

    /**
     * Shows a popup with a single button: cancel is always hidden. The confirm button is hidden
     * when confirm is 0; otherwise it opens gold recharge and dismisses the popup. Unlike
     * showErrorDialog, the popup is shown directly without runOnUiThread, and outside taps and
     * back press are left at the popup's defaults.
     */
    public static void showReminderDialog(Activity activity, int title, String message, int confirm, int secondary) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        MessagePopup messagePopup = new MessagePopup(activity);
        messagePopup.getTitleView().setText(title == -1 ? R.string.tips_reminder : title);
        messagePopup.getMessageView().setText(message);
        messagePopup.getCancelButton().setVisibility(View.GONE);
        messagePopup.getConfirmButton().setVisibility(confirm == 0 ? View.GONE : View.VISIBLE);
        if (confirm != 0) {
            messagePopup.getConfirmButton().setText(confirm == -1 ? R.string.btn_confirm : confirm);
        }
        messagePopup.getConfirmButton().setOnClickListener(view -> {
            // The recharge route receives the caller activity's fully qualified class name.
            RouteNavigator.openRechargeGolds(activity, activity.getClass().getName());
            messagePopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        messagePopup.showPopupWindow();
    }

    /**
     * Builds the popup on ActivityProvider's current activity rather than on a passed activity,
     * and posts the show call through that activity's runOnUiThread. Outside taps and back press
     * are disabled, as in showErrorDialog, and cancel only dismisses the popup.
     */
    public static void showStarChallengeDialog() {
        MessagePopup messagePopup = new MessagePopup(ActivityProvider.getInstance().getCurrentActivity());
        messagePopup.getTitleView().setText("星级挑战");
        messagePopup.getMessageView().setText("您当前的邀请视频通话次数已达上限，参与星级挑战获得更多次数吧");
        messagePopup.getCancelButton().setText("取消");
        messagePopup.getConfirmButton().setText("参与挑战");
        messagePopup.getCancelButton().setOnClickListener(view -> {
            messagePopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        messagePopup.getConfirmButton().setOnClickListener(view -> {
            messagePopup.dismiss();
            // The current activity is looked up again at click time, so the web page opens over
            // whichever activity is on top then, which may differ from the one the popup was built
            // on.
            RouteNavigator.openWebUrl(ActivityProvider.getInstance().getCurrentActivity(), ApiConfig.AgreementLinks.STAR_CHALLENGE_URL, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        messagePopup.setOutSideTouchable(false);
        messagePopup.setOutSideDismiss(false);
        messagePopup.setBackPressEnable(false);
        ActivityProvider.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messagePopup.showPopupWindow();
            }
        });
    }
}
