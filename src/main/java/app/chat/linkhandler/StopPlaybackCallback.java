/*
 * Completion handler for auto-continued audio: while the adapter still has a playing position, it
 * clears it, stops the player and moves on to the next unplayed item. A position of -1 ends the
 * chain.
 */
package app.chat.linkhandler;

import app.im.kit.conversation.core.audio.AudioPlayer;

/** 自动连播语音时的播放完成回调 */
public class StopPlaybackCallback implements AudioPlayer.OnPlayCompleteListener {
    public final ChatMessageListener chatListener; public final int position;
    public StopPlaybackCallback(ChatMessageListener chatListener, int position) { this.chatListener = chatListener; this.position = position; }
    @Override public void onComplete(Boolean b) {
        if (chatListener.chatLayout.getMessageListAdapter().getAudioPlayingPosition() != -1) {
            chatListener.chatLayout.getMessageListAdapter().setAudioPlayingPosition(-1);
            AudioPlayer.getInstance().stop();
            ChatMessageListener.playNextAudioAfter(chatListener, position);
        } else {
            chatListener.chatLayout.getMessageListAdapter().setAudioPlayingPosition(-1);
        }
    }
}
