/*
 * Tracks one batch of URLs as a CallbackRegistry listener. Each ready file is removed from
 * pendingUrls, and the batch succeeds when that list empties or fails on a reported error. Both
 * outcomes set finished, notify callback when it is set, and then unregister.
 */
package ad.download.task;

import android.os.Handler;

import com.tp.adx.open.AdError;
import com.tp.adx.sdk.util.InnerLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadTask implements CallbackRegistry.Listener {
   public List<String> pendingUrls;
   public DownloadTask.Callback2 callback;
   public Handler handler;
   /**
    * Set by both outcomes and checked in onFileReady, so success is reported once even if more
    * ready events arrive.
    */
   public AtomicBoolean finished = new AtomicBoolean(false);
   public int taskId;

   public DownloadTask(int taskId) {
      this.taskId = taskId;
   }

   public final void unregister() {
      CallbackRegistry registry = CallbackRegistry.getInstance();
      synchronized(registry) {
         // Find this task in the registry by identity
         int size = registry.listeners.size();
         int index = -1;
         for(int i = 0; i < size; i++) {
            // Compares references, so only this exact task instance is removed, not another object
            // that equals it.
            if(this == registry.listeners.get(i)) {
               index = i;
               break;
            }
         }

         if(index != -1) {
            registry.listeners.remove(index);
         }
      }

      if(this.handler != null) {
         // A null token removes every pending callback and message on the handler, so nothing
         // queued runs after the task ends.
         this.handler.removeCallbacksAndMessages(null);
         this.handler = null;
      }
   }

   @Override
   public void onFailed(String url, AdError error) {
      DiskCacheHelper.putCacheIndex(url, 0);
      this.finished.set(true);
      if(this.callback != null) {
         this.callback.onFailed(error);
      }

      this.unregister();
   }

   public final void notifySuccess() {
      this.finished.set(true);
      if(this.callback != null) {
         this.callback.onSuccess();
      }

      this.unregister();
   }

   @Override
   public void onFileReady(String url) {
      synchronized(this) {
         DiskCacheHelper.putCacheIndex(url, 0);
         if(this.pendingUrls != null) {
            // Removes one matching entry. If a URL is listed twice, the first ready event leaves
            // one copy, so success waits for a second event.
            this.pendingUrls.remove(url);
            InnerLog.d("mToDownloadUrlList.size() = " + this.pendingUrls.size());
            if(this.pendingUrls.size() == 0 && !this.finished.get()) {
               this.notifySuccess();
            }
         }
      }
   }

   public interface Callback2 {
      void onFailed(AdError error);

      void onSuccess();
   }
}
