/*
 * Shows a list of chat image and video messages, each in a zoomable PhotoView item, and lets the
 * user play videos and save other people's images to the gallery. Binding picks one image source
 * per item: a network image path carried in the message's extra data, a cached original named by
 * the image UUID, the message's data path, or the remote URL while the original downloads. The
 * fields currentImage and videoElem are shared by all items; loadImageElem and loadVideoElem must
 * fill them for a position before bind, click, player and save code read them. Saving downloads
 * the original into the image cache if it is missing, checks storage permission, then writes a
 * downsampled bitmap to the gallery.
 */
package com.norvadex.needou.adapter;

import component.common.permission.PermissionHelper;
import lib.base.util.context.DeviceInfo;
import app.framework.core.integration.ActivityProvider;
import app.framework.core.mvp.ActivityNavigator;
import lib.im.chat.support.core.util.CacheRegistry;
import lib.im.chat.support.core.util.ErrorLog;
import lib.im.chat.support.core.util.ImLogger;
import app.conversation.ImSdkFacade;
import app.file.storage.FileUtils;
import app.network.NetworkErrorHandler;
import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;
import roomDesc.log.AppLogger;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.ui.activity.VideoViewActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgNetworkImgData;

import java.io.File;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list reference is kept, and every lookup indexes it by adapter position, so
     * getItemCount and all positions follow whatever that list holds.
     */
    public List<MessageInfo> messages;
    /**
     * Written only by loadVideoElem. openVideoPlayer and the play click read its UUID, so a video
     * message must have been loaded into it first; it stays null until then.
     */
    public V2TIMVideoElem videoElem;
    /**
     * Holds the image chosen for whichever position loadImageElem ran on last. It is left
     * unchanged when that message is not an image or has no entry of type 2, so it can still carry
     * an earlier message's image.
     */
    public V2TIMImageElem.V2TIMImage currentImage;
    /**
     * Used to inflate items, resolve strings, anchor popups and request permissions.
     */
    public FragmentActivity activity;

    public ImageAdapter(@NonNull FragmentActivity activity, List<MessageInfo> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so all items share one view type and onCreateViewHolder
        // ignores viewType.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        AppLogger.log("============================onBindViewHolder" + position);

        // Runs first so currentImage matches this position before the checks below read it.
        loadImageElem(position);

        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

            // Messages from others use the cache and download path. Own messages, and messages
            // with no currentImage, fall to the else branch, which loads only local or network
            // paths.
            if (!messages.get(position).isSelf() && currentImage != null) {
                // Plain string concatenation of the cache directory and the UUID, so any path
                // separator must already come from getCacheDir.
                String localFileName = CacheRegistry.getCacheDir(DeviceInfo.getContext(), CacheRegistry.IMAGE_DIR) + currentImage.getUUID();
                File sourceFile = new File(localFileName);

                // A network image in the extra data takes priority over any cached original.
                if (messages.get(position).getExtraData() != null && messages.get(position).getExtraData() instanceof CustomMsgNetworkImgData) {
                    CustomMsgNetworkImgData customMsgNetworkImgData = (CustomMsgNetworkImgData) messages.get(position).getExtraData();
                    Glide.with(photoViewHolder.photoView.getContext()).load(customMsgNetworkImgData.getNetWorkImgPath()).into(photoViewHolder.photoView);
                } else if (sourceFile.exists()) {
                    //存在图片原文件显示
                    if (messages.get(position).getMsgType() == 4100) {
                        Glide.with(photoViewHolder.photoView.getContext()).load(messages.get(position).getDataPath()).into(photoViewHolder.photoView);
                    } else {
                        AppLogger.log("=======================别人（图片）,本地下载过直接显示" + localFileName);
                        Glide.with(photoViewHolder.photoView.getContext()).load(ActivityNavigator.fromPath(localFileName)).into(photoViewHolder.photoView);
                    }
                } else {
                    //不存在 图片原文件显示
                    AppLogger.log("=======================别人,本地没有  下载后显示" + localFileName);
                    // The remote URL is shown at once. When the download below succeeds, it is
                    // replaced by the local original; on failure the URL image stays.
                    Glide.with(photoViewHolder.photoView.getContext()).load(messages.get(position).getUrl()).into(photoViewHolder.photoView);

                    if (currentImage != null) {
                        String imageOrg = CacheRegistry.getCacheDir(DeviceInfo.getContext(), CacheRegistry.IMAGE_DIR) + currentImage.getUUID();
                        File imageOrgfile = new File(imageOrg);
                        if (!imageOrgfile.exists()) {
                            // The original is written to the cache path built from the UUID. Later
                            // binds and the save action then find the file and skip downloading.
                            currentImage.downloadImage(imageOrg, new V2TIMDownloadCallback() {
                                @Override
                                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                                    ImLogger.i("downloadImage progress current:", progressInfo.getCurrentSize() + ", total:" + progressInfo.getTotalSize());
                                }

                                @Override
                                public void onError(int code, String msg) {
                                }

                                @Override
                                public void onSuccess() {
                                    // The callback uses the position and holder from this bind. A
                                    // holder rebound to another page by then is left as it is.
                                    if (photoViewHolder.getAdapterPosition() != position) {
                                        return;
                                    }
                                    // As in the cached case, type 4100 shows the data path rather
                                    // than the downloaded file.
                                    if (messages.get(position).getMsgType() == 4100) {
                                        Glide.with(photoViewHolder.photoView.getContext()).load(ActivityNavigator.fromPath(messages.get(position).getDataPath())).into(photoViewHolder.photoView);
                                        AppLogger.log("=======================别人,视频" + imageOrgfile.getPath());
                                    } else {
                                        AppLogger.log("=======================别人,文件不存在下载成功后显示" + imageOrgfile.getPath());
                                        Glide.with(photoViewHolder.photoView.getContext()).load(ActivityNavigator.fromPath(imageOrgfile.getPath())).into(photoViewHolder.photoView);
                                    }
                                }
                            });
                        } else {
                            if (messages.get(position).getMsgType() == 4100) {
                                Glide.with(photoViewHolder.photoView.getContext()).load(ActivityNavigator.fromPath(messages.get(position).getDataPath())).into(photoViewHolder.photoView);
                            } else {
                                Glide.with(photoViewHolder.photoView.getContext()).load(ActivityNavigator.fromPath(imageOrgfile.getPath())).into(photoViewHolder.photoView);
                            }
                        }
                    }
                }
            } else {
                AppLogger.log("============================(holder instanceof PhotoViewHolder)自己" + position);

                /**
                 * 显示图片
                 */
                if (!TextUtils.isEmpty(messages.get(position).getDataPath())) {
                    Glide.with(photoViewHolder.photoView.getContext()).load(ActivityNavigator.fromPath(messages.get(position).getDataPath())).into(photoViewHolder.photoView);
                } else if (messages.get(position).getExtraData() != null && messages.get(position).getExtraData() instanceof CustomMsgNetworkImgData) {
                    CustomMsgNetworkImgData customMsgNetworkImgData = (CustomMsgNetworkImgData) messages.get(position).getExtraData();
                    Glide.with(photoViewHolder.photoView.getContext()).load(customMsgNetworkImgData.getNetWorkImgPath()).into(photoViewHolder.photoView);
                }
            }

            // A fresh listener is attached on every bind, so the captured position follows the
            // holder's current item.
            photoViewHolder.photoView.setOnLongClickListener(new PhotoLongClickListener(position));
            // Both branches set visibility because holders are recycled; otherwise a play button
            // could stay visible on an image item.
            if (messages.get(position).getMsgType() == 4100) {
                photoViewHolder.videoPlayBtn.setVisibility(View.VISIBLE);
                photoViewHolder.videoPlayBtn.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // 视频播放
                        final MessageInfo msgInfo = messages.get(position);
                        if (msgInfo.getMsgType() == 4100) {

                            // Must run before videoElem is read on the next line. For a non-video
                            // element, videoElem keeps its earlier value.
                            loadVideoElem(position);

                            File file1 = new File(CacheRegistry.getCacheDir(DeviceInfo.getContext(), CacheRegistry.VIDEO_DIR) + videoElem.getVideoUUID());
                            // A cached video opens straight away. Otherwise it is downloaded to
                            // the same path and opened on success, because playAfter is true.
                            if (file1.exists()) {
                                AppLogger.log("========================本地存在 跳转直接播放   File   " + file1);
                                AppLogger.log("========================本地存在 跳转直接播放   File.getPath   " + file1.getPath());
                                openVideoPlayer(messages.get(position));
                            } else {
                                // The button stays hidden and the progress bar shown until
                                // downloadVideo swaps them back on success or failure.
                                photoViewHolder.videoPlayBtn.setVisibility(View.GONE);
                                photoViewHolder.progressBar.setVisibility(View.VISIBLE);
                                downloadVideo(videoElem, CacheRegistry.getCacheDir(DeviceInfo.getContext(), CacheRegistry.VIDEO_DIR) + videoElem.getVideoUUID(), messages.get(position), true, photoViewHolder.progressBar, photoViewHolder.videoPlayBtn);
                            }
                        }
                    }
                });
            } else {
                photoViewHolder.videoPlayBtn.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every item.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_photo_view, parent, false);
        PhotoViewHolder ccpViewHolder = new PhotoViewHolder(itemView);
        return ccpViewHolder;
    }

    /**
     * Looks up the item's views once, so bind code reads them from fields.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public PhotoView photoView;
        public TextView viewOriginalBtn;
        public ImageView videoPlayBtn;
        public ProgressBar progressBar;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
            viewOriginalBtn = itemView.findViewById(R.id.view_original_btn);
            videoPlayBtn = itemView.findViewById(R.id.video_play_btn);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

    }

    /**
     * 加载视频实体
     */
    public final void loadVideoElem(int position) {
        final MessageInfo msgInfo = messages.get(position);
        V2TIMMessage timMessage = msgInfo.getTimMessage();
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            videoElem = timMessage.getVideoElem();
        }
    }

    /**
     * Passes the message's data path, data URI, URL, the cached video path and whether the user
     * sent it to the player. The cached path is built from the field videoElem, not from msgInfo.
     */
    public final void openVideoPlayer(MessageInfo msgInfo) {
        Intent intent = new Intent(ImSdkFacade.getContext(), VideoViewActivity.class);
        intent.putExtra("camera_image_path", msgInfo.getDataPath());
        intent.putExtra("camera_video_path", msgInfo.getDataUri());
        intent.putExtra("camera_video_download", msgInfo.getUrl());
        intent.putExtra("camera_video_file_path", CacheRegistry.getCacheDir(DeviceInfo.getContext(), CacheRegistry.VIDEO_DIR) + videoElem.getVideoUUID());
        intent.putExtra("self_message", msgInfo.isSelf());
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ImSdkFacade.getContext().startActivity(intent);
    }

    /**
     * Only image elements are examined. The loop stops at the first entry whose type is 2. If
     * there is no such entry, currentImage keeps its previous value.
     */
    public final void loadImageElem(int position) {
        final MessageInfo msgInfo = messages.get(position);
        V2TIMMessage timMessage = msgInfo.getTimMessage();
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMImageElem imageElem = timMessage.getImageElem();
            List<V2TIMImageElem.V2TIMImage> imageList = imageElem.getImageList();

            for (int i = 0; i < imageList.size(); i++) {
                V2TIMImageElem.V2TIMImage image = imageList.get(i);
                if (image.getType() == 2) {
                    currentImage = image;
                    AppLogger.log("===============url" + currentImage.getUrl() + "         uuid" + currentImage.getUUID());
                    break;
                }
            }
        }
    }

    /**
     * 下载视频视频
     *
     * @param videoPath
     * @param msgInfo
     */

    public final void downloadVideo(V2TIMVideoElem videoElem, final String videoPath, final MessageInfo msgInfo, final boolean playAfter, final ProgressBar progressBar, final ImageView videoPlayBtn) {

        AppLogger.log("========================下截再  播放" + videoPath);
        videoElem.downloadVideo(videoPath, new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                ImLogger.i("downloadVideo progress current:", progressInfo.getCurrentSize() + ", total:" + progressInfo.getTotalSize());
            }

            @Override
            public void onError(int code, String msg) {
                // Shows the failure text with the error code appended, then restores the play
                // button so the user can retry.
                ErrorLog.showError(activity.getString(R.string.down_fail) + code);
                if (progressBar != null && videoPlayBtn != null) {
                    progressBar.setVisibility(View.GONE);
                    videoPlayBtn.setVisibility(View.VISIBLE);
                }
                // Marks the message with status 6 after a failed download.
                msgInfo.setStatus(6);
            }

            @Override
            public void onSuccess() {
                // With playAfter false, a successful download changes nothing on screen and opens
                // no player.
                if (playAfter) {
                    AppLogger.log("========================下截再  播放" + videoPath);
                    if (progressBar != null && videoPlayBtn != null) {
                        progressBar.setVisibility(View.GONE);
                        videoPlayBtn.setVisibility(View.VISIBLE);
                    }
                    openVideoPlayer(msgInfo);
                }
            }
        });
    }

    /**
     * 长按弹出保存到相册
     */


    public class PhotoLongClickListener implements View.OnLongClickListener {

        private int position;

        public PhotoLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // Own messages and type 4100 get no popup, yet the press is still consumed by
            // returning true.
            if (messages.get(position).isSelf() || messages.get(position).getMsgType() == 4100) {
                //自己发的不弹出
            } else {
                // A bottom popup with save and cancel actions. Each click is registered with the
                // flag set to true.
                QuickPopupBuilder.with(activity)
                        .contentView(R.layout.popup_save_album)
                        .config(new QuickPopupConfig()
                                .gravity(Gravity.BOTTOM)
                                .withClick(R.id.tvSaveAlbum, new SaveAlbumClickListener(), true)
                                .withClick(R.id.tvCancel, new CancelClickListener(), true)
                        ).show();
            }


            return true;
        }

        public class SaveAlbumClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // Reloads currentImage for this listener's position, because the shared field may
                // have been set by another item bound since.
                loadImageElem(position);
                // If the message has no image entry of type 2 and nothing was loaded before,
                // nothing happens.
                if (currentImage != null) {
                    String imgeOrg = CacheRegistry.getCacheDir(DeviceInfo.getContext(), CacheRegistry.IMAGE_DIR) + currentImage.getUUID();
                    File file = new File(imgeOrg);
                    if (!file.exists()) {
                        // The original is fetched into the image cache first, and the save runs
                        // from the callback once the file exists.
                        currentImage.downloadImage(imgeOrg, new SaveImageDownloadCallback(file));
                    } else {
                        saveImageToAlbum(file);
                    }
                }
            }

            /**
             * Keeps the target file so onSuccess can save it after the asynchronous download.
             */
            public class SaveImageDownloadCallback implements V2TIMDownloadCallback {
                private File file;

                public SaveImageDownloadCallback(File file) {
                    this.file = file;
                }

                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    ImLogger.i("downloadImage progress current:", progressInfo.getCurrentSize() + ", total:" + progressInfo.getTotalSize());
                }

                @Override
                public void onError(int code, String msg) {
                    // The download failed, so nothing is saved; only the error message with its
                    // code is shown.
                    ErrorLog.showError(activity.getString(R.string.down_fail) + code);
                }

                @Override
                public void onSuccess() {
                    saveImageToAlbum(file);
                }
            }
        }

        public class CancelClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
            }
        }
    }

    /**
     * Without write permission, an explanation popup is shown, and the save runs only in the
     * permission success callback after the user confirms. With permission, the same decode and
     * save run at once.
     */
    public final void saveImageToAlbum(File file) {
        if (!PermissionUtils.checkPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            MessagePopup2 popup = new MessagePopup2(ActivityProvider.getInstance().getTopActivity());
            popup.getTitle().setText("申请访问存储权限");
            popup.getMessage().setText("成双需要存储权限，以便为您提供保存图片。如您同意，请点击授权。");
            popup.getConfirmButton().setText("授权");
            popup.getCancelButton().setText("取消");
            popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    //如果没有获取读取和写入SD卡权限，申请获取权限
                    PermissionHelper.requestExternalStorage(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestPermissionFailure(List<String> perms) {
                            Toaster.show(com.tencent.qcloud.tim.uikit.R.string.error_permission_external_storage);
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> perms) {
                            Toaster.show(com.tencent.qcloud.tim.uikit.R.string.error_permission_external_storage);
                            // When the user has chosen never to be asked again, the app settings
                            // screen is opened so permission can be granted there.
                            PermissionHelper.openAppSettings(activity);
                        }

                        @Override
                        public void onRequestPermissionSuccess() {
                            BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
                            // The first decode reads only the dimensions, so outHeight is known
                            // before any pixels are loaded.
                            factoryOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getPath(), factoryOptions);
                            factoryOptions.inJustDecodeBounds = false;
                            // The sample size is the height divided by 400, truncated. For
                            // example, a height of 1000 gives 2.5, which becomes 2 and halves each
                            // side, while a height of 399 gives 0, which is raised to 1 below.
                            int imageScale = (int) (factoryOptions.outHeight / (float) 400);
                            if (imageScale <= 0) {
                                imageScale = 1;
                            }
                            factoryOptions.inSampleSize = imageScale;
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), factoryOptions);
                            FileUtils.saveBitmapToGallery(activity, bitmap);
                            ErrorLog.showSuccess(activity.getString(R.string.save_success));

                            // The bitmap is recycled as soon as the gallery copy is written, to
                            // release its pixel memory.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                                System.gc();
                            }
                        }
                    }, new RxPermissions(activity), RxErrorHandler.builder()
                            .with(activity)
                            .responseErrorListener(new NetworkErrorHandler())
                            .build());

                    // The popup closes right after the request starts, without waiting for the
                    // result.
                    popup.dismiss();
                }
            });
            // Cancelling only closes the popup; nothing is requested or saved.
            popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    popup.dismiss();
                }
            });
            popup.show();
        } else {
            // Same bounds-then-sample decode as the permission callback: a height of 800 gives a
            // sample size of 2.
            BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
            factoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), factoryOptions);
            factoryOptions.inJustDecodeBounds = false;
            int imageScale = (int) (factoryOptions.outHeight / (float) 400);
            if (imageScale <= 0) {
                imageScale = 1;
            }
            factoryOptions.inSampleSize = imageScale;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), factoryOptions);
            FileUtils.saveBitmapToGallery(activity, bitmap);
            ErrorLog.showSuccess(activity.getString(R.string.save_success));

            // Frees the decoded pixels once the gallery write has returned.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        }
    }
}
