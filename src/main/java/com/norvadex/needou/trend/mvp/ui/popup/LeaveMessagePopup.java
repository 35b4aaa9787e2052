/*
 * A press-and-hold voice message recorder shown as a popup. Touch events passed to handleTouch
 * drive it. A press starts the wave animation and recording, moves switch the cancel state by
 * whether the finger is over the cancel icon, and a release or cancel stops recording and
 * dismisses. When the recorder reports a finished file, it goes to the registered RecordCallback
 * along with the three ids from setIds, unless cancelling was set, in which case the file is
 * deleted. The ids and the callback therefore need to be set before a recording finishes.
 */
package com.norvadex.needou.trend.mvp.ui.popup;

import roomDesc.log.AppLogger;
import app.call.beautyoverlay.live.room.voice.record.VoiceRecordRouter;
import app.file.storage.FileUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.widget.AudioWaveView;
import com.norvadex.needou.trend.R;

import razerdp.basepopup.BasePopupWindow;

public class LeaveMessagePopup extends BasePopupWindow {
  public FrameLayout waveLayout;
  public AudioWaveView waveView;
  public ImageView cancelIcon;
  public TextView tipsText;
  /**
   * ACTION_MOVE sets this flag and ACTION_DOWN clears it. Its value when the recording finishes decides whether the
   * file is delivered or deleted.
   */
  public boolean cancelling ;

  public String senderId;
  public String receiverId;
  public String topicId;

  @SuppressLint("ClickableViewAccessibility")
  public LeaveMessagePopup(Context context) {
    super(context);
    setContentView( createPopupById(R.layout.popup_phonograph_leave_msg));
    setOutSideTouchable(false);
    waveLayout = findViewById(R.id.layoutWave);
    waveView = findViewById(R.id.audioWaveView);
    cancelIcon = findViewById(R.id.ivCancel);
    tipsText = findViewById(R.id.tvRecordTips);
    // Sets the wave bars to white at construction.
    waveView.resetBars("#FFFFFF");
  }

  public RecordCallback recordCallback;
  /**
   * The three ids are stored as given and passed back as the first three arguments of
   * onRecordFinished, in this order.
   */
  public void setIds(String sendId,String receiverId,String topicId){
     this.senderId = sendId;
     this.receiverId = receiverId;
     this.topicId = topicId;
  }
  public void setRecordCallback( RecordCallback callback ){
    this.recordCallback = callback;
  }
  public void handleTouch( MotionEvent event){
    if (event.getAction() == MotionEvent.ACTION_DOWN){

      AppLogger.log("======OnTouch：ACTION_DOWN");
      // Clearing the flag on each new press keeps a cancel from an earlier gesture from carrying
      // over to this recording.
      cancelling = false;
      waveView.startAnimation();
      startRecording();
    }else if(event.getAction() == MotionEvent.ACTION_CANCEL
            || event.getAction() == MotionEvent.ACTION_UP){
      AppLogger.log("======OnTouch：ACTION_CANCEL - ACTION_UP");
      waveView.stopAnimation();
      // Stopping triggers the finish callback, which reads cancelling as left by the last
      // ACTION_MOVE. So lifting the finger over the cancel icon deletes the file.
      VoiceRecordRouter.stopRecording();

      dismiss();

    }else if(event.getAction() == MotionEvent.ACTION_MOVE){
      AppLogger.log("======OnTouch：ACTION_MOVE");
      // Raw coordinates are screen-based, which matches the getLocationOnScreen origin used in
      // isPointInView.
      if (isPointInView(cancelIcon, event.getRawX(), event.getRawY())) {
        cancelIcon.setImageResource(R.drawable.ic_phonograph_leave_msg_cancel_red);
        waveLayout.setBackgroundResource(R.drawable.ic_phonograph_leave_msg_red_bg);
        tipsText.setText(R.string.audio_record_release_cancel);
        // The red icon, red background and release-to-cancel text mark that lifting now discards
        // the recording.
        cancelling = true;
      }else{
        tipsText.setText(R.string.audio_record_release_send);
        cancelIcon.setImageResource(R.drawable.ic_phonograph_leave_msg_cancel);
        waveLayout.setBackgroundResource(R.drawable.ic_phonograph_leave_msg_bg);
        cancelling = false;
      }

    }
  }
  /**
   * The bounds are inclusive on every edge. For example, a view at screen position (100, 500)
   * measured 80 by 80 contains x from 100 to 180 and y from 500 to 580, so x = 181 is outside.
   */
  public final boolean isPointInView(View view, float x, float y) {
    // 获取控件在屏幕的位置
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int viewX = location[0], viewY = location[1];
    return !(x < viewX || x > (viewX + view.getMeasuredWidth())) && !(y < viewY || y > (viewY + view.getMeasuredHeight()));
  }
  @Override
  public void showPopupWindow()
  {
    super.showPopupWindow();
    // Each show resets to the release-to-send look, so a red cancel state from the last gesture
    // does not remain on screen.
    tipsText.setText(R.string.audio_record_release_send);
    cancelIcon.setImageResource(R.drawable.ic_phonograph_leave_msg_cancel);
    waveLayout.setBackgroundResource(R.drawable.ic_phonograph_leave_msg_bg);
  }
  public final void startRecording(){
    // The duration limits are set again before every start.
    VoiceRecordRouter.setDurations(1000, 60000);
    VoiceRecordRouter.startWithoutVoiceChanger(getContext(),
            new app.call.beautyoverlay.live.room.voice.record.RecordCallback() {
      @Override
      public void onRecordFinished(String path, int time) {
        // The flag is read when the recorder reports, not when recording started.
        if(!cancelling){
          recordCallback.onRecordFinished(senderId,receiverId,topicId,path, time);
        }else{
          FileUtils.delete(path);
        }
      }

      @Override
      public void onError(int code) {
        // On error, the animation stops and the code is forwarded only when a callback has been
        // set.
        waveView.stopAnimation();;
        if(recordCallback != null){
          recordCallback.onError(code);
        }
      }
    });
  }
  /**
   * Receives finished recordings as sender, receiver and topic ids plus the file path and
   * duration, or an error code.
   */
  public interface RecordCallback{
    void onRecordFinished(String userId, String scripterId, String topicId, String filePath, int duration );
    void onError(int code);
  }
}
