/*
 * Stream events: stream list updates with a flag for a full list, and publish and play state
 * changes reported per stream ID.
 */
package app.live.listener;

import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.RoomStreamInfo;

import java.util.List;

public interface StreamListener {
    void onStreamUpdated(boolean full, List<RoomStreamInfo> streams);

    void onPublishStateUpdate(int err, String streamID, int publishErr);

    void onPlayStateUpdate(int err, String streamID, int resourceCode);
}
