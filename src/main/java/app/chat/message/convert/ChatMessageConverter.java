/*
 * Turns Tencent IM SDK V2TIMMessage objects into the UI kit's MessageInfo objects and drops the
 * ones the chat should not show. toMessageInfo and toMessageInfoList enter through
 * elementToMessageInfo, which needs the context held by ImSdkFacade and then calls
 * createNormalMessageInfo. That method fills sender, time and ownership through fillCommonFields,
 * picks the element getter by element type, and walks the element chain through
 * setNormalMessageContent. Custom elements go on to createCustomMessageInfo, which parses JSON
 * with Gson and sets a message type, extra text and extra data. A message left with type 1 is
 * returned as null, so it is hidden.
 */
package app.chat.message.convert;

import lib.im.chat.support.core.util.ImLogger;
import app.conversation.ImSdkFacade;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.ExpressionInfoBean;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMergerElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgCarData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgLinkUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgMakerAitData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTipsRewardData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

//IM SDK的消息模型转换为MessageInfo
public class ChatMessageConverter {
    public static final String TAG = "ChatMessageConverter";

    /**
     * Returns true only when userId occurs in users as a whole token, meaning the characters on
     * both sides are not letters, digits, '_' or '-'. For example, with users "a12,a1" and userId
     * "a1", the hit at 0 fails because '1' follows it, and the hit at 4 passes because ',' comes
     * before it and the string ends after it.
     */
    public static boolean containsUserId(String users, String userId){
        int from = 0;
        int index;
        while ((index = users.indexOf(userId, from)) >= 0){
            int end = index + userId.length();
            if ((index == 0 || !isUserIdChar(users.charAt(index - 1)))
                    && (end == users.length() || !isUserIdChar(users.charAt(end)))){
                return true;
            }
            // Resumes one character past the rejected hit, so overlapping occurrences are still
            // checked.
            from = index + 1;
        }
        return false;
    }

    private static boolean isUserIdChar(char c){
        return Character.isLetterOrDigit(c) || c == '_' || c == '-';
    }

