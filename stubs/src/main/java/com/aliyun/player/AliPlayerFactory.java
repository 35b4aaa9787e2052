// Stand-in for the Aliyun player (com.aliyun.player), not served: no video is fetched, decoded or shown;
// only what the app calls.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
