/*
 * The envelope for custom chat messages: an integer type code, chosen from the constants below,
 * and a string payload, custom_data. CustomMessageUtil builds instances and turns them to JSON
 * with Gson, whose default naming makes the keys "type" and "custom_data". The payload is usually
 * itself JSON text, so it travels as an escaped string inside the envelope.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

/**
 * 自定义消息类型，其中 type 为类型标识，custom_data 为承载信息
 */


public class CustomMessage {
    /**
     * The codes fall into loose numeric bands (11xx, 13xx, 14xx, 15xx, 3xxx, 6xxx and a few
     * outliers) but are declared out of numeric order; every value in this class is distinct, so
     * check a new code against all of them before adding it.
     */
    public static final int MSG_TYPE_GIFT = 1101;                       /* 礼物消息 */
    public static final int MSG_TYPE_ACCOST = 1102;
    public static final int MSG_TYPE_TOP = 1105;                        /* 置顶消息 */
    public static final int MSG_TYPE_SYSTEM = 1106;
    /**
     * Declared after 1105 and 1106 although lower; declaration order here carries no meaning.
     */
    public static final int MSG_TYPE_NEWS_TREND = 1103;                 /* 最新动态 */
    public static final int MSG_TYPE_RED_PACKET = 1104;                 /* 红包系统消息 */
    /**
     * Sits at 1115, apart from MSG_TYPE_RED_PACKET at 1104 despite the shared prefix.
     */
    public static final int MSG_TYPE_RED_PACKET_ROB = 1115;
    public static final int MSG_TYPE_INFO = 1401;                       /* 动态消息 */
    public static final int MSG_TYPE_RED_POPUP = 1403;
    public static final int MSG_TYPE_TREND_NOTICE = 1404;
    public static final int MSG_TYPE_WEB = 1113;                        /* 跳转*/
    /**
     * CustomMessageUtil.buildTextAitMessage sends its JSON payload under this code.
     */
    public static final int MSG_TYPE_GROUP_AIT = 1112;                  /* @消息 */
    public static final int MSG_TYPE_GROUP_GIFT = 1111;                 /* 赠送礼物消息 */
    public static final int MSG_TYPE_GROUP_PRIVATE = 1119;              /*私信*/
    /**
     * CustomMessageUtil.buildCustomBeatMessage sends a payload with the keys GroupId and
     * passiveUserID under this code.
     */
    public static final int MSG_TYPE_BEAT = 1120;                       /*心动*/
    public static final int MSG_TYPE_BIG_GIFT_SVGA = 1121;              /*播放SVGA动画*/
    public static final int MSG_TYPE_GIF = 1114;                        /*Gif表情*/
    public static final int MSG_TYPE_AIRDROP = 1122;                    /*空投消息*/
    public static final int MSG_TYPE_AIRDROP_GIFT = 1123;               /*空投礼物*/
    /**
     * The third airdrop code lives in the 14xx band while its two siblings use 1122 and 1123.
     */
    public static final int MSG_TYPE_AIRDROP_GRAB = 1405;               /*空投*/
    public static final int MSG_TYPE_AIT_ONLY_USER = 1136;              /*@指定用户*/

    /**
     * Far outside the four-digit bands used by every other code here.
     */
    public static final int MSG_TYPE_USER_VERTIFY = 99999999;              /*用户认证*/

    /**
     * CustomMessageUtil.buildLorsaFenHeartBeatMessage sends its payload under this code; 1126
     * below carries the same comment but is a separate code.
     */
    public static final int MSG_TYPE_VOICE_MATCH = 1125;                /* 语音速配 */
    /**
     * The start code, 1124, is numerically below 1125 though declared after it.
     */
    public static final int MSG_TYPE_VOICE_MATCH_START = 1124;
    public static final int MSG_TYPE_CLOSE_VOICE_MATCH = 1126;                /* 语音速配 */
    public static final int MSG_TYPE_TIME_VOICE_MATCH = 1127;

    public static final int MSG_TYPE_FCWR_SEND_AUDIO = 1135;            /*向指定用户发放音频*/
    public static final int MSG_TYPE_LINK = 1143;                    /*链接*/
    public static final int MSG_TYPE_RECHARGE = 1144;                    /*去充值*/
    public static final int MSG_TYPE_RECHARGEING = 1153;                    /*充值中*/
    public static final int MSG_TYPE_GIFT_TRAN_C2C = 1142;





    public static final int MSG_TYPE_VOICE_CALL_START = 1116;            /*语音通话开始、踢人可用*/
    public static final int MSG_TYPE_VOICE_CALL_END = 1117;              /*语音通话结束*/

