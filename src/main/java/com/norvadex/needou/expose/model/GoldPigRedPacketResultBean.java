package com.norvadex.needou.expose.model;

import java.io.Serializable;
import java.util.List;

/**
 * A gold-pig red packet's result: how many bags of the sum were taken, the group's avatar, the
 * pig's kind, and who got how much.
 */
public class GoldPigRedPacketResultBean implements Serializable {
    public int hasGetBag;
    public int sumBag;
    public String groupAvatar;
    public String pigType;
    public List<UserInfoGetListDTO> userInfoGetList;

    /** One user who got (or has not yet received) a bag. */
    public static class UserInfoGetListDTO implements Serializable {
        public String userId;
        public String nickname;
        public String avatar;
        public String gold;
        public String createTime;
        public boolean isGetShenHao;
        public boolean unReceive;

        public boolean isUnReceive() {
            return unReceive;
        }
    }
}
