/*
 * Static builders for outgoing custom messages. The String-returning ones serialize a payload,
 * wrap it with a type code through buildCustomMessage and return the envelope JSON; the others
 * return a filled payload object that the caller still has to wrap. Each call creates its own
 * Gson, so the builders share no state.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifBean;

import java.util.List;

/**
 * 自定义消息构造器，便于维护修改 data 的组装方式
 */
public class CustomMessageUtil {

    /**
     * Gson writes only the instance fields type and custom_data, skipping the static constants, so
     * this returns e.g. {"type":1301,"custom_data":"..."}.
     */
    public static String buildCustomMessage(int type, String customDta) {
        CustomMessage customMessage = new CustomMessage(type, customDta);
        return new Gson().toJson(customMessage);
    }



    /**
     * Writes the key GroupId with a capital G, while buildInviteJoinGroupMsg writes groupId; both
     * use passiveUserID, so readers must match each spelling.
     */
    public static String buildCustomBeatMessage(String groupId, String passiveUserId) {
        JsonObject customMsgInfo = new JsonObject();
        customMsgInfo.addProperty("GroupId", groupId);
        customMsgInfo.addProperty("passiveUserID", passiveUserId);
        return buildCustomMessage(CustomMessage.MSG_TYPE_BEAT, customMsgInfo.toString());
    }




    public static CustomMsgSVGAData buildCustomSVGAMessage(String svga, String endImage){
        CustomMsgSVGAData customMsgSVGAData = new CustomMsgSVGAData();
        customMsgSVGAData.setSvga(svga);
        customMsgSVGAData.setEndImage(endImage);
        // Width and height are fixed at 80 whatever the SVGA or end image is.
        customMsgSVGAData.setW(80);
        customMsgSVGAData.setH(80);
        return customMsgSVGAData;
    }

    /**
     * gifBean and its getThumb() result must be non-null, or this throws a NullPointerException;
     * getThumb() is called four times, once per copied field.
     */
    public static CustomMsgGifData buildCustomGifMessage(String text, GifBean gifBean) {
        CustomMsgGifData customMsgInfo = new CustomMsgGifData();
        customMsgInfo.setText(text);
        customMsgInfo.setGifId(gifBean.getId());
        customMsgInfo.setGif(gifBean.getThumb().getGif());
        customMsgInfo.setWebp(gifBean.getThumb().getWebp());
        customMsgInfo.setW(gifBean.getThumb().getW());
        customMsgInfo.setH(gifBean.getThumb().getH());
        return customMsgInfo;
    }



    public static String buildInviteJoinGroupMsg(String groupId, String passiveUserId) {
        JsonObject customMsgInfo = new JsonObject();
        customMsgInfo.addProperty("groupId", groupId);
        customMsgInfo.addProperty("passiveUserID", passiveUserId);
        return buildCustomMessage(CustomMessage.MSG_TYPE_INVITE_JOIN_FAMILY, customMsgInfo.toString());
    }


    /**
     * The heartbeat object is turned to JSON first and then embedded as a string, so it appears
     * escaped inside custom_data.
     */
    public static String buildVoiceCallHeartBeatMessage(CustomMsgCallHeartData customMsgCallHeartData) {
        return buildCustomMessage(CustomMessage.MSG_TYPE_VOICE_CALL_HEART_BEAT, new Gson().toJson(customMsgCallHeartData));
    }

    public static String buildLorsaFenHeartBeatMessage(CustomMsgLorsaFenData customMsgLorsaFenData) {
        return buildCustomMessage(CustomMessage.MSG_TYPE_VOICE_MATCH, new Gson().toJson(customMsgLorsaFenData));
    }


    /**
     * fromAccount is whoever V2TIMManager reports as logged in at call time; the result is a
     * payload object, not wrapped JSON.
     */
    public static CustomMsgMakerTopData buildTextTopMessage(String groupId, String text) {
        CustomMsgMakerTopData customMsgMakerTopData = new CustomMsgMakerTopData();
        customMsgMakerTopData.text = text;
        customMsgMakerTopData.GroupId = groupId;
        customMsgMakerTopData.fromAccount = V2TIMManager.getInstance().getLoginUser();
        return customMsgMakerTopData;
    }

    public static String buildTextAitMessage(String text, String groupId, List<CustomMsgAboutUser> user) {
        CustomMsgMakerAitData customMsgMakerAitData = new CustomMsgMakerAitData();
        customMsgMakerAitData.text = text;
        customMsgMakerAitData.GroupId = groupId;
        customMsgMakerAitData.aceTex = user;

        // Serializes immediately, so changes to the user list after this call do not reach the
        // returned string.
        return buildCustomMessage(CustomMessage.MSG_TYPE_GROUP_AIT, new Gson().toJson(customMsgMakerAitData));
    }

    public static CustomMsgMakerPrivateData buildTextPrivateMessage(String text, String groupId, List<CustomMsgAboutUser> user) {
        CustomMsgMakerPrivateData customMsgMakerPrivateData = new CustomMsgMakerPrivateData();
        customMsgMakerPrivateData.text = text;
        customMsgMakerPrivateData.GroupId = groupId;
        customMsgMakerPrivateData.privateData = user;
        return customMsgMakerPrivateData;
    }
    public static String buildCommonTips(String text){
        CustomMsgLinkTextData customMsgLinkTextData = new CustomMsgLinkTextData();
        customMsgLinkTextData.text = text;
        // Only text is set; the result is sent under MSG_TYPE_TIPS_COMMON (1301).
        return buildCustomMessage(CustomMessage.MSG_TYPE_TIPS_COMMON,new Gson().toJson(customMsgLinkTextData));

    }


}
