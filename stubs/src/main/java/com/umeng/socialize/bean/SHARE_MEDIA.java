// Stand-in for Umeng share (com.umeng.socialize), not served: nothing is shared (no platform app or
// server here); only what the app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, MORE
}
