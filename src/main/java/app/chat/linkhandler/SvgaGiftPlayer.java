/*
 * Plays SVGA animations one at a time on a single bound SVGAImageView, fed from two queues: one
 * for gift and airdrop tasks and one for headline tasks. The add methods build an SvgaAnimTask
 * (URL, loop count, optional text and image overlays), enqueue it, and start playback only when a
 * view is bound and neither queue has a task in flight. Playing a task decodes its URL, builds a
 * drawable with any overlays and starts the view. The head of a queue stays in place while it
 * plays and is removed in onFinished or on a decode error, after which waiting gifts go before
 * headlines.
 */
package app.chat.linkhandler;

import android.app.Activity;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import app.file.storage.StoragePaths;
import app.svga.player.SvgaParserUtils;
import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;
import app.svga.drawable.SvgaDynamicEntity;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.model.SVGAHeadlines;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.SVGAParam;

import roomDesc.log.AppLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * SVGA礼物播放
 */
public class SvgaGiftPlayer {

    /**
     * Used for storage paths, the static fallback gift view and the liveness check before each
     * play; it is null after onDetach.
     */
    public Activity activity;

    /**
     * The one view both queues render into; bindView sets it, onDetach nulls it, and most uses
     * check it for null first.
     */
    public SVGAImageView svgaImageView;

    /**
     * True from playGiftAnim until the gift head finishes, fails or finds no view; while set,
     * neither queue starts a new task.
     */
    public boolean isAnimating = false;        // 礼物
    /**
     * Marks a headline task in flight: set in playHeadlineAnim and cleared on finish, on decode
     * error, or when no view is bound.
     */
    public boolean isGiftPlaying = false;      // 头条

    /**
     * The first element is the task playing or next to play; it is removed only when that task
     * finishes or fails to decode.
     */
    public final LinkedList<SvgaAnimTask> giftQueue = new LinkedList<>();
    /**
     * Same head rule as giftQueue, applied to headline tasks.
     */
    public final LinkedList<SvgaAnimTask> headlineQueue = new LinkedList<>();

