/*
 * Plays an alert sound through one shared Ringtone. The sound is a bundled raw resource or the
 * system default notification sound, chosen by the logged-in user's sex value. The Ringtone is
 * rebuilt only when the chosen Uri changes.
 */
package app.ringtone.device;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.R;

public class RingtonePlayer {

    public static volatile RingtonePlayer instance;

    public Ringtone ringtone;
    /**
     * The Uri that the current ringtone was built from; each call compares it with the new choice.
     */
    public Uri lastUri;

    public static RingtonePlayer getInstance() {
        if (instance == null) {
            synchronized (RingtonePlayer.class) {
                if (instance == null) {
                    instance = new RingtonePlayer();
                }
            }
        }
        return instance;
    }

    // 播放声音
    public void playSound(Context context) {
        Uri uri;
        // A value of 2 selects the app's raw resource; any other value selects the default
        // notification sound.
        if (LoginUserService.getInstance().getSex() == 2) {
            uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.gold_voice);
        } else {
            uri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        }
        if (ringtone == null) {
            lastUri = uri;
            ringtone = RingtoneManager.getRingtone(context,
                    uri);
        } else if (lastUri.compareTo(uri) != 0) {
            lastUri = uri;
            ringtone = RingtoneManager.getRingtone(context,
                    uri);
        }
        // If the sound is still playing, the call does nothing, so rapid repeated calls do not
        // restart it.
        if (!ringtone.isPlaying()) {
            ringtone.play();
        }
    }
}
