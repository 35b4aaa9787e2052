/*
 * Lazily created, process-wide registry that holds listeners for per-URL download outcomes; the
 * copy-on-write list allows iteration while a DownloadTask removes itself under the registry lock.
 */
package ad.download.task;

import com.tp.adx.open.AdError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackRegistry {
   public static CallbackRegistry instance;
   public List<CallbackRegistry.Listener> listeners = new CopyOnWriteArrayList<>();

   public static synchronized CallbackRegistry getInstance() {
      if(instance == null) {
         instance = new CallbackRegistry();
      }

      return instance;
   }

   public interface Listener {
      void onFailed(String url, AdError error);

      void onFileReady(String url);
   }
}