    public static final int MSG_TYPE_VOICE_CHAT_REMIND = 1129;           /*语音聊天提醒*/
    /**
     * CustomMessageUtil.buildVoiceCallHeartBeatMessage uses this code for its serialized heartbeat
     * data.
     */
    public static final int MSG_TYPE_VOICE_CALL_HEART_BEAT = 1118;       /*语音互动中心跳*/

    /**
     * The 15xx band runs 1502 to 1514 with gaps at 1501, 1507 and 1508; 1512 is declared further
     * down as MSG_VIDEO_BREAK_RULES.
     */
    public static final int MSG_TYPE_RISINGSTAR = 1502;                /* 新增群聊-上新 */
    public static final int MSG_TYPE_CHAT_VIP = 1504;                   /* 新增群聊-聊天vip */
    public static final int MSG_TYPE_FATE_MATCH_PROMPT = 1503;                   /* 首页瀑布流-缘分匹配 */
    public static final int MSG_TYPE_DEL_GREET = 1505;                   /* 首页瀑布流-智能消除 */
    public static final int MSG_TYPE_FANZHA = 1506;                   /* 首页瀑布流-返查 */
    public static final int MSG_TYPE_INTIMACY_DIALOG = 1509;                   /* 首页瀑布流-亲密度指数弹窗 */
    public static final int MSG_TYPE_INTIMACY_ADD = 1510;                   /* 首页瀑布流-加亲密度指数 */
    public static final int MSG_BAY_WINDOW = 1511;
    public static final int MSG_TYPE_DRAINAGE_TIPS = 1513;
    public static final int MSG_TYPE_DRAINAGE_VIDEO_TIPS = 1514;



    /* 优质女/群沉浸插件 */
    public static final int MSG_TYPE_HIGH_QUALITY_GIRL = 1408;
    /**
     * Together with 1408 above and 1410 below, this continues the 14xx band that runs unbroken
     * from 1401 to 1418 except for 1402.
     */
    public static final int MSG_TYPE_COMMON_WITH_IMAGE = 1409;
    public static final int MSG_TYPE_REFRESH_INTO = 1410;


    /* VP信息 */
    public static final int MSG_TYPE_VP_SIGNALING = 1411;
    /*潜客是否关注VP*/
    public static final int MSG_TYPE_TOHAO_UPDATE = 1412;
    /*宝箱可开状态变化消息*/
    public static final int MSG_TYPE_UPDATE_LOG = 1413;
    /*潜客助力度信息更新*/
    public static final int MSG_TYPE_TREASURE_UPDATE = 1414;
    /*对方为vp时推送红包信息*/
    public static final int MSG_TYPE_VP_RED_PACKET_GRAB = 1415;
    /*陪伴指数开始通知*/
    public static final int MSG_TYPE_PARTY_GIVE = 1416;
    /**
     * 1417 and 1461 share the GROUP_PK prefix but sit in different parts of the 14xx band.
     */
    public static final int MSG_TYPE_GROUP_PK_PROGRESS = 1417;
    public static final int MSG_TYPE_GROUP_PK_END = 1461;
    /*非关注潜客人助力度信息更新*/
    public static final int MSG_TYPE_SC_UPDATE_INFO = 1418;

    /*连麦 心跳*/
    public static final int MSG_TYPE_HEARTBEAT = 1460;
    /**
     * A second heartbeat code beside MSG_TYPE_HEARTBEAT (1460); the two values differ.
     */
    public static final int MSG_TYPE_TOUTIAO_HEARTBEAT = 1483;

    /*系统通知 普通样式*/
    public static final int MSG_TYPE_GROUP_SYSTEM_NOTIFY_NORMAL = 1420;
    /*充值红包*/
    public static final int MSG_TYPE_RECHARGE_RED_PACKET = 1406;
    /*充值红包进群*/
    public static final int MSG_TYPE_RED_PACKET_JOIN_GROUP = 1407;
    /*vp房间推送消息*/
    public static final int MSG_TYPE_VP_ROOM_PUSH = 1462;
    /*vp房间邀请推送消息*/
    public static final int MSG_TYPE_VP_ROOM_INVITE_PUSH = 1463;

    /* 群聊 - 系统通知*/
    public static final int MSG_TYPE_GROUP_SYSTEM_NOTIFY_STRONG = 1440;
    /**
     * With MSG_TYPE_GROUP_SYSTEM_NOTIFY_STRONG it brackets 1440 to 1459; no other constant here
     * falls inside that span.
     */
    public static final int MSG_TYPE_GROUP_SYSTEM_NOTIFY_STRONG_MAX = 1459;
    //提醒框
    public static final int MSG_TYPE_TIPS_WITH_BUTTON = 3602;
    //呼叫结束
    public static final int MSG_TYPE_SIGNAL_C2C_CALL_END = 3102;                 /* C2C通话结束 */
    /**
     * Shares its comment with MSG_TYPE_SIGNAL_C2C_CALL_END but uses 3601, not 3102; the two are
     * distinct codes.
     */
    public static final int MSG_TYPE_C2C_CALL_END = 3601;                        /* C2C通话结束 */
    /**
     * Likewise distinct from MSG_TYPE_SIGNAL_C2C_CALL_INVITE (3101).
     */
    public static final int MSG_TYPE_C2C_VIDEO_CALL_INVITE = 3603;                     /* C2C 通话邀请 */


