/*
 * Runs on a ThreadUtils IO thread, scheduled by ExoPlayerManager.cacheFrame, to pull a video's
 * first frame through loadFrame and save it as PNG bytes keyed by url in VideoPhotoDao.
 */
package app.player

import android.graphics.Bitmap
import app.db.dao.VideoPhotoDao
import com.blankj.utilcode.util.ThreadUtils
import com.norvadex.needou.commonsdk.db.entity.VideoPhotoEntity
import java.io.ByteArrayOutputStream
import java.io.IOException

class FrameCacheTask(private val url: String) : ThreadUtils.SimpleTask<Bitmap?>() {
    @Throws(IOException::class)
    override fun doInBackground(): Bitmap? {
        val frame = ExoPlayerManager.loadFrame(url);
        if (frame != null) {
            val bos = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 does not change the output.
            frame.compress(Bitmap.CompressFormat.PNG, 100, bos)
            val entity = VideoPhotoEntity().apply {
                this.url = this@FrameCacheTask.url
                this.videoDate = bos.toByteArray();
            }
            VideoPhotoDao.getInstance().save(entity);
        }
        // The return value is not used, and onSuccess and onFail do nothing.
        return null
    }

    override fun onFail(t: Throwable?) {
    }

    override fun onSuccess(result: Bitmap?) {

    }

}
