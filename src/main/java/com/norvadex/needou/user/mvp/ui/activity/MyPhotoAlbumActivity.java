/*
 * Shows a user's photo album as a four-column grid and, when the album belongs to the logged-in
 * user, lets them upload, delete and reorder photos. initData decides ownership from the intent
 * extras, builds the views, sets up drag handling for the owner and asks the presenter to load up
 * to maxPhotoCount photos. Presenter results come back through handleEvent, which either fills the
 * adapter or reloads the album. Uploads go through the image picker and onActivityResult, deletes
 * through a drop target or a confirm popup, and reorders through the delayed clearView callback.
 * Because finish sets RESULT_OK, the caller always receives RESULT_OK.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import roomDesc.log.AppLogger;
import app.lifecycle.api.impl.FileCompressor;
import core.app.common.picture.PictureStyles;
import app.lifecycle.api.impl.ImageListCompressor;
import lib.picture.selector.core.engine.GlideEngineFactory;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import app.jsbridge.RouteNavigator;
import app.user.di.component.UserComponentImpl;
import app.module.common.user.mvp.contract.UserInfoView;
import app.ui.voice.SingleClickListener;
import app.ui.popup.MessagePopup2;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.di.component.AppComponent;
import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import app.media.api.LocalMediaPathKt;
import component.common.permission.PermissionHelper;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.basic.PictureSelector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.StringExtKt;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.MoveCallBack;
import com.norvadex.needou.user.mvp.ui.adapter.PhotoAlbumAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Registered under this route path. Callers pass the user_id, name and face_url extras; an empty
 * user_id, or the caller's own id, opens the logged-in user's album.
 */
