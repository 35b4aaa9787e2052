/*
 * Lets a list adapter attach to a message store and read its message list directly.
 */
package app.live.chat.message.source;

import com.norvadex.uikit.chat.layout.message.LiveMessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public interface MessageListBinder {
    void setAdapter(LiveMessageListAdapter adapter);
    List<MessageInfo> getDataSource();
}
