/*
 * Holds the start-up settings as public fields, each also returned by a plain getter, so values
 * can be read or overwritten directly and the getters add no checks. Numbers left unset stay 0,
 * booleans false, and versionUpdateTime and firstChargeVO null. Unlike UserCache,
 * UserDetailsInfoBean and UserEntity, it does not implement Serializable, so it can't be written
 * with Java serialization.
 */
package com.norvadex.needou.expose.model;

/**
 * The user's start-up settings (pay switches, customer service, invite and match dialog delays in
 * seconds, the first-recharge offer), loaded once the main screen opens.
 */
public class UserInitData {
    public int audoPayDialog;
    public int defaultPayType;
    /**
     * Null unless filled, so check it before calling getFirstChargeMealId, or that call throws
     * NullPointerException.
     */
    public FirstChargeVO firstChargeVO;
    public int flashChatWaitTime;
    public int goldListShowType;
    public int kefuType;
    public int loadMessageListNumber;
    public boolean look;
    /**
     * The delays are whole seconds as ints, and an unset one reads as 0, which can't be told apart
     * from an explicit zero.
     */
    public int newUserVideoInviteDialog;
    public int newUserVideoInviteDialog1;
    public int newUserVideoInviteDialog2;
    public int newUserVideoMatchDialog;
    public int newUserVideoMatchDialog1;
    public int newUserVideoMatchDialog2;
    public int oldUserVideoInviteDialog;
    public int oldUserVideoInviteDialog1;
    public int oldUserVideoMatchDialog;
    public int oldUserVideoMatchDialog1;
    /**
     * Kept as text and not parsed or checked here.
     */
    public String versionUpdateTime;
    public boolean aiBubbleSwitch;
    public boolean aliPaySwitch;
    public boolean freeGoldsShow;
    public boolean useLoveUpTopBannerFlag;
    public boolean useShandeFlag;
    public boolean wxPaySwitch;

    public int getAudoPayDialog() {
        return audoPayDialog;
    }

    public int getDefaultPayType() {
        return defaultPayType;
    }

    public FirstChargeVO getFirstChargeVO() {
        return firstChargeVO;
    }

    public int getFlashChatWaitTime() {
        return flashChatWaitTime;
    }

    public int getGoldListShowType() {
        return goldListShowType;
    }

    public int getKefuType() {
        return kefuType;
    }

    public int getLoadMessageListNumber() {
        return loadMessageListNumber;
    }

    /**
     * Named getLook rather than isLook, unlike the other boolean getters here, so tools that
     * expect the is prefix for a boolean property won't pair it with the field.
     */
    public boolean getLook() {
        return look;
    }

    public int getNewUserVideoInviteDialog() {
        return newUserVideoInviteDialog;
    }

    public int getNewUserVideoInviteDialog1() {
        return newUserVideoInviteDialog1;
    }

    public int getNewUserVideoInviteDialog2() {
        return newUserVideoInviteDialog2;
    }

    public int getNewUserVideoMatchDialog() {
        return newUserVideoMatchDialog;
    }

    public int getNewUserVideoMatchDialog1() {
        return newUserVideoMatchDialog1;
    }

    public int getNewUserVideoMatchDialog2() {
        return newUserVideoMatchDialog2;
    }

    public int getOldUserVideoInviteDialog() {
        return oldUserVideoInviteDialog;
    }

    public int getOldUserVideoInviteDialog1() {
        return oldUserVideoInviteDialog1;
    }

    public int getOldUserVideoMatchDialog() {
        return oldUserVideoMatchDialog;
    }

    public int getOldUserVideoMatchDialog1() {
        return oldUserVideoMatchDialog1;
    }

    public String getVersionUpdateTime() {
        return versionUpdateTime;
    }

    public boolean isAiBubbleSwitch() {
        return aiBubbleSwitch;
    }

    public boolean isAliPaySwitch() {
        return aliPaySwitch;
    }

    public boolean isFreeGoldsShow() {
        return freeGoldsShow;
    }

    public boolean isUseLoveUpTopBannerFlag() {
        return useLoveUpTopBannerFlag;
    }

    public boolean isUseShandeFlag() {
        return useShandeFlag;
    }

    public boolean isWxPaySwitch() {
        return wxPaySwitch;
    }

    /**
     * The first-recharge offer; its meal id is a public text field, also returned by the getter,
     * and null when unset.
     */
    public static class FirstChargeVO {
        public String firstChargeMealId;

        public String getFirstChargeMealId() {
            return firstChargeMealId;
        }
    }
}