@Route(path = "/user/my_photo_album")
public class MyPhotoAlbumActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * The UserInfoView callbacks below only forward to the interface default or to the
     * UserInfoViewDefaults helpers with this activity, and touch no album state.
     */
    @Override
    public void setSingleMode(boolean single) {
        UserInfoView.super.setSingleMode(single);
    }

    @Override
    public void showWechatDialog() {
        UserInfoViewDefaults.showWechatDialog(this);
    }

    @Override
    public void showGroupDialog() {
        UserInfoViewDefaults.showGroupDialog(this);
    }

    @Override
    public void showCountDialog(int count) {
        UserInfoViewDefaults.showCountDialog(this, count);
    }

    @Override
    public void showRouteDialog() {
        UserInfoViewDefaults.showRouteDialog(this);
    }

    @Override
    public void showUserDialog() {
        UserInfoViewDefaults.showUserDialog(this);
    }

    /**
     * Checked in onActivityResult for the like-index result list; picker results use request code
     * 188 instead.
     */
    public final int selectRequestCode = 1;//选择相册后附带请求的返回码
    public String userId;
    public String userName;
    public String faceUrl;
    public RecyclerView photoRecycler;
    public TextView tipsView;
    public TextView uploadView;
    public FrameLayout deleteLayout;
    public TextView deleteTextView;
    public PhotoAlbumAdapter photoAdapter;
    public boolean isOwner; // 是否是查看自己的相册
    /**
     * Used only to delay the post-drag sort check by 300 ms.
     */
    public Handler handler = new Handler();
    /**
     * Passed to every presenter load, delete and upload call, and used to limit both the upload
     * button and the picker count.
     */
    public final int maxPhotoCount = 100;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_photo_album;
    }

    /**
     * Dispatches presenter events by numeric tag: 111 reloads the album, 98 replaces the grid
     * contents, 20004 inspects an upload status object, and any other tag is ignored.
     */
    @Override
    public void handleEvent(int eventTag, Object content) {
        switch (eventTag) {
            case 111:
                if (presenter != null) {
                    presenter.loadPhotoAlbum(userId, maxPhotoCount);
                }
                break;
            case 98:
                // Unchecked cast, so the sender of tag 98 must post a List of UserPhotoBean.
                List<UserPhotoBean> dataList = (List<UserPhotoBean>) content;
                photoAdapter.setPhotos(dataList);
                break;
            case 20004:
                if (content instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) content;
                    int isReality = jsonObject.get("isReality").getAsInt();
                    byte realVerifyStatus = jsonObject.get("realVerifyStatus").getAsByte();//照片审核状态
                    AppLogger.log("upload---" + content.toString() + ";isReality=" + isReality + ";realVerifyStatus" + realVerifyStatus);
                    // Posts upload_user_photo when realVerifyStatus is 0, or when it is non-zero
                    // and isReality is 0; only both being non-zero suppresses it. Example: status
                    // 1 with isReality 0 posts, status 1 with isReality 1 does not.
                    if (realVerifyStatus == 0) {
                        EventBus.getDefault().post("", "upload_user_photo");
                    } else {
                        if (isReality == 0) {
                            EventBus.getDefault().post("", "upload_user_photo");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("name");
        faceUrl = getIntent().getStringExtra("face_url");
        String myId = LoginUserService.getInstance().getId();
        // An absent or empty user_id, or one equal to the logged-in id, opens the user's own
        // album. The id and nickname then come from LoginUserService and override the name extra,
        // while face_url stays as passed.
        if (TextUtils.isEmpty(userId) || userId.equals(myId)) {
            userId = myId;
            userName = LoginUserService.getInstance().getNickname();
            isOwner = true;
        } else {
            isOwner = false;
        }
        // initView must run before setupDragToDelete, which reads photoAdapter, photoRecycler and
        // the delete views that initView creates.
        initView();
        // 只有在自己的相册中才设置拖拽功能
        if (isOwner) {
            setupDragToDelete();
        }
        //查询相册
        if (presenter != null) {
            presenter.loadPhotoAlbum(userId, maxPhotoCount);
        }
    }

    /**
     * Holds the position given to the last delete request; it is set by both the drop path and the
     * popup path.
     */
    public int pendingIndex = -1;//等待删除的索引
    /**
     * Read by the delayed clearView task to decide whether to skip the sort request. It is set on
     * drag start, on drop and on popup confirm, and cleared only by that task.
     */
    public boolean isDeleting; // 标记是否正在删除

    /**
     * 设置照片墙拖拽删除功能
     */
    public final void setupDragToDelete() {
        // MoveCallBack receives the adapter and its data list. Its DragListener callbacks drive
        // the delete-zone label, the swap between upload and delete bars, deletion and sorting.
        MoveCallBack callBack = new MoveCallBack(photoAdapter, photoAdapter.getData());
        isDeleting = false; // 初始状态为非删除状态
        callBack.setDragListener(new MoveCallBack.DragListener() {
            @Override
            public void onDragStateChanged(boolean isDragging) {
                if (isDragging) {
                    deleteTextView.setSelected(true);
                    deleteTextView.setText(R.string.release_delete);
                    // 设置删除状态为true，表示用户已经开始拖动
                    isDeleting = true;
                } else {
                    deleteTextView.setSelected(false);
                    deleteTextView.setText(R.string.drag_here_to_delete);
                }
            }
            @Override
            public void onItemDropped(Object item, int position) {
                // 标记正在删除
                isDeleting = true;
                pendingIndex = position;
                setResult(RESULT_OK);
                // The dropped item must be a UserPhotoBean; its id, the album owner and the cap go
                // to the presenter's delete call.
                UserPhotoBean customRecord = (UserPhotoBean) item;
                AppLogger.log("delete item:" + customRecord.getId() + ";index=" + position);
                if (presenter != null) {
                    presenter.deletePhoto(customRecord.getId(), userId, maxPhotoCount);
                }
            }
            @Override
            public void onDeleteVisibilityChanged(boolean visible) {
                // Shows the drop target and hides the upload button while the callback reports it
                // visible, and the reverse otherwise.
                deleteLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                uploadView.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
            @Override
            public void clearView() {
                // 如果正在删除，不执行排序操作
                handler.postDelayed(()->{
                    if (isDeleting) {
                        // 重置删除状态
                        isDeleting = false;
                        return;
                    }
                    AppLogger.log("SVGA - 排序size=" + photoAdapter.getData().size());
                    setResult(RESULT_OK);
                    if (presenter != null) {
                        presenter.updatePhotoSort(photoAdapter.getData());
                    }
                }, 300);
            }
        });
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callBack);
        // Attaching the helper lets MoveCallBack handle moves and drops on the grid.
        mItemTouchHelper.attachToRecyclerView(photoRecycler);

        //添加长按监听
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                View child = photoRecycler.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    mItemTouchHelper.startDrag(photoRecycler.getChildViewHolder(child));
                }
            }
        });

        // Every touch on the grid is fed to the detector, and the grid intercepts the touch only
        // when the detector returns true.
        photoRecycler.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return gestureDetector.onTouchEvent(e);
            }
        });
    }
    public final void initView() {
        photoRecycler = findViewById(R.id.rv_photo);
        tipsView = findViewById(R.id.tv_tips);
        uploadView = findViewById(R.id.tv_upload);
        deleteLayout = findViewById(R.id.flImgDelete);
        deleteTextView = findViewById(R.id.tvImgDelete);
        // Picks the title: the own-album title, another user's album with their name, or a generic
        // title when no name was passed.
        if (isOwner) {
            initToolbarWithDefaultIcon(true, getResString(R.string.my_photo_album));
        } else {
            if (TextUtils.isEmpty(userName)) {
                initToolbarWithDefaultIcon(true, getResString(R.string.edit_photo_album));
            } else {
                initToolbarWithDefaultIcon(true, StringExtKt.getStringFormat(this, R.string.whose_photo_album, userName));
            }
        }
        photoAdapter = new PhotoAlbumAdapter();
        photoRecycler.setAdapter(photoAdapter);
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        // Visitors see neither the upload button nor the tips.
        if (!isOwner) {
            uploadView.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }
        uploadView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Refuses at the cap before any other check. The inner checks repeat the count
                // because the picker may open only after a permission request.
                if (photoAdapter.getData().size() >= maxPhotoCount) {
                    showToast(getResString(R.string.upload_photo_MAX));
                    return;
                }
                if (isOwner) {
                    if (presenter != null) {
                        if (PermissionUtils.checkPermission(6, MyPhotoAlbumActivity.this)) {
                            if (photoAdapter.getData().size() < maxPhotoCount) {
                                // Allows at most nine photos per pick and never more than the cap.
                                // With 95 photos, 100 − 95 = 5 is under 9, so 5 may be picked;
                                // with 80 photos, 20 is not under 9, so 9 may be picked.
                                openPicker(maxPhotoCount - photoAdapter.getItemCount() < 9 ? maxPhotoCount - photoAdapter.getItemCount() : 9);
                            }
                        } else {
                            // Without the permission, an explanation popup is shown on the
                            // activity returned by ActivityProvider; only its confirm button asks
                            // the presenter to request permissions.
                            MessagePopup2 popup2 = new MessagePopup2(ActivityProvider.get().getActivity());
                            popup2.getTitle().setText("申请上传相册照片相关权限");
                            popup2.getMessage().setText("示例应用需要相册访问权限、摄像头权限、存储权限，以便为您提供拍照、保存图片和上传图片的完整服务。如您同意，请点击授权。");
                            popup2.getConfirmButton().setText("授权");
                            popup2.getCancelButton().setText("取消");
                            popup2.getConfirmButton().setOnClickListener(new SingleClickListener() {
                                @Override
                                public void onSingleClick() {
                                    // Each outcome dismisses the popup. Success opens the picker
                                    // if the album is below the cap, a plain denial shows a toast,
                                    // and a denial with never-ask-again opens the app settings.
                                    presenter.checkPermissions(new PermissionHelper.PermissionCallback() {
                                        @Override
                                        public void onRequestPermissionSuccess() {
                                            if (photoAdapter.getData().size() < maxPhotoCount) {
                                                openPicker(maxPhotoCount - photoAdapter.getItemCount() < 9 ? maxPhotoCount - photoAdapter.getItemCount() : 9);
                                            }
                                            popup2.dismiss();
                                        }
                                        @Override
                                        public void onRequestPermissionFailure(List<String> permissions) {
                                            showToast(getResString(R.string.error_permission_camera_two));
                                            popup2.dismiss();
                                        }
                                        @Override
                                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                            PermissionHelper.openSettings(MyPhotoAlbumActivity.this);
                                            popup2.dismiss();
                                        }
                                    });
                                }
                            });
                            popup2.getCancelButton().setOnClickListener(new SingleClickListener() {
                                @Override
                                public void onSingleClick() {
                                    popup2.dismiss();
                                }
                            });
                            popup2.show();
                        }
                    }
                }
            }
        });
        photoAdapter.setOnItemClickListener(new PhotoAlbumAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoDelete(int index, UserPhotoBean photo) {
                //弹出删除自己相册的弹窗
                showDeletePopup(index, photo);
            }

            @Override
            public void onPhotoClick(int index, UserPhotoBean photo) {
                //前往查看相册
                RouteNavigator.openBigImageList(false, MyPhotoAlbumActivity.this, 1, 1,
                        userId,
                        userName,
                        faceUrl,
                        (ArrayList) photoAdapter.getData(), index);
            }
        });
    }

    /**
     * Asks for confirmation before deleting. Confirming sets isDeleting and pendingIndex, sets
     * RESULT_OK and asks the presenter to delete the photo by its id, the same steps as a drop on
     * the delete target.
     */
    public final void showDeletePopup(int index, UserPhotoBean photoUrl) {
        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.delete_photo_title);
        popup.getMessageView().setText(R.string.delete_photo_tips);
        popup.getCancelButton().setText(R.string.btn_cancel);
        popup.getConfirmButton().setText(R.string.btn_confirm);
        popup.getCancelButton().setOnClickListener(v -> {
            popup.dismiss();
        });
        popup.getConfirmButton().setOnClickListener(v -> {
            // 标记正在删除
            isDeleting = true;
            pendingIndex = index;
            setResult(RESULT_OK);
            AppLogger.log("delete item:" + photoUrl.getId() + ";index=" + index);
            if (presenter != null) {
                presenter.deletePhoto(photoUrl.getId(), userId, maxPhotoCount);
            }
            popup.dismiss();
        });
        popup.showPopupWindow();
    }

    /**
     * 打开图片选择器
     */
    public final void openPicker(int maxCount) {
        // Opens an image-only gallery with a camera tile and preview, using the given compress,
        // image-loading and sandbox file engines. The selection comes back under request code 188.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureStyles.defaultStyle())
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .setCompressEngine(new ImageListCompressor())
                .setImageEngine(GlideEngineFactory.createGlideEngine())
                .setSandboxFileEngine(new FileCompressor())
                .isSelectZoomAnim(false)
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .setMaxSelectNum(maxCount)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 carries a list of photo indices under "result". Each listed photo that is not
        // yet liked is marked liked, its like count is raised by one and the like is sent to the
        // presenter, so a photo already liked is never counted twice.
        if (requestCode == selectRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                List<Integer> likeIndex = data.getIntegerArrayListExtra("result");
                for (int i = 0; i < photoAdapter.getData().size(); i++) {
                    if (likeIndex.contains(i)) {
                        UserPhotoBean albumBean = photoAdapter.getData().get(i);
                        if (albumBean.getIs_likes() != 1) {
                            albumBean.setIs_likes(1);
                            albumBean.setLikes(albumBean.getLikes() + 1);
                            if (presenter != null){
                                presenter.likeAlbum(albumBean.getId());
                            }
                        }
                    }
                }
            }
        }else if (requestCode == 188 && resultCode == RESULT_OK) {
            // Keeps only entries whose MIME type is an image and passes their paths on; an empty
            // selection still reaches uploadPhotos.
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (PictureMimeType.isHasImage(list.get(i).getMimeType())) {
                    pathList.add(LocalMediaPathKt.getPath(list.get(i)));
                }
            }
            uploadPhotos(pathList);
        }
    }

    /**
     * 上传多张相片
     */
    public final void uploadPhotos(List<String> pathList) {
        setResult(RESULT_OK);
        if (presenter != null) {
            // Sends all paths to the presenter in one call, together with the owner id and the
            // cap.
            presenter.uploadPhotosInParallel(userId, pathList, maxPhotoCount);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_album_norm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showToast(@NonNull String tips) {
        // Each toast text is also logged through ErrorLogger before it is shown.
        ErrorLogger.log(tips);
        DensityUtil.showToast(tips);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void finish() {
        // Every close reports RESULT_OK, whether or not anything changed.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public String getResString(int res) {
        return super.getResString(res);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The rules item shows a popup with only a confirm button; the default handling still runs
        // afterwards.
        if (item.getItemId() == R.id.menu_norm) {
            MessagePopup popup = new MessagePopup(this);
            popup.getTitleView().setText(R.string.album_rule);
            popup.getMessageView().setText(R.string.album_rule_detail);
            popup.getMessageView().setGravity(Gravity.START);
            popup.getCancelButton().setVisibility(View.GONE);
            popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    popup.dismiss();
                }
            });
            popup.showPopupWindow();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent){
        // Builds the user component from the app component and this activity, then injects into
        // this activity. Calls that use the presenter elsewhere are each guarded against it being
        // null.
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }
}
