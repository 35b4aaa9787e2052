// Stand-in for the TP ADX SDK (com.tp.adx, com.tp.ads; its UI, com.tp.adx.sdk.ui, is in the app),
// not served: the ad exchange and its server are not rebuilt here, so no ad ever loads. Only what
// the app calls.
package com.tp.adx.sdk.util;

import android.content.Context;
import android.media.AudioManager;

public class Audio {
    /** True when the music stream is at volume 0 or the ringer isn't normal. */
    public static boolean isAudioSilent(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return true;
        }
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
                || audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }
}
