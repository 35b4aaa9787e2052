/*
 * Completion handler for a tapped audio item; it always clears the adapter's playing position.
 * Only when the item had not been played before and the position was still set does it stop the
 * player and continue with the next unplayed item after position.
 */
package app.chat.linkhandler;

import app.im.kit.conversation.core.audio.AudioPlayer;

/** 点击播放语音时的播放完成回调，未播放过的语音结束后继续播放下一条 */
public class ResumePlaybackCallback implements AudioPlayer.OnPlayCompleteListener {
    public final ChatMessageListener chatListener; public final boolean alreadyPlayed; public final int position;
    public ResumePlaybackCallback(ChatMessageListener chatListener, boolean alreadyPlayed, int position) { this.chatListener = chatListener; this.alreadyPlayed = alreadyPlayed; this.position = position; }
    @Override public void onComplete(Boolean b) {
        if (alreadyPlayed || chatListener.chatLayout.getMessageListAdapter().getAudioPlayingPosition() == -1) {
            chatListener.chatLayout.getMessageListAdapter().setAudioPlayingPosition(-1);
        } else {
            chatListener.chatLayout.getMessageListAdapter().setAudioPlayingPosition(-1);
            AudioPlayer.getInstance().stop();
            ChatMessageListener.playNextAudioAfter(chatListener, position);
        }
    }
}
