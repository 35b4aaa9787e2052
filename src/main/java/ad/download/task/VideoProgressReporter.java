/*
 * Lazily created singleton that fires video playback tracking URLs for a bid.
 * sendProgressNotification picks the bid's tracking URL list that matches a progress mark and
 * hands each URL to TrackingUrls.trackProgress.
 */
package ad.download.task;

import com.tp.adx.sdk.bean.TPPayloadInfo;

import java.util.Iterator;
import java.util.List;

public class VideoProgressReporter {
   public static VideoProgressReporter instance;

   public static VideoProgressReporter getInstance() {
      if(instance == null) {
         instance = new VideoProgressReporter();
      }

      return instance;
   }

   public void sendProgressNotification(int progress, TPPayloadInfo.SeatBid.BidCn bidCn) {
      String message = "sendProgressNotification = " + progress;
      // A null bid, tracking block or em block sends nothing.
      if(bidCn != null) {
         TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
         if(tracking != null) {
            TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = tracking.getEm();
            if(em != null) {
               // Progress 0 sends the video_play URLs and returns. When that list is null it
               // returns at once; when it is empty, control falls through to the end, where
               // nothing more matches.
               if(progress == 0) {
                  List playUrls = em.getVideo_play();
                  if(playUrls == null) {
                     return;
                  }

                  if(playUrls.size() > 0) {
                     Iterator playIterator = playUrls.iterator();

                     while(playIterator.hasNext()) {
                        String url = (String)playIterator.next();
                        TrackingUrls.trackProgress(url);
                     }

                     return;
                  }
               } else {
                  Object quartileUrls;
                  // Only 25, 50 and 75 map to quartile lists; any other value, such as 30, leaves
                  // the list null, so no URL is sent here.
                  if(progress == 25) {
                     quartileUrls = em.getVideo_one_quarter();
                  } else {
                     if(progress == 50) {
                        quartileUrls = em.getVideo_one_half();
                     } else {
                        if(progress == 75) {
                           quartileUrls = em.getVideo_three_quarter();
                        } else {
                           quartileUrls = null;
                        }
                     }
                  }

                  if(quartileUrls != null) {
                     Iterator quartileIterator = ((List)quartileUrls).iterator();

                     while(quartileIterator.hasNext()) {
                        String url = (String)quartileIterator.next();
                        TrackingUrls.trackProgress(url);
                     }
                  }
               }

               // A value of 100 passes through the quartile branch with no list and then sends the
               // video_over URLs, skipped when that list is null or empty.
               if(progress == 100) {
                  List overUrls = em.getVideo_over();
                  if(overUrls != null && overUrls.size() > 0) {
                     Iterator overIterator = overUrls.iterator();

                     while(overIterator.hasNext()) {
                        String url = (String)overIterator.next();
                        TrackingUrls.trackProgress(url);
                     }
                  }
               }
            }

         }
      }
   }
}
