/*
 * Shows the anti-fraud notice page in a web view inside a non-cancelable dialog and enables the
 * confirm button only once the page has been scrolled to the bottom and a three-second countdown,
 * started when loading reaches 100, has finished. The web view callback sets scrolledToBottom and
 * the Rx observer sets countdownFinished; each checks both flags, so whichever happens last
 * enables the button. dismiss stops the countdown and destroys the web view before closing.
 */
package app.ui.dialog.reminder;

import app.ui.dialog.BaseDialog;
import app.network.ApiConfig;
import base.common.core.support.rx.transformer.RxSchedulers;
import app.base.common.config.constant.Constants;
import app.storage.prefs.core.PreferenceHelper;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.databinding.ReminderDialogLayoutBinding;
import com.norvadex.needou.expose.wdget.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ReminderDialog extends BaseDialog {


    /**
     * Handed to the web view's init.
     */
    public Activity ownerActivity;
    public Disposable disposable;
    public boolean scrolledToBottom = false, countdownFinished = false;

    public ReminderDialogLayoutBinding binding;

    public ReminderDialog(@NonNull Activity context) {
        super(context);

        // Set as content before initViews, which reads the bound views.
        binding = ReminderDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.ownerActivity = context;
        initViews();
    }

    public final void initViews() {
        // The shown flag is stored as soon as the dialog is built, before the user reads or
        // confirms anything.
        PreferenceHelper.getInstance().putBoolean(Constants.KEY_REMINDER_SHOWN, true);
        binding.knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Description in three colored spans: grey, red for the scroll hint, grey.
        SpanUtils.with(binding.descText)
                .append("为保障您的权益，请认真以下阅读《防骗公告》内容(")
                .setForegroundColor(activity.getResources().getColor(R.color.color_999999))
                .append("请浏览到最底部")
                .setForegroundColor(activity.getResources().getColor(R.color.color_FF0000))
                .append(")")
                .setForegroundColor(activity.getResources().getColor(R.color.color_999999))
                .create();
        // Back presses and outside touches do nothing; the knowText click dismisses it.
        this.setCancelable(false);


        binding.webView.initWebView(ownerActivity, new BaseWebView.BaseWebViewCallBack() {
            @Override
            public void loadUrl(String url) {

            }

            @Override
            public void setRightTitleData(BaseWebView.RightTitleData data) {
            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void finish() {

            }

            @Override
            public void startCapture() {
            }

            @Override
            public void uploadFile(String url, String slug, int formDataKey, boolean mediaType) {

            }

            @Override
            public void setTopBar(boolean isFull) {

            }

            @Override
            public void pageBottom(boolean isBottom) {
                // Stores the latest report; if the countdown already finished, reaching the bottom
                // enables the button here.
                scrolledToBottom = isBottom;
                if (scrolledToBottom && countdownFinished) {
                    binding.knowText.setText("我已知晓，确定赠送");
                    binding.knowText.setEnabled(true);
                    binding.knowText.setTextColor(activity.getResources().getColor(R.color.picture_color_white));
                }
            }

            @Override
            public void setProgress(int progress) {
                if (progress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                    // Each load reaching 100, including after retry, restarts the countdown:
                    // intervalRange(1, 3, 1, 1) emits 1, 2, 3 one second apart after a one-second
                    // delay, then completes.
                    subscribeCountdown(1L, 3L, 1L, 1L);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(progress);
                }
            }

            @Override
            public void showError() {
                binding.errorLayout.setVisibility(View.VISIBLE);
                binding.contentFrame.setVisibility(View.GONE);
                // Retry reloads and shows the content again; setProgress then restarts the
                // countdown.
                binding.retryButton.setOnClickListener(v -> {
                    binding.webView.reload();
                    binding.errorLayout.setVisibility(View.GONE);
                    binding.contentFrame.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        });
        BaseWebView webView = binding.webView;
        // Loaded after initWebView so the callbacks above receive this page's progress and scroll
        // events.
        String url = ApiConfig.AgreementLinks.ANTI_FRAUD_NOTICE;
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }


    // 倒计时结束且内容已滑到底部后，确认按钮才可点击
    public final void subscribeCountdown(long start, long count, long initialDelay, long period) {
        // Any earlier countdown is disposed so only one drives the button text.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        Observable.intervalRange(start, count, initialDelay, period, TimeUnit.SECONDS)
                .doOnSubscribe(disposable1 -> disposable = disposable1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable1) {
                        disposable = disposable1;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // With count 3 the label shows 2, then 1; at value 3 the remainder is 0,
                        // and if the page is not at the bottom the label turns into the red scroll
                        // prompt instead of showing 0.
                        if (count - aLong <= 0 && !scrolledToBottom) {
                            binding.knowText.setText("请滑动内容到底部");
                            binding.knowText.setTextColor(activity.getResources().getColor(R.color.color_FF0000));
                            return;
                        }
                        binding.knowText.setText("我已知晓，确定赠送（" + (count - aLong) + "）");
                        binding.knowText.setTextColor(activity.getResources().getColor(R.color.picture_color_white));
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the last value; if the page is already at the bottom the
                        // button is enabled now, otherwise pageBottom does it later.
                        countdownFinished = true;

                        if (scrolledToBottom && countdownFinished) {
                            binding.knowText.setText("我已知晓，确定赠送");
                            binding.knowText.setEnabled(true);
                            binding.knowText.setTextColor(activity.getResources().getColor(R.color.picture_color_white));
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        // The countdown stops first so no later tick reaches the binding cleared below.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        if (binding.webView != null && binding.contentFrame != null) {
            // JavaScript is turned off and the web view destroyed and removed before the binding
            // is dropped.
            binding.webView.getSettings().setJavaScriptEnabled(false);
            binding.webView.destroy();
            binding.contentFrame.removeAllViews();
            binding = null;
        }
        super.dismiss();
    }
}
