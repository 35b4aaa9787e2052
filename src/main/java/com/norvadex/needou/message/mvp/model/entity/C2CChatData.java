package com.norvadex.needou.message.mvp.model.entity;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import java.io.Serializable;
import java.util.List;

/**
 * What entering a one-to-one chat answers (enterC2CChat): the relation with the other user, his frame, gender and VIP chat state, the intimacy (qmd), the chat task, the common words and quick replies, the boys' message reward and the voice room he is in.
 */
public class C2CChatData implements Serializable {
    private boolean follow;
    private boolean black;
    private boolean intimacyRelation;
    private String toUserAvatarFrame;
    private int toUserGender;
    private boolean openChatVip;
    private String qmd;
    private ChatTask chatTask;
    private List<InputTextQuickReplyLayout.CommonWordBean> commonLanguage;
    private QuickReplyNewVO quickReplyNewVO;
    private ChatRedPacket messageRewardByBoyVO;
    private VpRoomVO vpRoomVO;

    public boolean isFollow() {
        return follow;
    }

    public boolean isBlack() {
        return black;
    }

    public boolean isIntimacyRelation() {
        return intimacyRelation;
    }

    public String getToUserAvatarFrame() {
        return toUserAvatarFrame;
    }

    public int getToUserGender() {
        return toUserGender;
    }

    public boolean isOpenChatVip() {
        return openChatVip;
    }

    public String getQmd() {
        return qmd;
    }

    public ChatTask getChatTask() {
        return chatTask;
    }

    public List<InputTextQuickReplyLayout.CommonWordBean> getCommonLanguage() {
        return commonLanguage;
    }

    public QuickReplyNewVO getQuickReplyNewVO() {
        return quickReplyNewVO;
    }

    public ChatRedPacket getMessageRewardByBoyVO() {
        return messageRewardByBoyVO;
    }

    public VpRoomVO getVpRoomVO() {
        return vpRoomVO;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public void setIntimacyRelation(boolean intimacyRelation) {
        this.intimacyRelation = intimacyRelation;
    }

    /** The chat task's progress. */
    public static class ChatTask implements Serializable {
        private int num;
        private int total;

        public int getNum() {
            return num;
        }

        public int getTotal() {
            return total;
        }
    }

    /** The voice room the other user is in: its id and the line shown, with the key part highlighted. */
    public static class VpRoomVO implements Serializable {
        private String roomId;
        private String content;
        private String key;

        public String getRoomId() {
            return roomId;
        }

        public String getContent() {
            return content;
        }

        public String getKey() {
            return key;
        }
    }

    /** The quick replies by gender, the acquaintance ones from the given intimacy on. */
    public static class QuickReplyNewVO implements Serializable {
        private double intimacy;
        private QuickReplies boy;
        private QuickReplies girl;

        public double getIntimacy() {
            return intimacy;
        }

        public QuickReplies getBoy() {
            return boy;
        }

        public QuickReplies getGirl() {
            return girl;
        }
    }

    /** The first-contact and acquaintance replies. */
    public static class QuickReplies implements Serializable {
        private List<InputTextQuickReplyLayout.CommonWordBean> first;
        private List<InputTextQuickReplyLayout.CommonWordBean> acquaintance;

        public List<InputTextQuickReplyLayout.CommonWordBean> getFirst() {
            return first;
        }

        public List<InputTextQuickReplyLayout.CommonWordBean> getAcquaintance() {
            return acquaintance;
        }
    }
}
