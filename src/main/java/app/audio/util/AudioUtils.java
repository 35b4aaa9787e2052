/*
 * Reads an audio file's duration with a temporary MediaPlayer and rounds milliseconds to whole
 * seconds.
 */
package app.audio.util;

import android.media.MediaPlayer;
import android.text.TextUtils;

public class AudioUtils {
    /**
     * 获取播放时长
     */
    public static int getAudioDuration(String audioPath) {
        if (TextUtils.isEmpty(audioPath)) {
            return 0;
        }
        // Stays 0 if the path cannot be opened or prepared; the finally block resets and releases
        // the player on both success and failure.
        int duration = 0;
        MediaPlayer mediaPlayerTemp = null;
        try {
            // 通过MediaPlayer类获取音频会话时长,单位为毫秒
            mediaPlayerTemp = new MediaPlayer();
            mediaPlayerTemp.setDataSource(audioPath);
            mediaPlayerTemp.prepare();
            duration = mediaPlayerTemp.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mediaPlayerTemp != null) {
                mediaPlayerTemp.reset();
                mediaPlayerTemp.release();
            }
        }
        return duration;
    }

    /**
     * 四舍五入，比如，499毫秒转换成0秒，500毫秒转换成1秒
     */
    public static int toSeconds(int millisecond) {
        // Adding 500 before integer division rounds half up: 1499 ms gives 1999 / 1000 = 1, and
        // 1500 ms gives 2000 / 1000 = 2.
        return (millisecond + 500) / 1000;
    }
}