    /**
     * 3101 to 3109 form a full run of SIGNAL codes; 3108 is declared after 3109.
     */
    public static final int MSG_TYPE_SIGNAL_C2C_CALL_INVITE = 3101;              /* C2C 通话邀请 */
    public static final int MSG_TYPE_SIGNAL_C2C_CALL_RECHARGE_REMINDER = 3103;   /* C2C 余额提醒 */
    public static final int MSG_TYPE_SIGNAL_C2C_CALL_END_REMINDER = 3107;        /* C2C 余额不足结束 */
    public static final int MSG_TYPE_SIGNAL_C2C_CALL_INVITE_OTHER_CALL = 3104;   /* C2C 邀请用户忙 */
    public static final int MSG_TYPE_SIGNAL_RECHARGE_SUCCESS = 3105;             /* C2C 充值成功 */
    public static final int MSG_TYPE_SIGNAL_C2C_CALL_INCOME = 3106;              /* C2C 通话收益通知 */
    public static final int MSG_TYPE_SIGNAL_WARNING = 3109;                      /* C2C 警告通知 */
    public static final int MSG_TYPE_SIGNAL_RECHARGE = 3108;                      /* C2C 普通账户去充值 */


    // 自定义消息类型
    public static final int MSG_TYPE_C2C_GUARD_CARD = 3604;


    /**
     * One of four SVGA-named codes, with 1121, 1141 and 1472 elsewhere in this class.
     */
    public static final int MSG_TYPE_PLAY_C2C_SVGA = 3409;

    public static final int MSG_TYPE_HIDE_SVGA = 1472;

    public static final int MSG_TYPE_MEDAL_MESSAGE = 1130;            /* 勋章通知*/
    //通勤证
    public static final int MSG_TYPE_ANIMAL_TICKET = 1138;
    public static final int MSG_TYPE_NEWCOMER_TASK = 1134;            /* 新人任务*/
    public static final int MSG_TYPE_CAR = 1133;            /*座驾 */
    /**
     * Sits in the 13xx tips band, which covers 1301 to 1311 plus 1315 and 1316.
     */
    public static final int MSG_TYPE_CHARGE = 1305;            /*顶部充值提示*/


    public static final int MSG_TYPE_JOIN_CHAT_ROOM = 1107;            /* 加入聊天室*/
    /**
     * 1466 to 1470 form a second run of voice-match codes, separate from 1124 to 1127.
     */
    public static final int MSG_TYPE_AGREE_VOICE_MATCH = 1466;
    public static final int MSG_TYPE_INVITE_VOICE_MATCH = 1467;            /* 语音速配*/
    public static final int MSG_TYPE_VOICE_MATCH_ANSWER = 1468;            /* 语音速配-回答*/
    public static final int MSG_TYPE_VOICE_MATCH_INCOME = 1469;            /* 语音速配-收益通知*/
    public static final int MSG_TYPE_VOICE_MATCH_CLOSE = 1470;            /* 语音速配-余额不足关闭*/
    public static final int MSG_TYPE_GIFT_LOTTERY = 1471;            /* 刮开礼物盲盒*/


    /* 新增贵族功能插件 */
    public static final int MSG_TYPE_NOBLE_UPGRADE_PUSH = 1464;
    public static final int MSG_TYPE_LIVE_ROOM_EXPRESSION = 1465;

    public static final int MSG_TYPE_ANSWER = 1131;                  /* 回答 */
    public static final int MSG_TYPE_JOIN_GROUP = 1150;                  /* 查资料 */
    public static final int MSG_TYPE_INTIMATE_LEVEL = 1151;                  /* 亲密度等级 */
    public static final int MSG_TYPE_CHATVIP_INVITE = 1152;                  /* 邀请 */
    public static final int MSG_TYPE_REPORT = 1154;                  /* 举报理由选择 */
    public static final int MSG_TYPE_IMAGE_CARD = 1148;                  /*救命神器，图片卡片*/
    public static final int MSG_TYPE_SVGA = 1141;                  /*播放svga图片*/
    public static final int MSG_TYPE_SEAL = 1140;                  /*盖印章*/

    /**
     * 3605 and 3606 extend the 36xx run after 3601 to 3604; 3609 appears near the end of the
     * class.
     */
    public static final int MSG_TYPE_NETWORK_IMG = 3605;                  /*网络图片*/
    public static final int MSG_TYPE_DRESS_UP = 3606;                  /*盲盒*/