    /**
     * Copies id, time, group flag and sender onto messageInfo and decides whether the current
     * login user sent it. A null messageInfo is ignored, but timMessage is read without a check.
     */
    public static void fillCommonFields(MessageInfo messageInfo,V2TIMMessage timMessage){
        if (messageInfo == null){
            return;
        }
        boolean isGroup = !TextUtils.isEmpty(timMessage.getGroupID());
        String sender = timMessage.getSender();
        // A message with no sender is credited to the local user: the SDK login user if one is
        // set, otherwise the id from LoginUserService.
        if (TextUtils.isEmpty(sender)){
            if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())){
                sender = LoginUserService.getInstance().getId();
            }else {
                sender = V2TIMManager.getInstance().getLoginUser();
            }
        }
        // Uses the same fallback as the sender, so a message with no sender always counts as the
        // user's own.
        String loginUserId = TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())
                ? LoginUserService.getInstance().getId() :V2TIMManager.getInstance().getLoginUser();

        messageInfo.setTimMessage(timMessage);
        messageInfo.setGroup(isGroup);
        messageInfo.setId(timMessage.getMsgID());
        messageInfo.setFromUser(sender);
        messageInfo.setMsgTime(timMessage.getTimestamp());
        messageInfo.setSelf(sender.equals(loginUserId));
    }

    /**
     * Converts each message with toMessageInfo and skips the nulls it returns. The result is null
     * only for a null input list, and an empty input gives an empty list.
     */
    public static List<MessageInfo> toMessageInfoList(List<V2TIMMessage> v2TIMMessageList, boolean z){
        if (v2TIMMessageList == null){
            return null;
        }
        List<MessageInfo> messageInfoList = new ArrayList<>();
        for (V2TIMMessage v2TIMMessage:v2TIMMessageList){
            MessageInfo messageInfo = toMessageInfo(v2TIMMessage);
            if (messageInfo != null){
                //表情消息不放入列表
                if (messageInfo.getMsgType() == 4375){
                    continue;
                }
                messageInfoList.add(messageInfo);
            }
        }
        return messageInfoList;
    }

    /**
     * Parses the custom element's bytes as a CustomMessage JSON and branches on its type to set
     * msgType, extra and extraData. Empty data, the "group_create" marker, typing signals and JSON
     * that cannot be parsed all return without touching messageInfo.
     */
    public static void createCustomMessageInfo(Context context,MessageInfo messageInfo,V2TIMCustomElem v2TIMCustomElem){
        if (v2TIMCustomElem.getData() == null || v2TIMCustomElem.getData().length == 0){
            return;
        }
        if (new String(v2TIMCustomElem.getData()).equals("group_create")){
            return;
        }
        if (MessageInfoUtil.isTyping(v2TIMCustomElem.getData())){
            return;
        }
        ImLogger.i(TAG,"createCustomMessageInfo customElem data: " + new String(v2TIMCustomElem.getData()));
        CustomMessage customMessage = null;
        Gson gson = new Gson();
        try {
            // A parse failure is swallowed and leaves customMessage null, which the next check
            // turns into a silent return.
            customMessage = gson.fromJson(new String(v2TIMCustomElem.getData()),CustomMessage.class);
        }catch (Exception e){

        }
        if (customMessage == null){
            return;
        }
        //消息类型为1表示不展示该消息
        switch (customMessage.type){
            // Each branch below parses custom_data into its own data class. Inside the try, a null
            // or bad custom_data throws, and the catch leaves the message type as it already was.
            case 1301:
            case 1306:
                CustomMsgLinkTextData customMsgLinkTextData = null;
                try {
                    customMsgLinkTextData = gson.fromJson(customMessage.custom_data,CustomMsgLinkTextData.class);
                    // Hides the message when the login user is not a whole-token match in toUsers.
                    // The break leaves the switch, so msgType stays 1 and the message is later
                    // dropped as hidden.
                    if (!TextUtils.isEmpty(customMsgLinkTextData.toUsers) && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())){
                        if (!containsUserId(customMsgLinkTextData.toUsers, V2TIMManager.getInstance().getLoginUser())){
                            messageInfo.setMsgType(1);
                            messageInfo.remove();
                            break;
                        }
                    }
                    // Also hides the message when the login user is listed in excludeUsers. Both
                    // filters are skipped if no SDK login user is set.
                    if (!TextUtils.isEmpty(customMsgLinkTextData.excludeUsers) && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())){
                        if (containsUserId(customMsgLinkTextData.excludeUsers, V2TIMManager.getInstance().getLoginUser())){
                            messageInfo.setMsgType(1);
                            messageInfo.remove();
                            break;
                        }
                    }
                    // Only a message that passes both filters gets its display type and its link
                    // text from CustomMsgLinkUtil.
                    messageInfo.setMsgType(8192);
                    messageInfo.setExtraData(customMsgLinkTextData);
                    messageInfo.setExtra(CustomMsgLinkUtil.getLinkExtra(customMsgLinkTextData));
                }catch (Exception e){
                }
                break;
            case 1101:
            case 2101:
            case 1111:
                // Type and the gift label are set before parsing, so a gift whose payload fails to
                // parse still shows, just without extraData.
                messageInfo.setMsgType(4354);
                messageInfo.setExtra(context.getString(R.string.msg_type_gift));
                try {
                    CustomMsgGiftData customMsgGiftData = gson.fromJson(customMessage.custom_data,CustomMsgGiftData.class);
                    // Shows the sender's nickname on the gift and falls back to the sender id when
                    // the nickname is empty.
                    customMsgGiftData.from_name = TextUtils.isEmpty(messageInfo.getTimMessage().getNickName()) ? messageInfo.getFromUser() : messageInfo.getTimMessage().getNickName();
                    messageInfo.setExtraData(customMsgGiftData);
                }catch (Exception e){

                }
                break;
            // Stores the raw custom_data as attached user info but sets no message type, so the
            // type stays as it was when this method was called.
            case 1401:
                if (!TextUtils.isEmpty(customMessage.custom_data)){
                    messageInfo.setAttachUserInfo(customMessage.custom_data);
                }
                break;
            // Like the gift branch, the type and label are set first and the parsed payload is
            // added only if parsing succeeds.
            case 1122:
                messageInfo.setMsgType(4355);
                messageInfo.setExtra(context.getString(R.string.msg_type_airdrop));
                try {
                    CustomMsgAirdropData customMsgAirdropData = gson.fromJson(customMessage.custom_data,CustomMsgAirdropData.class);
                    messageInfo.setExtraData(customMsgAirdropData);
                }catch (Exception e){

                }
                break;
            // Same recipient and exclusion filtering as 1301/1306, but a passing message gets type
            // 8201.
            case 1309:
                CustomMsgLinkTextData customMsgLinkTextData2;
                try {
                    customMsgLinkTextData2 = (CustomMsgLinkTextData) gson.fromJson(customMessage.custom_data,CustomMsgLinkTextData.class);
                    if (!TextUtils.isEmpty(customMsgLinkTextData2.toUsers) && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())){
                        if (!containsUserId(customMsgLinkTextData2.toUsers, V2TIMManager.getInstance().getLoginUser())){
                            messageInfo.setMsgType(1);
                            messageInfo.remove();
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(customMsgLinkTextData2.excludeUsers) && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())){
                        if (containsUserId(customMsgLinkTextData2.excludeUsers, V2TIMManager.getInstance().getLoginUser())){
                            messageInfo.setMsgType(1);
                            messageInfo.remove();
                            break;
                        }
                    }
                    messageInfo.setMsgType(8201);
                    messageInfo.setExtraData(customMsgLinkTextData2);
                    messageInfo.setExtra(CustomMsgLinkUtil.getLinkExtra(customMsgLinkTextData2));
                }catch (Exception e){
                }
                break;
            // The same to/exclude filtering applied to CustomMsgMakerAitData. The shown text comes
            // from the payload's text field, not from a string resource.
            case 1136:
            case 1112:
                CustomMsgMakerAitData customMsgMakerAitData;
                try {
                    customMsgMakerAitData = gson.fromJson(customMessage.custom_data,CustomMsgMakerAitData.class);
                    if (!TextUtils.isEmpty(customMsgMakerAitData.toUsers) && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())){
                        if (!containsUserId(customMsgMakerAitData.toUsers, V2TIMManager.getInstance().getLoginUser())){
                            messageInfo.setMsgType(1);
                            messageInfo.remove();
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(customMsgMakerAitData.excludeUsers) && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())){
                        if (containsUserId(customMsgMakerAitData.excludeUsers, V2TIMManager.getInstance().getLoginUser())){
                            messageInfo.setMsgType(1);
                            messageInfo.remove();
                            break;
                        }
                    }
                    messageInfo.setMsgType(4352);
                    messageInfo.setExtraData(customMsgMakerAitData);
                    messageInfo.setExtra(customMsgMakerAitData.text);
                }catch (Exception e){
                }
                break;
            // An empty custom_data leaves the message untouched. Otherwise type 8208 is set first,
            // and the text and extraData come from the parsed payload.
            case 1310:
                if (!TextUtils.isEmpty(customMessage.custom_data)){
                    messageInfo.setMsgType(8208);
                    try {
                        CustomMsgTipsRewardData customMsgTipsReward = gson.fromJson(customMessage.custom_data,CustomMsgTipsRewardData.class);
                        messageInfo.setExtra(customMsgTipsReward.text);
                        messageInfo.setExtraData(customMsgTipsReward);
                    }catch (Exception e){

                    }
                }
                break;
            // Type and label come first, so the message shows even if its payload fails to parse.
            case 1115:
                messageInfo.setMsgType(4357);
                messageInfo.setExtra(context.getString(R.string.msg_type_red_packet));
                try {
                    CustomMsgRedPacketData customMsgRedPacketData = gson.fromJson(customMessage.custom_data,CustomMsgRedPacketData.class);
                    messageInfo.setExtraData(customMsgRedPacketData);
                }catch (Exception e){

                }
                break;
            // Parses with a new Gson instance rather than the shared one. The outcome is the same:
            // type and label first, then the payload if it parses.
            case 1133:
                messageInfo.setMsgType(4369);
                messageInfo.setExtra(context.getString(R.string.msg_type_car));
                try {
                    CustomMsgCarData smartContractData = new Gson().fromJson(customMessage.custom_data,CustomMsgCarData.class);
                    messageInfo.setExtraData(smartContractData);
                }catch (Exception e){

                }
                break;
            // Keeps the raw payload in customData as well as the parsed ExpressionInfoBean. A type
            // 4375 message passes createNormalMessageInfo but is left out by toMessageInfoList.
            case 1465:
                if (!TextUtils.isEmpty(customMessage.custom_data)){
                    messageInfo.setCustomData(customMessage.custom_data);
                    messageInfo.setMsgType(4375);
                    try {
                        ExpressionInfoBean expressionInfoBean = gson.fromJson(customMessage.custom_data,ExpressionInfoBean.class);
                        messageInfo.setExtraData(expressionInfoBean);
                    }catch (Exception e){

                    }
                    // remove() is called here even after a successful parse, unlike the filtered
                    // branches where it goes with type 1.
                    messageInfo.remove();
                }
                break;
            // An unknown custom type becomes type 1, which createNormalMessageInfo turns into a
            // null result.
            default:
                messageInfo.setMsgType(1);
                break;
        }
        ImLogger.i(TAG,"createCustomMessageInfo msgExtra: " + messageInfo.getExtra());
    }
    
    /**
     * Sets msgType and a localized summary in extra for one element, chosen by its runtime class.
     * Only text elements keep their own content. Custom elements are passed to
     * createCustomMessageInfo, and an unrecognized element class leaves messageInfo unchanged.
     */
    public static void setNormalMessageContent(Context context,MessageInfo messageInfo,V2TIMElem elem){
        ImLogger.i(TAG, "setNormalMessageContent");
        if (elem instanceof V2TIMTextElem){
            //文本消息
            V2TIMTextElem v2TIMTextElem = (V2TIMTextElem) elem;
            messageInfo.setMsgType(4096);
            messageInfo.setExtra(v2TIMTextElem.getText());
            ImLogger.i(TAG, "setNormalMessageContent V2TIMTextElem - " + v2TIMTextElem.getText());
        }else if (elem instanceof V2TIMImageElem){
            //图片消息
            V2TIMImageElem v2TIMImageElem = (V2TIMImageElem) elem;
            messageInfo.setMsgType(4098);
            messageInfo.setExtra(context.getString(R.string.msg_type_image));
        }else if (elem instanceof V2TIMSoundElem){
            //语音消息
            V2TIMSoundElem v2TIMSoundElem = (V2TIMSoundElem) elem;
            messageInfo.setMsgType(4099);
            messageInfo.setExtra(context.getString(R.string.msg_type_audio));
        }else if (elem instanceof V2TIMVideoElem){
            //视频消息
            V2TIMVideoElem v2TIMVideoElem = (V2TIMVideoElem) elem;
            messageInfo.setMsgType(4100);
            messageInfo.setExtra(context.getString(R.string.msg_type_video));
        }else if (elem instanceof V2TIMFileElem){
            //文件消息
            V2TIMFileElem v2TIMFileElem = (V2TIMFileElem) elem;
            messageInfo.setMsgType(4101);
            messageInfo.setExtra(context.getString(R.string.msg_type_file));
        }else if (elem instanceof V2TIMLocationElem){
            //地址消息
            V2TIMLocationElem v2TIMLocationElem = (V2TIMLocationElem) elem;
            messageInfo.setMsgType(4102);
            messageInfo.setExtra(context.getString(R.string.msg_type_location));
        }else if (elem instanceof V2TIMFaceElem){
            //自定义表情消息
            V2TIMFaceElem v2TIMFaceElem = (V2TIMFaceElem) elem;
            messageInfo.setMsgType(4103);
            messageInfo.setExtra(context.getString(R.string.msg_type_custom_face));
        }else if (elem instanceof V2TIMMergerElem){
            //合并转发消息
            V2TIMMergerElem v2TIMMergerElem = (V2TIMMergerElem) elem;
            messageInfo.setMsgType(4097);
            messageInfo.setExtra(context.getString(R.string.msg_type_merger));
        }else if (elem instanceof V2TIMCustomElem){
            //自定义消息
            V2TIMCustomElem v2TIMCustomElem = (V2TIMCustomElem) elem;
            // The custom branch can set type 1 to mark the message as hidden.
            createCustomMessageInfo(context,messageInfo,v2TIMCustomElem);
        }
    }

    /**
     * Returns null for a null message, status 4 or element type 0. Otherwise it delegates to
     * elementToMessageInfo, which runs the same check again.
     */
    public static MessageInfo toMessageInfo(V2TIMMessage v2TIMMessage){
        if (v2TIMMessage == null || v2TIMMessage.getStatus() == 4 || v2TIMMessage.getElemType() == 0){
            return null;
        }
        return elementToMessageInfo(v2TIMMessage);
    }

    /**
     * Builds a MessageInfo from the element type the caller passes in. It returns null when that
     * type has no matching getter, the getter returns null, or processing ends with type 1.
     */
    public static MessageInfo createNormalMessageInfo(Context context,int ele,V2TIMMessage v2TIMMessage){
        ImLogger.i(TAG, "createNormalMessageInfo elemType\uff1a" + ele);
        //返回一个基本的messageInfo对象
        MessageInfo messageInfo = new MessageInfo();
        fillCommonFields(messageInfo,v2TIMMessage);
        //根据消息元素类型，会返回不同的对象，比如V2TIMTextElem
        V2TIMElem v2TIMElem = null;
        // Maps the SDK element type to its getter: 1 text, 2 custom, 3 image, 4 sound, 5 video, 6
        // file, 7 location, 8 face, 10 merger. Any other value leaves the element null.
        switch (ele){
            case 1:
                v2TIMElem = v2TIMMessage.getTextElem();
                break;
            case 3:
                v2TIMElem = v2TIMMessage.getImageElem();
                break;
            case 2:
                v2TIMElem = v2TIMMessage.getCustomElem();
                break;
            case 4:
                v2TIMElem = v2TIMMessage.getSoundElem();
                break;
            case 5:
                v2TIMElem = v2TIMMessage.getVideoElem();
                break;
            case 7:
                v2TIMElem = v2TIMMessage.getLocationElem();
                break;
            case 6:
                v2TIMElem = v2TIMMessage.getFileElem();
                break;
            case 8:
                v2TIMElem = v2TIMMessage.getFaceElem();
                break;
            case 10:
                v2TIMElem = v2TIMMessage.getMergerElem();
                break;
        }
        if (v2TIMElem == null){
            return null;
        }
        // Applies every chained element in order, so later elements overwrite the type and extra
        // set by earlier ones, and the last element decides the result.
        while (v2TIMElem != null){
            setNormalMessageContent(context,messageInfo,v2TIMElem);
            v2TIMElem = v2TIMElem.getNextElem();
        }
        //类型为1的消息不展示
        if (messageInfo.getMsgType() == 1){
            return null;
        }
        return messageInfo;
    }

    /**
     * Checks the message and the shared context, skips group tips elements, builds the
     * MessageInfo, and then maps the SDK status onto it.
     */
    public static MessageInfo elementToMessageInfo(V2TIMMessage v2TIMMessage){
        if (v2TIMMessage == null || v2TIMMessage.getStatus() == 4 || v2TIMMessage.getElemType() == 0){
            ImLogger.e(TAG, "ele2MessageInfo parameters error");
            return null;
        }
        // Without the context held by ImSdkFacade, no resource strings can be loaded, so every
        // message converts to null.
        Context context = ImSdkFacade.getContext();
        if (context == null){
            //上下文未初始化
            ImLogger.e(TAG, "context == null");
            return null;
        }
        int eleType = v2TIMMessage.getElemType();
        if (eleType == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS){
            return null;
        }
        MessageInfo messageInfo = createNormalMessageInfo(context,eleType,v2TIMMessage);
        if (messageInfo == null){
            return null;
        }
        //v2TIMMessage.getStatus()消息状态
        if (v2TIMMessage.getStatus() == 6){
            messageInfo.setStatus(65539);
            messageInfo.setMsgType(4096);
            String revoker;
            if (messageInfo.isSelf()){
                revoker = ImSdkFacade.getContext().getString(R.string.you);
            }else if (messageInfo.isGroup()){
                revoker = TextUtils.isEmpty(v2TIMMessage.getNickName()) ? v2TIMMessage.getSender() : v2TIMMessage.getNickName();
            }else {
                revoker = ImSdkFacade.getContext().getString(R.string.other);
            }
            messageInfo.setExtra(MessageFormat.format(ImSdkFacade.getContext().getString(R.string.msg_revoke),revoker));
        }else {
            // Statuses 1, 2 and 3 are copied only for messages the user sent. Received messages
            // and other statuses keep whatever status MessageInfo starts with.
            if (messageInfo.isSelf()){
                if (v2TIMMessage.getStatus() == 3){
                    messageInfo.setStatus(3);
                }else if (v2TIMMessage.getStatus() == 2){
                    messageInfo.setStatus(2);
                }else if (v2TIMMessage.getStatus() == 1){
                    messageInfo.setStatus(1);
                }
            }
        }
        return messageInfo;
    }
}