    public SvgaGiftPlayer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Binding does not start tasks already queued; playback begins at the next add call.
     */
    public void bindView(SVGAImageView svgaImageView) {
        AppLogger.log("------------SVGA play - onAttachedToWindow");
        this.svgaImageView = svgaImageView;

        // This loop count is replaced for every task by the play methods.
        svgaImageView.setLoops(1);
        svgaImageView.setClearsAfterDetached(true);
        // This callback is the only place a task that started successfully leaves its queue.
        svgaImageView.setCallback(new SvgaCallback() {

            @Override
            public void onFinished() {
                AppLogger.log("SVGA - SVGACallback - onFinished");
                if (SvgaGiftPlayer.this.svgaImageView != null)
                    SvgaGiftPlayer.this.svgaImageView.setVisibility(View.GONE);

                // 执行队列下一个
                if (isAnimating) {
                    // The two flags tell which queue owns the finished task, so only that queue's
                    // head is removed; the gift flag is checked first.
                    if (giftQueue.size() > 0) giftQueue.removeFirst();
                    isAnimating = false;
                } else if (isGiftPlaying) {
                    if (headlineQueue.size() > 0) headlineQueue.removeFirst();
                    isGiftPlaying = false;
                }

                // Gifts take priority here: headlines resume only once giftQueue is empty.
                if (giftQueue.size() > 0) {
                    playGiftAnim();
                } else if (headlineQueue.size() > 0) {
                    playHeadlineAnim();
                }
            }

            @Override
            public void onPause() {
                AppLogger.log("SVGA - SVGACallback - onPause");
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {
                AppLogger.log("SVGA - SVGACallback - onRepeat");
            }
        });
    }

    public void onDetach() {
        AppLogger.log("------------SVGA play - onDetachedFromWindow");

        if (svgaImageView != null) {
            if (svgaImageView.isAnimating()) svgaImageView.stopAnimation(true);
            svgaImageView.clear();
        }

        svgaImageView = null;
        activity = null;
        // Queued tasks are discarded, not replayed on a later bind.
        giftQueue.clear();
        headlineQueue.clear();
    }


    /**
     * 添加SVGA礼物到动画队列
     */
    public void addSvgaAnim(String giftSvgaUrl, String giftSvgaFilePath, List<SVGAParam> svgaParams) {
        // Wraps the URL and caller-supplied path with a single loop and copies each SVGAParam into
        // an overlay item; a null svgaParams gives an empty list, which plays without overlays.
        AppLogger.log("SVGA - addSvgaAnim - ");

        SvgaGiftPlayer.SvgaAnimTask task = new SvgaGiftPlayer.SvgaAnimTask()
                .setSvgaUrl(giftSvgaUrl)
                .setImagePath(giftSvgaFilePath)
                .setLoops3(1);

        List<SvgaAnimTask.SvgaParamItem> svgaParamItems = new ArrayList<>();
        if (svgaParams != null) {
            for (SVGAParam param : svgaParams) {
                svgaParamItems.add(new SvgaAnimTask.SvgaParamItem()
                        .setKey(param.getKey())
                        .setType(param.getType())
                        .setContent(param.getContent())
                        .setFontSize(param.getFontSize())
                        .setFontColor(param.getFontColor())
                        .setBold(param.isBold())
                );
            }
        }
        task.setParams(svgaParamItems);

        // Inserting at index 1 puts the new task right after the head, which may be playing, and
        // ahead of older waiting tasks: with queue [A, B], adding C gives [A, C, B].
        if (giftQueue.size() > 0) {
            giftQueue.add(1, task);
        } else {
            giftQueue.add(task);
        }

        // Playback starts only if a view is bound, no gift or headline task is in flight, and the
        // shared view is idle. A headline therefore delays gifts until its onFinished.
        if (svgaImageView != null && !isAnimating && !isGiftPlaying && !svgaImageView.isAnimating())
            playGiftAnim();
    }

    /**
     * 添加SVGA礼物到动画队列
     */
    public void addAirdropAnim(CustomMsgAirdropData data) {

        // Same queueing as addSvgaAnim but with no overlays; the local path comes from
        // StoragePaths using activity, which is null after onDetach.
        SvgaGiftPlayer.SvgaAnimTask task = new SvgaGiftPlayer.SvgaAnimTask()
                .setSvgaUrl(data.getSvgaUrl())
                .setImagePath(StoragePaths.airdropSvgaPath(activity, data.getSvgaUrl()))
                .setLoops3(1);


        if (giftQueue.size() > 0) {
            giftQueue.add(1, task);
        } else {
            giftQueue.add(task);
        }

        if (svgaImageView != null && !isAnimating && !isGiftPlaying && !svgaImageView.isAnimating())
            playGiftAnim();
    }


    /**
     * 添加SVGA礼物到动画队列
     */
    public void addSvgaAnim2(CustomMsgGiftData data) {
        // Chooses between a looped SVGA task and the static GiftAnimationView, based on how the
        // gift count nums compares with giftPlayNum.
        AppLogger.log("SVGA - onShowGift - " + data.giveName);

        if (!TextUtils.isEmpty(data.giftSvgaUrl)) {
            // 礼物数量设置为动画循环次数
            SvgaGiftPlayer.SvgaAnimTask task = new SvgaGiftPlayer.SvgaAnimTask()
                    .setLoops3(1)
                    .setSvgaUrl(data.giftSvgaUrl)
                    .setImagePath(StoragePaths.svgaGiftLocalPath(activity, data.giftSvgaUrl));

            // Overlays are attached only for a non-empty list; otherwise params stays null and
            // getParams yields an empty list.
            if (data.svgaParamList != null && data.svgaParamList.size() != 0) {
                List<SvgaAnimTask.SvgaParamItem> svgaParamItems = new ArrayList<>();
                for (SVGAParam param : data.svgaParamList) {
                    SvgaAnimTask.SvgaParamItem svgaParamItem = new SvgaAnimTask.SvgaParamItem();
                    svgaParamItem.setKey(param.getKey())
                            .setType(param.getType())
                            .setContent(param.getContent())
                            .setFontSize(param.getFontSize())
                            .setBold(param.isBold())
                            .setFontColor(param.getFontColor());
                    svgaParamItems.add(svgaParamItem);
                }
                task.setParams(svgaParamItems);
            }

            // A giftPlayNum of zero or less counts as 1, which also keeps the division and modulo
            // below from dividing by zero.
            int giftPlayNum = data.giftPlayNum > 0 ? data.giftPlayNum : 1;

            int nums;
            // A null or non-numeric nums makes parseInt throw, and the count falls back to 1.
            try {
                nums = Integer.parseInt(data.nums);
            } catch (Exception e) {
                e.printStackTrace();
                nums = 1;
            }

            // Loops are nums / giftPlayNum with integer division: nums 10 and giftPlayNum 3 play 3
            // loops, while nums 2 and giftPlayNum 5 fall to the else branch.
            if (nums >= giftPlayNum) {
                task.setLoops3(nums / giftPlayNum);
                // addSvgaGiftAnim appends at the tail, unlike the index-1 insert in addSvgaAnim.
                addSvgaGiftAnim(task);
            } else {
                // Below the threshold, a combo plays one loop only when comboCount is a positive
                // multiple of giftPlayNum, for example comboCount 10 with giftPlayNum 5; otherwise
                // the static gift view is shown.
                if (data.combo && data.comboCount > 0 && (data.comboCount % giftPlayNum == 0)) {
                    task.setLoops3(1);
                    addSvgaGiftAnim(task);
                } else {
                    GiftAnimationView.showGift(activity, data.url);
                }
            }


        } else {
            // Gifts without an SVGA URL always use the static view.
            GiftAnimationView.showGift(activity, data.url);
        }


    }


    /**
     * 添加SVGA礼物到动画队列
     */
    public void showGift(CustomMsgGiftData data) {
        // Same steps as addSvgaAnim2: builds the task, derives loops from nums and giftPlayNum, or
        // falls back to GiftAnimationView.
        AppLogger.log("SVGA - onShowGift - " + data.giveName);

        if (!TextUtils.isEmpty(data.giftSvgaUrl)) {
            // 礼物数量设置为动画循环次数
            SvgaGiftPlayer.SvgaAnimTask task = new SvgaGiftPlayer.SvgaAnimTask()
                    .setLoops3(1)
                    .setSvgaUrl(data.giftSvgaUrl)
                    .setImagePath(StoragePaths.svgaGiftLocalPath(activity, data.giftSvgaUrl));

            if (data.svgaParamList != null && data.svgaParamList.size() != 0) {
                List<SvgaAnimTask.SvgaParamItem> svgaParamItems = new ArrayList<>();
                for (SVGAParam param : data.svgaParamList) {
                    SvgaAnimTask.SvgaParamItem svgaParamItem = new SvgaAnimTask.SvgaParamItem();
                    svgaParamItem.setKey(param.getKey())
                            .setType(param.getType())
                            .setContent(param.getContent())
                            .setFontSize(param.getFontSize())
                            .setBold(param.isBold())
                            .setFontColor(param.getFontColor());
                    svgaParamItems.add(svgaParamItem);
                }
                task.setParams(svgaParamItems);
            }

            int giftPlayNum = data.giftPlayNum > 0 ? data.giftPlayNum : 1;

            int nums;
            try {
                nums = Integer.parseInt(data.nums);
            } catch (Exception e) {
                e.printStackTrace();
                nums = 1;
            }

            // For example, nums 7 with giftPlayNum 2 gives 3 loops, and the remainder of 1 is
            // dropped.
            if (nums >= giftPlayNum) {
                task.setLoops3(nums / giftPlayNum);
                addSvgaGiftAnim(task);
            } else {
                if (data.combo && data.comboCount > 0 && (data.comboCount % giftPlayNum == 0)) {
                    task.setLoops3(1);
                    addSvgaGiftAnim(task);
                } else {
                    GiftAnimationView.showGift(activity, data.url);
                }
            }


        } else {
            GiftAnimationView.showGift(activity, data.url);
        }


    }

    /**
     * 添加SVGA礼物到动画队列
     */
    public final void addSvgaGiftAnim(SvgaAnimTask task) {
        // Appends at the tail, so tasks added here play in arrival order after any already queued.
        AppLogger.log("SVGA - addSvgaGiftAnim - ");

        giftQueue.add(task);

        // Starts only when idle; otherwise the task waits for onFinished or onError to reach it.
        if (svgaImageView != null && !isAnimating && !isGiftPlaying && !svgaImageView.isAnimating())
            playGiftAnim();
    }

    /**
     * 开始播放SVGA动画
     */
    public final void playGiftAnim() {
        // Precondition: giftQueue is non-empty, since getFirst throws on an empty list. When the
        // activity is gone it returns without setting isAnimating and leaves the task queued.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        AppLogger.log("SVGA - playSvgaGiftAnim - ");
        // Set before the asynchronous decode, so add calls made in the meantime only queue their
        // task.
        isAnimating = true;

        // The head is read, not removed, so the in-flight task stays at index 0, which the index-1
        // inserts rely on.
        SvgaAnimTask task = giftQueue.getFirst();
        SvgaParserUtils.getInstance().decodeFromUrl(task.getSvgaUrl(), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                AppLogger.log("SVGA - decodeLoad - onComplete ");

                SvgaDrawable drawable;
                // getParams never returns null, so the null test never matches; an empty list
                // gives a plain drawable.
                if (task.getParams() == null || task.getParams().isEmpty()) {
                    drawable = new SvgaDrawable(svgaVideoEntity);
                } else {
                    SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                    // Gift and headline drawables set the same click key.
                    dynamicEntity.setClickKey("h5link");
                    for (SvgaAnimTask.SvgaParamItem param : task.getParams()) {
                        // Only the types "text" and "image" are handled; items of any other type
                        // are skipped.
                        if (TextUtils.equals(param.getType(), "text")) {
                            TextPaint paint = new TextPaint();
                            // An empty colour falls back to the fixed default; Color.parseColor
                            // throws IllegalArgumentException on a string it cannot parse.
                            paint.setColor(TextUtils.isEmpty(param.getFontColor()) ? Color.parseColor("#C5AC9B") : Color.parseColor(param.getFontColor()));
                            paint.setTextSize(param.getFontSize());
                            paint.setFakeBoldText(param.isBold());
                            // Text is laid out centred in a StaticLayout 440 pixels wide; content
                            // must be non-null because its length is read.
                            StaticLayout textLayout = new StaticLayout(param.getContent(), 0, param.getContent().length(), paint, 440, Layout.Alignment.ALIGN_CENTER, 10.0F, 0.0F, false);
                            dynamicEntity.addText(textLayout, param.getKey());
                        } else if (TextUtils.equals(param.getType(), "image")) {
                            // For images, content is passed as the image source together with the
                            // overlay key.
                            dynamicEntity.addImage(param.getContent(), param.getKey());
                        }
                    }

                    drawable = new SvgaDrawable(svgaVideoEntity, dynamicEntity);
                }

                // The view may have been unbound by onDetach while decoding. In that case nothing
                // is shown and isAnimating is cleared, so a later bind can play again.
                if (svgaImageView != null) {
                    svgaImageView.setVisibility(View.VISIBLE);
                    svgaImageView.setImageDrawable(drawable);
                    // Loop counts of zero or less play once.
                    svgaImageView.setLoops(task.getLoops() > 0 ? task.getLoops() : 1);
                    svgaImageView.startAnimation();
                } else {
                    // The task stays at the head of giftQueue, so it is the next one played.
                    isAnimating = false;
                }
            }

            @Override
            public void onError() {
                AppLogger.log("SVGA - decodeLoad - onError ");
                // 执行队列下一个
                if (giftQueue.size() > 0) giftQueue.removeFirst();

                if (giftQueue.size() > 0) {
                    playGiftAnim();
                } else {
                    // Only once giftQueue is empty is the flag cleared and the headline queue
                    // given its turn.
                    isAnimating = false;
                    if (headlineQueue.size() > 0) playHeadlineAnim();
                }
            }

        });
    }





    /**
     * SVGA动画队列任务
     */
    public static class SvgaAnimTask {

        /**
         * svgaUrl is the address both play methods pass to the decoder.
         */
        public String svgaUrl;
        public String imagePath;
        /**
         * Defaults to 1; the play methods treat zero or less as 1.
         */
        public int loops = 1;

        public List<SvgaParamItem> params;


        public SvgaAnimTask setLoops3(int loops) {
            this.loops = loops;
            return this;
        }


        public SvgaAnimTask setParams(List<SvgaParamItem> params) {
            this.params = params;
            return this;
        }

        /**
         * Never returns null, so callers may iterate without a check; with params unset it returns
         * a new empty list on each call.
         */
        public List<SvgaParamItem> getParams() {
            return params == null ? new ArrayList<>() : params;
        }


        public int getLoops() {
            return loops;
        }

        public String getSvgaUrl() {
            return svgaUrl;
        }

        public SvgaAnimTask setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public SvgaAnimTask setSvgaUrl(String svgaUrl) {
            this.svgaUrl = svgaUrl;
            return this;
        }

        /**
         * One overlay entry: key names the slot, type selects text or image, content holds the
         * text or the image source, and fontSize (pixels, through TextPaint.setTextSize),
         * fontColor and bold are used only for text.
         */
        public static class SvgaParamItem {

            public String key;
            public String type;
            public String content;
            public int fontSize;
            public String fontColor;
            public boolean bold;


            public SvgaParamItem setType(String type) {
                this.type = type;
                return this;
            }

            public SvgaParamItem setBold(boolean bold) {
                this.bold = bold;
                return this;
            }

            public SvgaParamItem setFontSize(int fontSize) {
                this.fontSize = fontSize;
                return this;
            }

            public String getFontColor() {
                return fontColor;
            }

            public SvgaParamItem setKey(String key) {
                this.key = key;
                return this;
            }


            public int getFontSize() {
                return fontSize;
            }

            public SvgaParamItem setContent(String content) {
                this.content = content;
                return this;
            }

            public SvgaParamItem setFontColor(String fontColor) {
                this.fontColor = fontColor;
                return this;
            }

            public String getContent() {
                return content;
            }

            public boolean isBold() {
                return bold;
            }

            public String getKey() {
                return key;
            }

            public String getType() {
                return type;
            }
        }
    }

    // ---------------------------------------------------------------------------
    // 头条SVGA动画
    // ---------------------------------------------------------------------------

    /**
     * 添加头条svga
     *
     * @param headlines svga
     */
    public void addHeadlineAnim(SVGAHeadlines headlines, View.OnClickListener onClickListener) {
        // Headlines with an empty URL are ignored, and the click listener below is then not set
        // either.
        if (TextUtils.isEmpty(headlines.getSvgaUrl())) {
            return;
        }

        SvgaGiftPlayer.SvgaAnimTask task = new SvgaGiftPlayer.SvgaAnimTask()
                .setLoops3(1)
                .setSvgaUrl(headlines.getSvgaUrl())
                .setImagePath(StoragePaths.svgaGiftLocalPath(activity, headlines.getSvgaUrl()));

        if (headlines.getParams() != null && headlines.getParams().size() != 0) {
            List<SvgaAnimTask.SvgaParamItem> svgaParamItems = new ArrayList<>();
            for (SVGAHeadlines.Params param : headlines.getParams()) {
                SvgaAnimTask.SvgaParamItem svgaParamItem = new SvgaAnimTask.SvgaParamItem();
                svgaParamItem.setKey(param.getKey())
                        .setType(param.getType())
                        .setContent(param.getContent())
                        .setFontSize(param.getFontSize())
                        .setBold(param.isBold())
                        .setFontColor(param.getFontColor());
                svgaParamItems.add(svgaParamItem);
            }
            task.setParams(svgaParamItems);
        }

        // Same index-1 insert as for gifts: a new headline goes ahead of older waiting headlines
        // but not ahead of the head.
        if (headlineQueue.size() > 0) {
            headlineQueue.add(1, task);
        } else {
            headlineQueue.add(task);
        }

        // Starts only when neither queue has a task in flight; otherwise onFinished picks it up
        // after any waiting gifts.
        if (svgaImageView != null && !isGiftPlaying && !isAnimating && !svgaImageView.isAnimating())
            playHeadlineAnim();

        // Each call with a listener replaces the view's key-click listener, so clicks report the
        // headlines from the most recent such call, whatever is playing.
        if (svgaImageView != null && onClickListener != null)
            svgaImageView.setOnAnimKeyClickListener(it -> onHeadlineKeyClick(headlines, onClickListener, it));
    }

    /**
     * Ignores the clicked key and tags the view with the headlines object, so the listener can
     * read it from the view passed to onClick; it expects a bound view.
     */
    private void onHeadlineKeyClick(SVGAHeadlines headlines, View.OnClickListener onClickListener, String key) {
        AppLogger.log("toutiao ----------- " + headlines.getJumpType() + ";params" + headlines.getParams());
        svgaImageView.setTag(headlines);
        onClickListener.onClick(svgaImageView);
    }

    /**
     * 开始播放SVGA动画--头条
     */
    public final void playHeadlineAnim() {
        // Works like playGiftAnim but for headlineQueue and isGiftPlaying; headlineQueue must be
        // non-empty.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        AppLogger.log("SVGA - playSvgaGiftAnim - ");
        isGiftPlaying = true;

        SvgaAnimTask task = headlineQueue.getFirst();
        SvgaParserUtils.getInstance().decodeFromUrl(task.getSvgaUrl(), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                AppLogger.log("SVGA - decodeLoad - onComplete ");

                SvgaDrawable drawable;
                if (task.getParams() == null || task.getParams().isEmpty()) {
                    drawable = new SvgaDrawable(svgaVideoEntity);
                } else {
                    SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                    dynamicEntity.setClickKey("h5link");
                    for (SvgaAnimTask.SvgaParamItem param : task.getParams()) {
                        if (TextUtils.equals(param.getType(), "text")) {
                            TextPaint paint = new TextPaint();
                            paint.setColor(TextUtils.isEmpty(param.getFontColor()) ? Color.parseColor("#C5AC9B") : Color.parseColor(param.getFontColor()));
                            paint.setTextSize(param.getFontSize());
                            paint.setFakeBoldText(param.isBold());
                            StaticLayout textLayout = new StaticLayout(param.getContent(), 0, param.getContent().length(), paint, 440, Layout.Alignment.ALIGN_CENTER, 10.0F, 0.0F, false);
                            dynamicEntity.addText(textLayout, param.getKey());
                        } else if (TextUtils.equals(param.getType(), "image")) {
                            dynamicEntity.addImage(param.getContent(), param.getKey());
                        }
                    }

                    drawable = new SvgaDrawable(svgaVideoEntity, dynamicEntity);
                }

                // If the view was unbound during the decode, the flag is cleared and the headline
                // stays at the head.
                if (svgaImageView != null) {
                    svgaImageView.setVisibility(View.VISIBLE);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(task.getLoops() > 0 ? task.getLoops() : 1);
                    svgaImageView.startAnimation();
                } else {
                    isGiftPlaying = false;
                }
            }

            @Override
            public void onError() {
                AppLogger.log("SVGA - decodeLoad - onError ");
                // 执行队列下一个
                if (headlineQueue.size() > 0) headlineQueue.removeFirst();

                if (headlineQueue.size() > 0) {
                    playHeadlineAnim();
                } else {
                    isGiftPlaying = false;
                    if (giftQueue.size() > 0) playGiftAnim();
                }
            }

        });
    }

}