   /**
    * Declared out of order: 1481 follows 1482, and the 6187 and 6188 game codes sit in this block
    * while 6184 to 6186 come later.
    */
   public static final int MSG_TYPE_C2C_WINLOTTERY = 1477;
   public static final int MSG_TYPE_GOLD_PIG_CLEAN = 1479;
   public static final int MSG_TYPE_GOLD_PIG_SEND = 1480;
   public static final int MSG_TYPE_GAME_SAME_STAR_QUESTION_ANSWER = 6187;
   public static final int MSG_TYPE_GAME_SAME_SEL_ANSWER = 6188;
   public static final int MSG_TYPE_RECHARGE_AWARD = 1482;
   public static final int MSG_TYPE_VIDEO_COUPON = 1481;
   /* 邀请好友*/
   public static final int MSG_TYPE_INVITE_JOIN_FAMILY = 1475;
   /* 语音房|直播平台更新版本*/
   public static final int MSG_TYPE_VOICE_ROOM = 1476;
   public static final int MSG_TYPE_NEW_REPORT = 1484;
   public static final int MSG_TYPE_INPUTTING = 1485;
   public static final int MSG_VIDEO_BREAK_RULES = 1512;
    //弹框无按钮样式
    public static final int MSG_TYPE_TIPS_COMMON = 1301;                  /*消息提醒*/
    public static final int MSG_TYPE_TIPS_CHAT_CHARGES = 1302;                  /*聊天收费提醒*/
    public static final int MSG_TYPE_TIPS_INVITE_VERIFY = 1303;                  /*邀请认证*/
    /**
     * The only 12xx code in this class.
     */
    public static final int MSG_TYPE_TIPS_VIDEO_CALL_GOLD_NOT_ENOUGH = 1210;                  /*视频通话 金币不足*/

    //主播的提示消息
    public static final int MSG_TYPE_TIPS_CHAT_REWARD = 1304;          /*聊天打赏，只适用于主播*/
    public static final int MSG_TYPE_TIPS_TREASURY_EXPLOSION = 1308;          /*金库炸了，只适用于主播*/
    public static final int MSG_TYPE_TIPS_TUHAO_UPDATE = 1307;          /*图豪变动，只适用于主播*/
    public static final int MSG_TYPE_TIPS_VP_SEAT = 1309;           /*VP是否还坐在教室*/
    public static final int MSG_TYPE_TIPS_REWARD = 1310;           /*打赏vp*/

    public static final int MSG_TYPE_TIPS_CLICK = 1306;          /*点击消息可以直接落地到已上传事件聊天页*/

    /**
     * 6184 to 6186 continue with 6187 and 6188, which are declared earlier.
     */
    public static final int MSG_TYPE_SAY_SUCCESS = 6185;          /*言出法随，发送美图*/
    public static final int MSG_TYPE_TRUTHOR = 6184;          /*真心话大冒险*/
    public static final int MSG_TYPE_MINI_GAME = 6186;          /*图片小游戏*/



   /*车行配置的群聊插件*/
   public static final int MSG_TYPE_COMMOND = 1316;

   /*印花车行插件*/
   public static final int MSG_TYPE_STAMP = 1311;
   public static  final int MSG_TYPE_SELECT_LIKE = 1315;

    /*甩色子群内c2c打赏插件*/
    public static final int MSG_TYPE_GROUP_VP_WARNING = 1473;

    /**
     * The only 2xxx code in this class.
     */
    public static final int MSG_TYPE_VOICE_PARTY_GIFT = 2101;



    public static final int MSG_INVITE_GIFT = 4365;               /*礼物邀请*/
    public static final int MSG_LIKE = 5701;                  /*点赞消息，只有VP用到*/
    public static final int MSG_EVALUATION = 3609;                  /*视频评价*/



    /**
     * Any int is accepted; nothing checks it against the constants above.
     */
    public int type;
    /**
     * Plain text as far as this class is concerned; CustomMessageUtil fills it with JSON built by
     * Gson or JsonObject, e.g. buildCustomBeatMessage("g1", "u2") yields
     * {"type":1120,"custom_data":"{\"GroupId\":\"g1\",\"passiveUserID\":\"u2\"}"}.
     */
    public String custom_data;


    /**
     * Stores the payload unchanged; a null payload is allowed, and Gson's default then leaves
     * custom_data out of the JSON entirely.
     */
    public CustomMessage(int type, String customDta) {
        this.type = type;
        this.custom_data = customDta;
    }

    public String getCustom_data() {
        return custom_data;
    }

    public int getType() {
        return type;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Debug text only, not the JSON wire form: CustomMessage{type=1120, custom_data='...'},
        // with a null payload printed as 'null'.
        return "CustomMessage{" +
                "type=" + type +
                ", custom_data='" + custom_data + '\'' +
                '}';
    }
}
