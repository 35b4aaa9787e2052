package com.norvadex.needou.message.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.MsgPlayHomeDressRecordDao;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.R;
import com.norvadex.needou.app.AppRun;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.wdget.BaseWebViewTest;
import com.norvadex.needou.message.MessagingSteps;
import com.tencent.imsdk.v2.V2TIMLocalServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * J18: from the start of a logged-in user, the message tab opens the one-to-one chat with a user who
 * wrote; the chat shows their intimacy, the user's saved quick replies, the operator's chat banner,
 * the entry effect of the dress-up the other wears and AI tips from their message; the banner opens
 * its page in the web popup (a link there to another site opens in the browser); the operator's advert shows above the chat and opens its page; their
 * message is translated at a tap; a text with an emoji from the emoji panel, a photo and a voice
 * message sent reach the other side; her tip's links to another site (with a token placeholder or none) open without the user's token;
 * leaving the chat does not crash. The message tab's family entry shows its title.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatC2CJobTest {

    @Test
    public void textPhotoAndVoiceReachTheOtherSide() throws Exception {
        AppRun.startBackend();
        // Mia writes to the user and once sent a 10-golds gift (10 degrees); the user saved a quick
        // reply on an earlier phone.
        AppRun.Phone mia = AppRun.phone("13900000318", 2);
        mia.post("/user/update-other", "nickname", "Mia");
        String me = AppRun.backend.account("13900000018", "me", 1);
        MessagingSteps.topUp(mia, 60);
        mia.post("/gift/send", "toUserId", me, "giftId", MessagingSteps.giftId(mia, "棒棒糖"));
        AppRun.phone("13900000018", 1).post("/common-language/add", "content", "周末有空吗", "type", "1");
        V2TIMLocalServer.send(mia.id, me, null, V2TIMManager.getMessageManager().createTextMessage("你好呀"));
        AppRun.backend.addChatBanner(AppRun.backend.baseUrl() + "/files/banner.html");
        AppRun.backend.addAdvert(6, 0, "1", "周末活动", AppRun.backend.baseUrl() + "/files/advert.html");
        AppRun.backend.wearDressUp(mia.id, "花海", AppRun.backend.baseUrl() + "/files/dress.svga");

        AppRun run = new AppRun();
        run.logInFromStart("13900000018", 1);
        run.tap(run.current.getString(R.string.nv_message));
        run.waitFor(Duration.ofSeconds(1)); // the list's pull-down plays
        assertTrue(run.describe(), run.texts().contains(run.current.getString(R.string.family))); // the family entry's title
        MessagingSteps.openChat(run, "Mia");
        assertTrue(run.describe(), run.current instanceof ChatC2CActivity);
        ChatC2CActivity chat = (ChatC2CActivity) run.current;

        assertTrue(run.describe(), run.texts().contains("10.0℃")); // the intimacy of the gift
        assertTrue(run.describe(), run.texts().contains("周末有空吗")); // the saved quick reply
        assertEquals(1, chat.chatLayout.getInputLayout().bannerLayout.getChildCount()); // the operator's chat banner
        run.tap(chat.chatLayout.getInputLayout().bannerLayout.getChildAt(0)); // its page, in the web popup over the chat
        com.tencent.smtt.sdk.WebView page = null;
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            page = page != null || root == chat.getWindow().getDecorView() ? page : webPage(root);
        }
        assertTrue(run.describe(), page != null && page.isShown() && page.getUrl().startsWith(AppRun.backend.baseUrl() + "/files/banner.html"));
        // a link on it to another site opens in the browser, not in the popup with the app's bridge
        android.webkit.WebView shown = (android.webkit.WebView) page.getView();
        assertTrue(org.robolectric.Shadows.shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown, "https://news.other.example/"));
        assertEquals("https://news.other.example/", run.follow().getIntent().getDataString());
        run.back(); // back from the browser to the popup
        run.back();
        assertTrue(run.describe(), chat.banner.isShown()); // the operator's advert (pos_id 6), loaded at the main screen's start
        run.tap(((android.view.ViewGroup) chat.banner.getChildAt(0)).getChildAt(0)); // its page
        assertEquals(AppRun.backend.baseUrl() + "/files/advert.html", run.current.getIntent().getStringExtra("url"));
        run.back();
        run.tap(chat.chatLayout.getInputLayout().getIvChatAiTips());
        assertTrue(run.describe(), run.texts().contains("TA说：你好呀")); // the AI tips, from her message
        assertNotNull(MsgPlayHomeDressRecordDao.getInstance().findByUserIdAndLoginUserId(mia.id, me)); // her entry effect played

        // Her message offers translation: what the translation service answers shows under it.
        run.tap(shownIn(chat.chatLayout.getMessageLayout(), R.id.iv_trans));
        assertEquals("你好呀", ((TextView) shownIn(chat.chatLayout.getMessageLayout(), R.id.msg_extra_tv_transla)).getText().toString());

        run.type(R.id.chat_message_input, "好啊"); // the cursor stays at the text's start
        run.tap(chat.findViewById(R.id.iv_emoji_btn));
        run.tap("😄");
        run.tap("发送");
        assertEquals("😄好啊", lastFrom(run, mia.id, me).getTextElem().getText());

        // A photo: the notice once, the camera asked for, then the picker's choice comes back as the gallery answers it.
        run.tap(chat.findViewById(R.id.iv_photo_btn));
        run.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        run.tap("授权"); // the app's notice for the camera, then the system's prompt
        run.allowPermissions();
        run.tap(chat.getString(R.string.image)); // the chooser's row: the picker, which asks for the storage
        run.allowPermissions();
        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(chat, photo.getAbsolutePath());
        run.finishWith(Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)))); // the gallery picks it
        for (int i = 0; i < 20 && lastFrom(run, mia.id, me).getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE; i++) {
            run.settle();
        }
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, lastFrom(run, mia.id, me).getElemType());

        // A voice message: held down on the voice button, then let go (the microphone gives 3 s).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MessagingSteps.hold(run, chat.findViewById(R.id.iv_voice_btn), Duration.ofSeconds(3));
        for (int i = 0; i < 20 && lastFrom(run, mia.id, me).getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_SOUND; i++) {
            run.settle();
        }
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, lastFrom(run, mia.id, me).getElemType());

        // Her client sends a text whose cloud custom data is JSON's null: its row shows.
        V2TIMMessage plain = V2TIMManager.getMessageManager().createTextMessage("在吗");
        plain.setCloudCustomData("null");
        V2TIMLocalServer.send(mia.id, me, null, plain);
        run.settle();
        assertTrue(run.describe(), run.texts().contains("在吗"));

        // Her tip (1301) links to another site's pages, with a token placeholder or none: they open without the user's token.
        for (String[] link : new String[][]{{"活动详情", "https://partner.example/event?accessToken=null"}, {"合作页", "https://partner.example/page"}}) {
            String tip = "{type:1301,custom_data:\"{text:'" + link[0] + "',cursor:[{type:2,key:'" + link[0] + "',value:'" + link[0]
                    + "',link:'" + link[1] + "'}]}\"}";
            V2TIMLocalServer.send(mia.id, me, null, V2TIMManager.getMessageManager().createCustomMessage(tip.getBytes("UTF-8")));
        }
        run.settle();
        run.tap("活动详情");
        assertFalse(run.describe(), run.current.getIntent().getStringExtra("url").contains(LoginUserService.getInstance().getToken()));
        run.back();
        run.tap("合作页");
        android.webkit.WebView partnerPage = (android.webkit.WebView) BaseWebViewTest.webView(run.current.getWindow().getDecorView()).getView();
        assertFalse(run.describe(), org.robolectric.Shadows.shadowOf(partnerPage).getLastLoadedUrl().contains(LoginUserService.getInstance().getToken()));
        run.back();

        // Leaving the chat (back: it is paused, stopped and gone) does not crash.
        run.back();
        assertTrue(chat.isDestroyed());
    }

    /** The web page a window shows (a popup's: the views under its decor are looked into one by one). */
    private static com.tencent.smtt.sdk.WebView webPage(View view) {
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            com.tencent.smtt.sdk.WebView page = webPage(((android.view.ViewGroup) view).getChildAt(i));
            if (page != null) {
                return page;
            }
        }
        return view instanceof com.tencent.smtt.sdk.WebView ? (com.tencent.smtt.sdk.WebView) view : null;
    }

    /** The first view with this id that shows in the list's rows. */
    private static View shownIn(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no row shows view " + id);
    }

    /** The last message of owner's conversation with other: what the other side got. */
    private static V2TIMMessage lastFrom(AppRun run, String owner, String other) {
        run.settle();
        return V2TIMLocalServer.lastMessage(owner, other);
    }
}
