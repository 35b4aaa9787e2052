package com.norvadex.needou.message.mvp.model.entity.airdrop;

import java.io.Serializable;
import java.util.List;

/** An airdrop's detail: who sent it, what it held, and who grabbed what. */
public class AirdropDetailBean implements Serializable {
    private String senderName;
    private String giftName;
    private List<Grab> grabList;

    public String getSenderName() {
        return senderName;
    }

    public String getGiftName() {
        return giftName;
    }

    public List<Grab> getGrabList() {
        return grabList;
    }

    /** One user's grab: his nickname and what he got. */
    public static class Grab implements Serializable {
        private String nickname;
        private String giftName;

        public String getNickname() {
            return nickname;
        }

        public String getGiftName() {
            return giftName;
        }
    }
}
