/*
 * Turns a command name and an optional JSON params string into an in-app action: setting or
 * dismissing a system alarm, opening a screen, dialog or chat through RouteNavigator, or starting
 * a payment picker. dispatch compares the command with each known name in turn, so only the first
 * matching branch runs and an unknown name does nothing. Most branches use the given Context and
 * fall back to the top activity from ActivityProvider when it is null. JSON errors are caught and
 * printed rather than thrown, which usually means the action is skipped. handleSuperBag and
 * openPayWaySelect are separate payment entry points, and openPageByType maps a numeric page code
 * to a screen.
 */
package app.jsbridge;

import app.storage.prefs.core.PreferenceHelper;
import app.core.util.text.DebugPrinter;
import app.framework.core.integration.ActivityProvider;
import roomDesc.log.AppLogger;
import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.WechatDialogBean;
import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.utils.QiyuHelper;
import com.norvadex.needou.expose.utils.RegisterAuthTimesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiConfig;
import app.runtime.config.prefs.AppPrefs;

/**
 * Has no fields; the methods reach shared state through singletons and static accessors such as
 * ActivityProvider, PreferenceHelper and BaseApplication.appContext.
 */
public class SchemeDispatcher {

    /**
     * e is the command name, params optional JSON object text, and sensorFrom a source tag
     * forwarded to some screens; TextUtils.equals is null-safe, so a null e matches no branch.
     */
    public static void dispatch(Context context, String e, String params, String sensorFrom) {
        if (TextUtils.equals(e, "dismiss_alarm")) {
            // This local Intent named RouteNavigator hides the RouteNavigator type for the rest of
            // this branch, whereas branches without such a local call the type's static methods.
            Intent RouteNavigator = new Intent(AlarmClock.ACTION_DISMISS_ALARM);
            RouteNavigator.putExtra(AlarmClock.EXTRA_SKIP_UI, false);
            Activity activity = ActivityProvider.getInstance().getTopActivity();
            // resolveActivity returns null when no installed app handles the action, so the launch
            // is skipped instead of throwing ActivityNotFoundException; the top activity is used
            // here, not the context argument.
            if (RouteNavigator.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(RouteNavigator);
            }
        } else if (TextUtils.equals(e, "alarm_clock_no_dialog")) {

            // One-shot guard: a nonzero stored timestamp means this alarm was already requested,
            // so each later call returns at once.
            if (PreferenceHelper.getInstance().getLong("key_open_alarm_clock_web", 0) != 0) {
                return;
            }

            // The timestamp is saved before the alarm intent is built or resolved, so a call that
            // ends up launching nothing still counts as done.
            PreferenceHelper.getInstance().putLong("key_open_alarm_clock_web", System.currentTimeMillis());

            String content = "";
            // The 19:00 default is kept when the current hour is 19 or later, or when params fail
            // to parse.
            int hour = 19;
            int mins = 0;
            try {
                Date time = new Date();
                // JSON is parsed before the clock is read, so a null or empty params makes this
                // constructor throw JSONException, skipping the time adjustment; the alarm is then
                // set for 19:00 with an empty message.
                JSONObject jsonObject = new JSONObject(params == null ? "" : params);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(time);
                // Before 19:00 the alarm becomes one minute earlier than now: at 14:30 it is set
                // to 14:29, and at 00:00 the subtraction rolls back to 23:59; at 20:10 it stays
                // 19:00.
                if (calendar.get(Calendar.HOUR_OF_DAY) < 19) {
                    time.setTime(System.currentTimeMillis() - 60000);
                    calendar.setTime(time);
                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    mins = calendar.get(Calendar.MINUTE);
                }
                // The message is optional; without it content stays empty.
                if (jsonObject.has("message"))
                    content = jsonObject.optString("message");
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

            // Repeat the alarm on every day of the week
            List<Integer> days = new ArrayList<>();
            days.add(Calendar.MONDAY);
            days.add(Calendar.TUESDAY);
            days.add(Calendar.WEDNESDAY);
            days.add(Calendar.THURSDAY);
            days.add(Calendar.FRIDAY);
            days.add(Calendar.SATURDAY);
            days.add(Calendar.SUNDAY);

            Intent RouteNavigator = new Intent(AlarmClock.ACTION_SET_ALARM);
            RouteNavigator.putExtra(AlarmClock.EXTRA_HOUR, hour);
            RouteNavigator.putExtra(AlarmClock.EXTRA_MINUTES, mins);
            RouteNavigator.putExtra(AlarmClock.EXTRA_MESSAGE, DebugPrinter.safeString(content));
            RouteNavigator.putExtra(AlarmClock.EXTRA_VIBRATE, true);
            // EXTRA_SKIP_UI true asks the clock app to save the alarm without showing its own
            // screen, unlike the dismiss branch, which passes false.
            RouteNavigator.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
            // EXTRA_DAYS expects an ArrayList of Calendar day constants; the cast holds because
            // days was created as an ArrayList.
            RouteNavigator.putExtra(AlarmClock.EXTRA_DAYS, (ArrayList<Integer>) days);
            Activity activity = ActivityProvider.getInstance().getTopActivity();
            if (RouteNavigator.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(RouteNavigator);
            }
        } else if (TextUtils.equals(e, "alarm_clock")) {
            // Same weekly repeat as the branch above, but this alarm has a fixed 12:00 time and no
            // one-shot guard, so each call sends a new set-alarm request.
            List<Integer> days = new ArrayList<>();
            days.add(Calendar.MONDAY);
            days.add(Calendar.TUESDAY);
            days.add(Calendar.WEDNESDAY);
            days.add(Calendar.THURSDAY);
            days.add(Calendar.FRIDAY);
            days.add(Calendar.SATURDAY);
            days.add(Calendar.SUNDAY);
            Intent RouteNavigator = new Intent(AlarmClock.ACTION_SET_ALARM);
            RouteNavigator.putExtra(AlarmClock.EXTRA_HOUR, 12);
            RouteNavigator.putExtra(AlarmClock.EXTRA_MINUTES, 0);
            // The message is built from the app_name string resource of the application context,
            // not from params.
            String content = "领取" + BaseApplication.appContext.getResources().getString(R.string.app_name) + "会员奖励";
            RouteNavigator.putExtra(AlarmClock.EXTRA_MESSAGE, content);
            RouteNavigator.putExtra(AlarmClock.EXTRA_VIBRATE, true);
            RouteNavigator.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
            RouteNavigator.putExtra(AlarmClock.EXTRA_DAYS, (ArrayList<Integer>) days);
            Activity activity = ActivityProvider.getInstance().getTopActivity();
            if (RouteNavigator.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(RouteNavigator);
                // The flag is set only after a clock app was found and started; if none resolves,
                // the flag is left untouched.
                PreferenceHelper.getInstance().putBoolean("key_is_open_alarm_clock_vip", true);
            }
        } else if (TextUtils.equals(e, "pageAnswerInvite")) {
            try {
                JSONObject jsonObject = new JSONObject(params == null ? "" : params);
                // Without roundId nothing opens; the values 0 and 4 are passed to the friends list
                // unchanged.
                if (jsonObject.has("roundId")) {
                    RouteNavigator.openFriendsListPage(context == null ? ActivityProvider.getInstance().getTopActivity() : context, 0, 4, jsonObject.optString("roundId"));
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "pageEditUserInfo")) {
            int pagetype = 1;
            try {
                JSONObject jsonObject = new JSONObject(params == null ? "" : params);
                // pagetype stays 1 only when parsing fails; a valid object without "page" gives
                // optInt's 0, for which openPageByType opens nothing, while {"page":3} opens the
                // openMyFeed screen.
                pagetype = jsonObject.optInt("page");
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            openPageByType(pagetype);

        } else if (TextUtils.equals(e, "goldVIP")) {
            RouteNavigator.openWebUrl(ActivityProvider.getInstance().getTopActivity(), ApiConfig.AgreementLinks.GOLD_VIP_URL, "");
        } else if (TextUtils.equals(e, "videoVIP")) {
            RouteNavigator.openWebUrl(ActivityProvider.getInstance().getTopActivity(), ApiConfig.AgreementLinks.VIDEO_VIP_URL, "");
        } else if (TextUtils.equals(e, "openCustomService")) {
            // The stored service type picks the support channel: 2 opens the QiyuHelper session,
            // while 1, a missing key (default 1) and any other value open the same fixed c2c chat.
            int openType = PreferenceHelper.getInstance().getInt("key_kefu_type", 1);
            if (openType == 1) {
                // The fixed id string and the mine_service label are passed as the chat peer and
                // its title, with an empty avatar.
                RouteNavigator.openC2cChatDefault(context, "ianyOOMmLrjcRQWtTvJ7nmG4y3oOzVTc", context.getResources().getString(R.string.mine_service), "", "webH5");
            } else if (openType == 2) {
                QiyuHelper.getsInstance().open(context, "");
            } else {
                RouteNavigator.openC2cChatDefault(context, "ianyOOMmLrjcRQWtTvJ7nmG4y3oOzVTc", context.getResources().getString(R.string.mine_service), "", "webH5");
            }
        } else if (TextUtils.equals(e, "videoCard")) {
            // An open sign-top dialog is finished before the dialog opens again.
            ActivityProvider.getInstance().finishActivity(RouteNavigator.getUiProvider().getSingTopFragmentDialogActivity());
            // Extras configure the web dialog: the card URL, btnBack and btnClose false,
            // closeOnClickOverlay true, a height of 65 and isLoadFinishAlpha true;
            // REORDER_TO_FRONT brings an existing instance of the target forward instead of
            // stacking a new one.
            Intent intent = new Intent();
            intent.putExtra("url", ApiConfig.AgreementLinks.VIDEO_CARD_URL);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("btnBack", false);
            intent.putExtra("btnClose", false);
            intent.putExtra("closeOnClickOverlay", true);
            intent.putExtra("height", 65);
            intent.putExtra("isLoadFinishAlpha", true);
            RouteNavigator.openSignTopDialog(ActivityProvider.getInstance().getTopActivity(), "/app/web_dialog", intent);
        } else if (TextUtils.equals(e, "lookAdHome")) {
            // Only logs a line when adverts are enabled for this context; no screen is opened
            // here.
            if(AppPrefs.isAdvertEnabled(context)){
                AppLogger.log("adload-----后端信令");
            }
        } else if (TextUtils.equals(e, "pageLuyin")) {
            // The final true is what separates this call from openPageByType case 1, which calls
            // openEditInfo with false.
            RouteNavigator.openEditInfo(ActivityProvider.getInstance().getTopActivity(), -1, "", true);
        } else if (TextUtils.equals(e, "pageRealverify")) {
            RouteNavigator.openRealPersonTips(context == null ? ActivityProvider.getInstance().getTopActivity() : context);
        } else if (TextUtils.equals(e, "pageWithdraw")) {
            RouteNavigator.openMyIncome(context == null ? ActivityProvider.getInstance().getTopActivity() : context);
        } else if (TextUtils.equals(e, "firstRecharge")) {
            JSONObject jsonObject = null;
            try {
                // Any exception, not only JSONException, is caught here and leaves jsonObject
                // null.
                jsonObject = new JSONObject(params);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            Intent intent = new Intent();
            intent.putExtra("other_avatar", "default");
            // Without a parsed object the intent carries only other_avatar, so subTitle, descImg
            // and pageFrom 107 are sent only when params parse; missing keys become empty strings
            // through optString.
            if (jsonObject != null) {
                String subtitle = jsonObject.optString("subTitle");
                String descImg = jsonObject.optString("descImg");
                intent.putExtra("subTitle", subtitle);
                intent.putExtra("descImg", descImg);
                intent.putExtra("pageFrom", 107);
            }
            // The Context argument is used as given, with no fallback to the top activity, and
            // null is passed as the third argument.
            RouteNavigator.openDialogActivityNoKey(context, "/user/fast_pay", null, intent);
        } else if (TextUtils.equals(e, "phonographDetail")) {
            try {
                JSONObject jsonObject = new JSONObject(params == null ? "" : params);
                if (jsonObject.has("phonographId")) {
                    // A non-null context must be an Activity here, because it is cast before the
                    // detail page opens.
                    RouteNavigator.openPhonographDetail(context == null ? ActivityProvider.getInstance().getTopActivity() : (Activity) context, jsonObject.optString("phonographId"), null, 1);
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "pageUserHome")) {
            // Empty or null params still open the user page with an empty user id, while parsed
            // params without userId open nothing.
            if (TextUtils.isEmpty(params)) {
                RouteNavigator.openUserInfoSimple(context == null ? ActivityProvider.getInstance().getTopActivity() : context, "", "", "", sensorFrom);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.has("userId")) {
                    RouteNavigator.openUserInfoSimple(context == null ? ActivityProvider.getInstance().getTopActivity() : context, jsonObject.optString("userId"), "", "", sensorFrom);
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "pageAlbum")) {
            RouteNavigator.openMyPhotoAlbum(context == null ? ActivityProvider.getInstance().getTopActivity() : context, "", "", "");
        } else if (TextUtils.equals(e, "pageJiazu")) {
            RouteNavigator.openGroupRanking(context == null ? ActivityProvider.getInstance().getTopActivity() : context);
        } else if (TextUtils.equals(e, "pageHome")) {
            RouteNavigator.openMainWithChildCheck(context == null ? ActivityProvider.getInstance().getTopActivity() : context, 0);
        } else if (TextUtils.equals(e, "pageFeedHome")) {
            RouteNavigator.openMainWithChildCheck(context == null ? ActivityProvider.getInstance().getTopActivity() : context, 1);
        } else if (TextUtils.equals(e, "pageSignIn")) {
            RouteNavigator.openSignIn(context == null ? ActivityProvider.getInstance().getTopActivity() : context);
        } else if (TextUtils.equals(e, "c2c_chat")) {
            // A parse failure leaves object null and nothing opens; missing keys reach the chat as
            // empty strings, so {"reportUid":"42"} opens a chat with peer 42 and no nickname or
            // avatar.
            JSONObject object = null;
            try {
                object = new JSONObject(params == null ? "" : params);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            if (object != null) {
                String nickname = object.optString("reportNickname");
                String pic = object.optString("reportAvatar");
                RouteNavigator.openC2cChatDefault(context, object.optString("reportUid"), nickname, pic, "");
            }
        } else if (TextUtils.equals(e, "pagePublic")) {
            RouteNavigator.openChatSquare(context == null ? ActivityProvider.getInstance().getTopActivity() : context);
        } else if (TextUtils.equals(e, "pageHomeVerify")) {
            try {
                // This return inside try leaves dispatch entirely; the same empty-params guard
                // heads each group branch below.
                if (TextUtils.isEmpty(params)) return;
                JSONObject object = new JSONObject(params);
                if (object.has("GroupId")) {
                    RouteNavigator.openVerifyApply(context == null ? ActivityProvider.getInstance().getTopActivity() : context, object.optString("GroupId"));
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "membersManage")) {
            try {
                if (TextUtils.isEmpty(params)) return;
                JSONObject object = new JSONObject(params);
                // Both GroupId and groupRole are needed; the zeros, the empty string and -1 are
                // fixed arguments to the members screen.
                if (object.has("GroupId") && object.has("groupRole")) {
                    RouteNavigator.openMembersManage(context == null ? ActivityProvider.getInstance().getTopActivity() : context, 0,
                            0, object.optString("GroupId"), object.optString("groupRole"), "", -1);
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "groupAppoint")) {
            try {
                if (TextUtils.isEmpty(params)) return;
                JSONObject object = new JSONObject(params);
                if (object.has("GroupId") && object.has("groupRole")) {
                    RouteNavigator.openGroupAppoint(context == null ? ActivityProvider.getInstance().getTopActivity() : context, object.optString("GroupId"), object.optString("groupRole"));
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "groupForbidden")) {
            try {
                if (TextUtils.isEmpty(params)) return;
                JSONObject object = new JSONObject(params);
                if (object.has("GroupId")) {
                    RouteNavigator.openForbiddenRoster(context == null ? ActivityProvider.getInstance().getTopActivity() : context, object.optString("GroupId"));
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "groupEditInfo")) {
            try {
                if (TextUtils.isEmpty(params)) return;
                JSONObject object = new JSONObject(params);
                if (object.has("GroupId")) {
                    RouteNavigator.openGroupEditInfo(context == null ? ActivityProvider.getInstance().getTopActivity() : context, object.optString("GroupId"));
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "familyDetails")) {
            try {
                if (TextUtils.isEmpty(params)) return;
                JSONObject object = new JSONObject(params);
                if (object.has("GroupId")) {
                    RouteNavigator.openGroupInfo(context == null ? ActivityProvider.getInstance().getTopActivity() : context, object.optString("GroupId"), "", "");
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "vipPay")) {
            // false is passed as a fixed flag to the VIP pay page.
            RouteNavigator.openWebCustomer(context == null ? ActivityProvider.getInstance().getTopActivity() : context, false);

        } else if (TextUtils.equals(e, "goldPay")) {
            // sensorFrom is passed on, so the recharge screen receives the caller's source tag.
            RouteNavigator.openRechargeGolds(context == null ? ActivityProvider.getInstance().getTopActivity() : context, sensorFrom);
        } else if (TextUtils.equals(e, "pageFeedInfo")) {
            try {
                if (TextUtils.isEmpty(params)) return;
                JSONObject object = new JSONObject(params);
                // The key here is snake_case feed_id, unlike the camelCase keys of the other
                // branches.
                if (object.has("feed_id")) {
                    RouteNavigator.openTrendDetail(context == null ? ActivityProvider.getInstance().getTopActivity() : context, object.optString("feed_id"));
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "newGift")) {
            try {
                if (TextUtils.isEmpty(params)) return;
                JSONObject object = new JSONObject(params);
                // id and price are both required, and the top activity must exist because it
                // supplies both string resources and starts the picker; it is looked up again for
                // each argument.
                if (object.has("id") && object.has("price")) {
                    if (ActivityProvider.getInstance().getTopActivity() == null) return;
                    // Fixed arguments are request code 101, the ic_rmb icon, payment kind
                    // "goldPay", the value 1 and an empty source tag; price and id come from
                    // params as strings.
                    RouteNavigator.openPayWaySelect(ActivityProvider.getInstance().getTopActivity(),
                            101, ActivityProvider.getInstance().getTopActivity().getString(R.string.select_pay_type),
                            R.drawable.ic_rmb, ActivityProvider.getInstance().getTopActivity().getString(R.string.gold_balance),
                            object.optString("price"), "goldPay"
                            , object.optString("id"), 1, "");
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "luckyDrawPay")) {
            try {
                if (TextUtils.isEmpty(params)) return;
                JSONObject object = new JSONObject(params);
                // Same as newGift, but "type" is also required and is forwarded as the last
                // argument of the typed variant.
                if (object.has("id") && object.has("price") && object.has("type")) {
                    if (ActivityProvider.getInstance().getTopActivity() == null) return;
                    RouteNavigator.openPayWaySelectWithType(ActivityProvider.getInstance().getTopActivity(),
                            101, ActivityProvider.getInstance().getTopActivity().getString(R.string.select_pay_type),
                            R.drawable.ic_rmb, ActivityProvider.getInstance().getTopActivity().getString(R.string.gold_balance),
                            object.optString("price"), "goldPay"
                            , object.optString("id"), 1, "", object.optString("type"));
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

        } else if (TextUtils.equals(e, "pointDetail")) {
            RouteNavigator.openIntegralDetails(context == null ? ActivityProvider.getInstance().getTopActivity() : context);
        } else if (TextUtils.equals(e, "coinDetail")) {
            RouteNavigator.openGoldFlowDetails(context == null ? ActivityProvider.getInstance().getTopActivity() : context);
        } else if (TextUtils.equals(e, "pageChat")) {
            try {
                JSONObject object = new JSONObject(params == null ? "" : params);
                // All three conv keys are required; convType "2", or the number 2, which optString
                // converts, opens a group chat, and any other value opens a one-to-one chat in
                // which convImg defaults to "" and convAction to 0.
                if (object.has("convId") && object.has("convType") && object.has("convTitle")) {
                    if (TextUtils.equals(object.optString("convType"), "2"))
                        RouteNavigator.openGroupChatWithFlag(context == null ? ActivityProvider.getInstance().getTopActivity() : context, object.optString("convId"), object.optString("convTitle"), "", false);
                    else
                        RouteNavigator.openC2cChat(context == null ? ActivityProvider.getInstance().getTopActivity() : context,
                                object.optString("convId"), object.optString("convTitle"),
                                object.has("convImg") ? object.optString("convImg") : "", object.has("convAction") ? object.optInt("convAction") : 0, sensorFrom);
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "familyHot")) {
            // Index 2 of openMainWithChildCheck; pageHome uses 0 and pageFeedHome uses 1.
            RouteNavigator.openMainWithChildCheck(context == null ? ActivityProvider.getInstance().getTopActivity() : context, 2);
        } else if (TextUtils.equals(e, "messagePage")) {
            JSONObject object = null;
            int pos = 0;
            try {
                object = new JSONObject(params == null ? "" : params);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            if (object != null) {
                // optInt yields 0 when position is missing, and a parse failure also keeps pos at
                // 0, so tab 3 still opens; {"position":2} opens tab 3 at position 2.
                pos = object.optInt("position");
            }
            RouteNavigator.openMainTab(context == null ? ActivityProvider.getInstance().getTopActivity() : context, 3, pos);
        } else if (TextUtils.equals(e, "voicePartyJumpRoom")) {
            try {
                JSONObject object = new JSONObject(params == null ? "" : params);
                // A missing or empty roomId falls back to the live square; otherwise the room is
                // opened with that id and the value 1.
                if (!object.has("roomId") || TextUtils.isEmpty(object.optString("roomId"))) {
                    RouteNavigator.openLiveSquare(context == null ? ActivityProvider.getInstance().getTopActivity() : context);
                } else {
                    RouteNavigator.openLiveRoom(context == null ? ActivityProvider.getInstance().getTopActivity() : context, 1, object.optString("roomId"), "", "", "");
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "shareVoiceParty")) {
            try {
                JSONObject object = new JSONObject(params);
                // Both roomId and ownerId must be present, but their values are not checked for
                // emptiness, so {"roomId":"","ownerId":"7"} still opens a room.
                if (!object.has("roomId") || !object.has("ownerId")) {
                    RouteNavigator.openLiveSquare(context == null ? ActivityProvider.getInstance().getTopActivity() : context);
                } else {
                    String room = object.optString("roomId");
                    String userId = object.optString("ownerId");
                    RouteNavigator.openLiveRoom(context == null ? ActivityProvider.getInstance().getTopActivity() : context, 1, room, "", userId, "");
                }
            } catch (Exception exception) {
                // Any exception, including a parse failure, is printed and nothing opens.
                exception.printStackTrace();
            }
        } else if (TextUtils.equals(e, "voicePartyJumpRoom")) {
            try {
                JSONObject object = new JSONObject(params == null ? "" : params);
                if (!object.has("roomId") || TextUtils.isEmpty(object.optString("roomId"))) {
                    RouteNavigator.openLiveSquare(context == null ? ActivityProvider.getInstance().getTopActivity() : context);
                } else {
                    RouteNavigator.openLiveRoom(context == null ? ActivityProvider.getInstance().getTopActivity() : context, 1, object.optString("roomId"), "", "", "");
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "voiceParty")) {
            // This call and several below use the context as given, without the top-activity
            // fallback.
            RouteNavigator.openLiveSquare(context);
        } else if (TextUtils.equals(e, "editGreeting")) {
            RouteNavigator.openEditGreeting(context);
        } else if (TextUtils.equals(e, "onJoinGroup")) {
            if (TextUtils.isEmpty(params)) return;
            try {
                JSONObject object = new JSONObject(params);
                if (object.has("GroupId")) {
                    // get(...).toString() accepts both numeric and string ids, so 123 becomes
                    // "123".
                    DialogFragment fragment = RouteNavigator.getGroupJoinDialog(context == null ? ActivityProvider.getInstance().getTopActivity() : context, object.get("GroupId").toString());
                    // The dialog is built with the fallback context but shown only when the passed
                    // context itself is a FragmentActivity, whose fragment manager it needs; a
                    // null context builds the dialog without showing it.
                    if (context instanceof FragmentActivity) {
                        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "groupJoin");
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else if (TextUtils.equals(e, "toGiveGift")) {
            try {
                if (TextUtils.isEmpty(params)) return;
                JSONObject object = new JSONObject(params);
                if (object.has("GroupId")) {
                    // As with onJoinGroup, a numeric GroupId is turned into its string form before
                    // the group chat opens.
                    RouteNavigator.openGroupChatWithBean(context == null ? ActivityProvider.getInstance().getTopActivity() : context, object.get("GroupId").toString(), "", "", false);
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else if (TextUtils.equals(e, "videoMatch")) {
            // The value 0 and sensorFrom are passed unchanged to the video match screen.
            RouteNavigator.openVideoMatchWithAction(context, 0, sensorFrom);
        } else if (TextUtils.equals(e, "beautySet")) {
            RouteNavigator.openBeautySetOrBusy(context);
        } else if (TextUtils.equals(e, "pageMobile")) {
            RouteNavigator.openMobileBind(context);
        } else if (TextUtils.equals(e, "publiAccout")) {
            RouteNavigator.openPublicAccount(context);
        } else if (TextUtils.equals(e, "wechat_code_dialog")) {
            // Fixed texts are packed into a WechatDialogBean and passed under the "object" extra
            // to the dialog route; the final true is passed unchanged.
            WechatDialogBean wechatDialogBean = new WechatDialogBean();
            wechatDialogBean.setTitle("微信提醒领奖励");
            wechatDialogBean.setSubTitle("关注官方微信公众号，可以在微信提醒你领取会员奖励");
            wechatDialogBean.setTips("扫码将自动绑定账号，切勿发给别人！");
            Intent intents = new Intent().putExtra("object", wechatDialogBean);
            RouteNavigator.openDialogWithIntents(ActivityProvider.getInstance().getTopActivity(), "/user/publi_accout_fragment", null, intents, true);
        } else if (TextUtils.equals(e, "userSignIn")) {
            DialogFragment fragment = RouteNavigator.getUserSignDialog(context == null ? ActivityProvider.getInstance().getTopActivity() : context);
            // Same show rule as onJoinGroup: the sign dialog appears only when the passed context
            // is a FragmentActivity.
            if (context instanceof FragmentActivity) {
                fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "userSign");
            }
        } else if (TextUtils.equals(e, "mineGuardian")) {
            RouteNavigator.openGuardianList(context);
        } else if (TextUtils.equals(e, "videoShowUpload")) {
            RouteNavigator.openVideoShowUpload(ActivityProvider.getInstance().getTopActivity(), null);
        } else if (TextUtils.equals(e, "VideoMatchActivity")) {
            // Opens from the top activity with 0, an empty string and a fixed title text, ignoring
            // params and sensorFrom.
            RouteNavigator.openVideoMatch(ActivityProvider.getInstance().getTopActivity(), 0, "", "视频呼叫");

        } else if (TextUtils.equals(e, "WechatPublicDialog")) {
            WechatDialogBean wechatDialogBean = new WechatDialogBean();
            wechatDialogBean.setTitle("公众号每天免费抽奖");
            wechatDialogBean.setSubTitle("金币、会员、礼物等丰厚奖励等你拿！");
            wechatDialogBean.setTips("扫码将自动绑定账号，切勿发给别人！");
            // Only the description depends on the logged-in user's gender; title, subtitle and
            // tips are fixed.
            if (LoginUserService.getInstance().isMale()) {
                wechatDialogBean.setDesc("关注官方公众号【示例公司旗下社交平台】");
            } else {
                wechatDialogBean.setDesc("关注官方公众号【示例科技】");
            }
            Intent intents = new Intent().putExtra("object", wechatDialogBean);
            RouteNavigator.openDialogWithIntents(ActivityProvider.getInstance().getTopActivity(), "/user/publi_accout_fragment", null, intents, true);
        } else if (TextUtils.equals(e, "RealNameAuth")) {
            // isGoNewAuth chooses between the newer real-person auth screen and the photo-upload
            // flow with mode 2; both receive sensorFrom through safeString.
            if (RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()) {
                RouteNavigator.openPeopleRealAuth(ActivityProvider.getInstance().getTopActivity(), DebugPrinter.safeString(sensorFrom), false);
            } else {
                RouteNavigator.openGirlUploadPhotoWithPay(ActivityProvider.getInstance().getTopActivity(), 2, DebugPrinter.safeString(sensorFrom), true);
            }

        }
    }

    /**
     * Handles only the "superBag" command, and any other e does nothing. It works like the newGift
     * branch of dispatch, but the request code comes from the caller, the payment kind is
     * "luckyBag" and sensorFrom is forwarded as the last argument.
     */
    public static void handleSuperBag(String e, String params, int requestCode,String sensorFrom) {
            if (TextUtils.equals(e, "superBag")) {
                try {
                    if (TextUtils.isEmpty(params)) return;
                    JSONObject object = new JSONObject(params);
                    if (object.has("id") && object.has("price")) {
                        // The top activity must exist, since it supplies the strings and starts
                        // the picker.
                        if(ActivityProvider.getInstance().getTopActivity() == null) return;
                        RouteNavigator.openPayWaySelect(ActivityProvider.getInstance().getTopActivity(),
                                requestCode, ActivityProvider.getInstance().getTopActivity().getString(R.string.select_pay_type),
                                R.drawable.ic_rmb, ActivityProvider.getInstance().getTopActivity().getString(R.string.gold_balance),
                                object.optString("price"), "luckyBag"
                                , object.optString("id"), 1,sensorFrom);
                    }

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
    }

    /**
     * Opens the pay-way route through ARouter for a result, so navigation(context, requestCode)
     * delivers the outcome to that activity's onActivityResult. goodsId and goodsPrice are
     * required; goodsIcon, goodsName and goodsType become empty strings when absent, userId
     * defaults to "", number is always 1 and sensorForm is sent as "result".
     */
    public static void openPayWaySelect(Activity context, String params, String sensorForm, int requestCode) {
        try {
            if (TextUtils.isEmpty(params)) return;
            JSONObject object = new JSONObject(params);
            if (object.has("goodsId") && object.has("goodsPrice")) {
                // The title is read from the top activity, not from the context argument, so a top
                // activity must exist when this runs.
                ARouter.getInstance().build("/user/pay_way_select").withString("title", ActivityProvider.getInstance().getTopActivity().getString(R.string.select_pay_type)).withString("url", object.optString("goodsIcon")).
                        withString("text", object.optString("goodsName")).withString("price", object.optString("goodsPrice")).withString("type", object.optString("goodsType")).
                        withString("id", object.optString("goodsId")).withInt("number", 1).withString("user_id", object.has("userId") ? object.optString("userId") : "").
                        withString("result", sensorForm).
                        navigation(context, requestCode);
            }

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Maps a page code to a screen, always opened from the top activity with -1: 1 is the info
     * editor, 2 the public account page, 3 openMyFeed and 4 openSchoolDetail; any other value,
     * including 0, opens nothing.
     */
    public static void openPageByType(int type) {
        switch (type) {
            case 1:
                RouteNavigator.openEditInfo(ActivityProvider.getInstance().getTopActivity(), -1, "", false);
                break;
            case 2:
                RouteNavigator.openPublicAccountPage(ActivityProvider.getInstance().getTopActivity(), -1);
                break;
            case 3:
                RouteNavigator.openMyFeed(ActivityProvider.getInstance().getTopActivity(), -1);
                break;
            case 4:
                RouteNavigator.openSchoolDetail(ActivityProvider.getInstance().getTopActivity(), -1);
                break;
        }
    }
}
