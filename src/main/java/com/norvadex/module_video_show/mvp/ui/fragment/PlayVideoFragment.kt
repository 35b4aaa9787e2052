/*
 * Shows one entry of a paged video-show list: it loops the entry's clip in the shared player,
 * shows a cached or freshly extracted first frame as the cover, and offers call, chat-up, like,
 * dislike, gift and profile actions. The host list must hand the entry in through onItemBound
 * before the view is set up, because initData, onResume and onClick all read sourceBean. Taps go
 * through onClick, which asks the presenter for work tagged with one of the private event codes.
 * Replies come back through onResult, which branches on the same code to update this page, tell
 * the parent VideoListFragment, or start a call.
 */
package com.norvadex.module_video_show.mvp.ui.fragment

import app.evnovan.api.GenericItemBindListener
import app.common.util.log.Logger as LogHelper
import app.storage.prefs.core.PreferenceHelper
import com.jess.arms.di.component.AppComponent
import app.framework.core.integration.ActivityProvider as ActivityStackManager
import app.module.im.kit.tim.chat.conversation.ConversationManager as SequenceManager
import app.network.ApiConfig
import app.db.dao.UserChatUpDao as ChatPartnerDbManager
import app.db.dao.UserClipDao as ContactDbManager
import app.db.dao.VideoPhotoDao as VideoPhotoDbManager
import app.ui.popup.MessagePopup2 as CommonTipDialog
import app.ui.voice.SingleClickListener
import app.ui.dialog.TipsDialog
import app.call.beautyoverlay.LiveRoomManager
import app.runtime.config.SpKeys
import app.jsbridge.ProviderRouter
import app.jsbridge.RouteNavigator
import videoshow.component.DaggerVideoShowComponent
import app.videoshow.api.VideoShowApiComponent
import app.player.PlaybackStateListener
import app.player.ExoPlayerManager as VideoPlayerManager
import app.media.api.util.DensityUtil
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentTransaction

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.Player
import com.hjq.toast.Toaster
import com.jess.arms.base.BaseApplication
import com.norvadex.module_video_show.R
import com.norvadex.module_video_show.databinding.FragmentPlayVideoLayoutBinding
import com.norvadex.module_video_show.mvp.presenter.VideoShowPresenter
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams
import com.norvadex.needou.commonres.bean.ManVideoSourceBean
import com.norvadex.needou.commonres.bean.TipsCollapsibleBean
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment
import com.norvadex.needou.commonsdk.db.entity.VideoPhotoEntity
import com.norvadex.needou.commonsdk.model.LoginUserService
import com.norvadex.needou.commonsdk.utils.DataTimeUtils
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.commonsdk.utils.PermissionUtils
import com.norvadex.needou.commonsdk.utils.SPHelper
import com.norvadex.needou.expose.model.CallChargeData
import com.norvadex.needou.expose.model.UserCache

import java.io.ByteArrayOutputStream
import java.util.TimeZone

/**
 * Acts as the presenter's view (replies arrive in onResult), as the list's item binder
 * (onItemBound) and as the single click handler for every control wired in initData.
 */
class PlayVideoFragment : YiQiBaseFragment<VideoShowPresenter>(),VideoShowApiComponent,
    GenericItemBindListener<ManVideoSourceBean>,
    View.OnClickListener{
    lateinit var binding: FragmentPlayVideoLayoutBinding
    /**
     * Set only in onItemBound; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var sourceBean: ManVideoSourceBean
    /**
     * Each code tags one presenter request so onResult can tell the replies apart, so the values
     * must stay distinct.
     */
    private val callChargeEvent = 1
    private val callGoldEvent = 2
    private val callRoomEvent = 3
    private val callUserEvent = 4
    private val chatUpEvent = 5
    private val followEvent = 6
    private val unfollowEvent = 7
    private val likeCountEvent = 8
    private val userCardEvent = 9
    private val likeEvent = 10

    private val logTag = "PlayVideoFragment"

    /**
     * Kept across showPayDialog calls and replaced only when it is null or reports isReady.
     */
    private var payDialog: YiQiBaseDialogFragment<*>? = null

    /**
     * Rebuilt on every showDislikeDialog and dropped in onStop.
     */
    private var tipsDialog: TipsDialog? = null


    fun setVolume(volume: Float) {

    }

    /**
     * Pausing first stops whatever the shared player was doing before this page's video is bound
     * to binding.videoView and looped with REPEAT_MODE_ALL.
     */
    fun startPlay() {
        VideoPlayerManager.apply {
            pause()
            setRepeatMode(Player.REPEAT_MODE_ALL)
            // The preference defaults to true, so sound is on (1f) unless it has been turned off,
            // which mutes the player (0f).
            setVolume(if (PreferenceHelper.getInstance().getBoolean("SP_VIDEO_SHOW_IS_OPEN", true)) 1f else 0f)
            playInView(binding.videoView, sourceBean.video, object : PlaybackStateListener {
                override fun onStart() {
                    binding.loadingProgress.visibility = View.VISIBLE
                }

                override fun onReady() {
                    binding.loadingProgress.visibility = View.GONE
                    binding.errorLayout.visibility = View.VISIBLE
                    binding.image.visibility = View.GONE
                    binding.loadingProgress.visibility = View.GONE
                }

                override fun onError() {
                    binding.image.visibility = View.GONE
                    binding.errorLayout.visibility = View.GONE
                    binding.loadingProgress.visibility = View.GONE
                }

                override fun onPlaying() {
                    super.onPlaying()
                    binding.image.visibility = View.VISIBLE
                }
            })
        }
    }

    /**
     * Builds the Dagger component from the app component with this fragment as the view and
     * injects it; the presenter is only usable after this.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerVideoShowComponent.builder()
            .applicationComponent(appComponent)
            .view(this)
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root becomes the fragment's view.
        binding = FragmentPlayVideoLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The first cache lookup runs on the calling thread, so a cached cover appears at once
        // without a background task.
        val photoEntity = VideoPhotoDbManager.getInstance().find(sourceBean.video)
        val bytes = photoEntity?.videoDate
        if (bytes != null) {
            binding.image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        } else {
            // With no cached cover, the frame is fetched on an IO thread and set in onSuccess only
            // when a bitmap came back.
            ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Bitmap?>() {
                override fun doInBackground(): Bitmap? {
                    // An empty URL yields null, so the cover is left unset.
                    if (TextUtils.isEmpty(sourceBean.video)) return null
                    // Looked up again because the cache may have been filled between the first
                    // lookup and this task running.
                    val byteArray =
                        VideoPhotoDbManager.getInstance().find(sourceBean.video)?.videoDate
                    if (byteArray != null)
                        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    val bitmap = extractVideoFrame(sourceBean.video)
                    // Cache the extracted first frame so it is not decoded again
                    bitmap?.let {
                        val baos = ByteArrayOutputStream()
                        // PNG is lossless, so the quality value 100 is ignored; the bytes are
                        // saved under the video URL, which later lookups use.
                        it.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        val entity = VideoPhotoEntity()
                        entity.url = sourceBean.video
                        entity.videoDate = baos.toByteArray()
                        VideoPhotoDbManager.getInstance().save(entity)
                    }
                    return bitmap
                }

                override fun onSuccess(result: Bitmap?) {
                    result?.let {
                        binding.image.setImageBitmap(result)
                    }
                }

                override fun onFail(t: Throwable?) {

                }
            })
        }
        // Retry shows the spinner and clears the player's cache for this URL before replaying from
        // scratch.
        binding.errorLayout.setActionClickListener {
            binding.loadingProgress.visibility = View.VISIBLE
            VideoPlayerManager.clearCache(sourceBean.video)
            startPlay()
        }
        binding.flVideo.setOnClickListener(this)
        binding.ivHead.setOnClickListener(this)
        // The entry counts as chatted up when either the chat-up table or the contact table
        // returns true for (own id, target id). Only otherwise do the chat-up views get a click
        // listener, so the done state never sends a request.
        if (ChatPartnerDbManager.getInstance().isOut(LoginUserService.getInstance().getId(), sourceBean.userId)) {
            binding.ivChatup.isSelected = true
            binding.tvChatup.text = "已搭讪"
        } else {
            if (ContactDbManager.getInstance().isOut(LoginUserService.getInstance().getId(), sourceBean.userId)) {
                binding.ivChatup.isSelected = true
                binding.tvChatup.text = "已搭讪"
            } else {
                binding.ivChatup.isSelected = false
                binding.tvChatup.text = "搭讪"
                binding.ivChatup.setOnClickListener(this)
                binding.tvChatup.setOnClickListener(this)
            }
        }
        // isLike has three states: 1 marks like, 0 marks dislike, and any other value, null
        // included, selects neither icon.
        if (sourceBean.isLike == 1) {
            binding.ivLike.isSelected = true
            binding.ivNoLike.isSelected = false
        } else if (sourceBean.isLike == 0) {
            binding.ivLike.isSelected = false
            binding.ivNoLike.isSelected = true
        } else {
            binding.ivLike.isSelected = false
            binding.ivNoLike.isSelected = false
        }
        // The like and dislike listeners are always attached; onClick drops taps on an icon that
        // is already selected.
        binding.ivLike.setOnClickListener(this)
        binding.tvLike.setOnClickListener(this)
        binding.tvNoLike.setOnClickListener(this)
        binding.ivNoLike.setOnClickListener(this)
        var avatar = sourceBean.avatar
        // The avatar gets rounded corners of 16dp converted to pixels for this screen's density.
        GlideUtil.loadRoundImage(
            avatar, binding.ivHead, DensityUtil.dp2px(context, 16f)
        )
        // online is nullable, and null is treated as offline.
        if (sourceBean.online == true) {
            binding.onlineImage.visibility = View.VISIBLE
        } else {
            binding.onlineImage.visibility = View.GONE
        }
        binding.payGoldText.text = "${sourceBean.price}金币/分钟"
        updateLikeText(sourceBean.isLikeNum)
        // Only flashChatStatus 1 shows the flash-chat badge.
        if (sourceBean.flashChatStatus == 1) {
            binding.flashChatImage.visibility = View.VISIBLE
        } else {
            binding.flashChatImage.visibility= View.GONE
        }

    }

    /**
     * Null or counts below 10 show the bare label, 10 to 9999 show the number, and anything above
     * is capped. For example, 9 gives the bare label, 57 gives (57) and 12000 gives (9999).
     */
    private fun updateLikeText(integer: Int?) {
        if (integer != null && integer >= 10) {
            if (integer > 9999) {
                binding.tvLike.text = "喜欢(9999)"
            } else {
                binding.tvLike.text = "喜欢(${integer})"
            }
        } else {
            binding.tvLike.text = "喜欢"
        }


    }

    fun showData(data: Any?) {
    }

    /**
     * Sends a dislike (value 0 under likeEvent) straight away once the no-pop flag is set.
     * Otherwise it asks first with a tips dialog, where onKnow and onNoPop both send the dislike,
     * onNoPop also stores the flag, and close sends nothing.
     */
    fun showDislikeDialog() {
        if (PreferenceHelper.getInstance().getBoolean("sp_no_pop_coll_tips", false)) {
            presenter?.likeOrDislike(
                likeEvent,
                sourceBean.userId, 0,
                sourceBean.videoShowId,
                sourceBean.videoCover
            )
            return
        }
        // Any dialog still showing is dismissed before its reference is replaced, so two never
        // stack.
        tipsDialog?.let { if (it.isShowing) it.dismiss() }
        activity?.let { tipsDialog = TipsDialog(it) }
        tipsDialog?.setListener(object : TipsDialog.Listener {
            override fun onKnow() {
                presenter?.likeOrDislike(
                    likeEvent,
                    sourceBean.userId, 0,
                    sourceBean.videoShowId,
                    sourceBean.videoCover
                )
            }

            override fun onNoPop() {
                PreferenceHelper.getInstance().putBoolean("sp_no_pop_coll_tips", true)
                presenter?.likeOrDislike(
                    likeEvent,
                    sourceBean.userId, 0,
                    sourceBean.videoShowId,
                    sourceBean.videoCover
                )
            }

            override fun close() {
            }
        })
        val bean = TipsCollapsibleBean()
        bean.title = "不喜欢的对象"
        bean.subTitle = "选择不喜欢对方之后，对方的消息会折叠进消息盒子，且不会再刷到他的视频秀。"
        tipsDialog?.bind(bean)
        tipsDialog?.show()
    }

    /**
     * The only place sourceBean is assigned; it must run before the fragment's view setup reads
     * it.
     */
    override fun onItemBound(bean: ManVideoSourceBean) {
        sourceBean = bean
    }

    fun setupViews() {
    }

    /** The list dims the page while it is dragged and restores it when it stops. */
    fun setViewAlpha(alpha: Float) {
        binding.llControl.alpha = alpha
    }

    /** Told once the call room it asked for is entered and the call screen is open. */
    fun onRoomEntered() {
    }

    // The permission callback asks for the call charge under this page's presenter and codes.
    val mPresenter get() = presenter
    /**
     * These return the same two codes onClick passes to getCallGold2, so a charge request made
     * through them is answered in the same onResult branch.
     */
    val mPosition get() = callChargeEvent
    val mType get() = callGoldEvent
    val mSourceBean get() = sourceBean

    override fun onVisible() {
        super.onVisible()
    }

    override fun onInvisible() {
        super.onInvisible()
    }

    /**
     * Returns null for an empty URL. Otherwise it reads the frame at time 0 through the Map
     * overload of setDataSource, which accepts network URLs. The finally block releases the
     * retriever even when setDataSource throws; the exception still leaves doInBackground.
     */
    private fun extractVideoFrame(videoUrl: String?): Bitmap? {
        if (TextUtils.isEmpty(videoUrl)) return null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoUrl, HashMap<String, String>())
            return retriever.getFrameAtTime(0)
        } finally {
            retriever.release()
        }
    }

    /**
     * Dispatches on the view id. Every branch but the avatar one returns, and no later id can
     * match after the avatar branch.
     */
    override fun onClick(v: View?) {
        // A video tap starts a call. Tapping one's own entry opens the call-end reminder instead,
        // and a busy live room only shows a toast. Missing permissions (check type 3) first show
        // an explanation dialog; with permissions granted, the call charge is requested and
        // handled in onResult under callChargeEvent.
        if (v?.id == R.id.fl_video) {
            if (LoginUserService.getInstance().isSelf(sourceBean.userId)) {
                RouteNavigator.openCallEndReminder(requireActivity(), null, null)
                return
            }
            if (ProviderRouter.getLiveRoomProvider(BaseApplication.appContext).isBusy()) {
                ToastUtils.showShort(com.norvadex.needou.expose.R.string.error_live_room_busy_line)
                return
            }
            if (!PermissionUtils.checkPermission(3, context)) {
                val topActivity = ActivityStackManager.getInstance().getTopActivity()
                // The top activity is force-unwrapped, so this throws if the activity stack is
                // empty.
                val dialog = CommonTipDialog(topActivity!!)
                dialog.getTitle().text = "申请视频通话相关权限"
                dialog.getMessage().text = "星语需要摄像头权限、麦克风权限，以便为您视频通话服务。如您同意，请点击授权。"
                dialog.getConfirmButton().text = "授权"
                dialog.getCancelButton().text = "取消"
                dialog.getConfirmButton()
                    .setOnClickListener(object : SingleClickListener() {
                        override fun onSingleClick() {
                            // The permission callback holds this fragment and the dialog and reads
                            // the call codes through mPresenter, mPosition and mType.
                            presenter?.requestMediaPermissions(getActivity(),
                                VideoPermissionCallback(this@PlayVideoFragment, dialog)
                            )
                        }

                    })


                dialog.getCancelButton().setOnClickListener { dialog.dismiss() }
                dialog.show()
            } else {
                presenter?.getCallGold2(callChargeEvent, callGoldEvent, sourceBean.userId)
            }
            return
        }
        // Both tables are checked again, so a tap after the entry became chatted up sends nothing.
        // The request type depends on the user's gender, and its reply (chatUpEvent) marks the
        // label.
        if (v?.id == R.id.iv_chatup || v?.id == R.id.tv_chatup) {
            if (ChatPartnerDbManager.getInstance().isOut(
                    LoginUserService.getInstance().getId(),
                    sourceBean.userId
                )
            ) {
                return
            }
            if (ContactDbManager.getInstance().isOut(
                    LoginUserService.getInstance().getId(),
                    sourceBean.userId
                )
            ) {
                return
            }
            if (LoginUserService.getInstance().isMale()) {
                presenter?.accordChatUp2(
                    chatUpEvent,
                    sourceBean.userId, "videoshow", "", sourceBean.avatar,
                    sourceBean.nickname, sourceBean.videoShowId, sourceBean.videoCover, sourceBean.userId
                )
            } else if (!LoginUserService.getInstance().isMale()) {
                presenter?.girlChatup2(
                    chatUpEvent,
                    sourceBean.userId, sourceBean.avatar,
                    sourceBean.nickname, -1, sourceBean.videoShowId, sourceBean.videoCover, sourceBean.userId
                )
            } else {
                RouteNavigator.openC2cChatVideoShow(
                    context,
                    sourceBean.userId, sourceBean.nickname, sourceBean.avatar,
                    sourceBean.videoShowId, sourceBean.videoCover, sourceBean.userId
                )
            }
            return
        }
        // Gift input is opened by the parent list with this entry's ids; under any other parent
        // type nothing happens.
        if (v?.id == R.id.iv_gift || v?.id == R.id.tv_gift) {
            //  点击了送礼物
            val fragment = parentFragment
            if (fragment is VideoListFragment) {
                fragment.showGiftInput(
                    0,
                    sourceBean.userId,
                    sourceBean.nickname,
                    sourceBean.avatar,
                    sourceBean.videoShowId,
                    sourceBean.videoCover,
                    sourceBean.userId
                )
            }


            return
        }
        if (v?.id == R.id.iv_head) {
            // When the fragment is detached, context is null, so the top activity opens the
            // profile instead.
            var context = context
            if (context == null) {
                context = ActivityStackManager.getInstance().getTopActivity()
            }
            RouteNavigator.openUserInfoSimple(context, sourceBean.userId, "", "", "")
        }
        // A like that is already selected only shows a toast; otherwise value 1 is sent under
        // likeEvent.
        if (v?.id == R.id.tv_like || v?.id == R.id.iv_like) {
            if (binding.ivLike.isSelected) {
                Toaster.show("你已经喜欢过了")
                return
            }
            presenter?.likeOrDislike(
                likeEvent,
                sourceBean.userId, 1,
                sourceBean.videoShowId,
                sourceBean.videoCover
            )
            return
        }
        // A dislike that is already selected is ignored silently; otherwise the confirm dialog
        // decides.
        if (v?.id == R.id.tv_no_like || v?.id == R.id.iv_no_like) {
            if (binding.ivNoLike.isSelected) {
                return
            }
            showDislikeDialog()
            return
        }
    }

    /**
     * The shared player is paused only when the parent's current item equals this page's bean, so
     * a neighbouring page stopping does not pause the visible one.
     */
    override fun onStop() {
        super.onStop()
        val listFragment = parentFragment as? VideoListFragment
        if (listFragment != null) {
            val currentItem = listFragment.getCurrentVideoItem()
            if (currentItem != null && currentItem == sourceBean) {
                VideoPlayerManager.pause()
                LogHelper.log(logTag, "onStop")
            }
        }
        // The dialog is dismissed and dropped so it cannot stay on screen after the page stops.
        tipsDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        tipsDialog = null
    }

    override fun onDestroy() {
        LogHelper.log(logTag, "onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        LogHelper.log(logTag, "onDestroyView")
        super.onDestroyView()
    }

    override fun onDetach() {
        LogHelper.log(logTag, "onDetach")
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogHelper.log(logTag, "onViewCreated")
        setupViews()
    }

    /**
     * Each resume refreshes the user info under userCardEvent, which drives the video-card hint.
     * The shared player resumes only when this entry has a video URL.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getUserInfo2(userCardEvent)
        if (!TextUtils.isEmpty(sourceBean.video)) {
            VideoPlayerManager.play()
        }
        LogHelper.log(logTag, "onResume： ")
    }

    /**
     * Replaces the dialog only when none exists or the old one reports isReady, and dismisses it
     * first if it is already added. It then passes pageFrom and the other user's avatar in an
     * Intent and shows it under the tag payDialog.
     */
    fun showPayDialog(pageFrom: Int, otherAvatar: String, imgUrl: String) {
        if (payDialog == null || payDialog?.isReady() == true) {
            payDialog = RouteNavigator.getFastPayDialogWithEntrance(activity, imgUrl)
        }
        if (payDialog != null && payDialog?.isAdded() == true) {
            payDialog?.dismiss()
        }
        if (childFragmentManager == null) return
        val prev = childFragmentManager.findFragmentByTag("payDialog")
        if (prev != null) {
            val ft: FragmentTransaction? = childFragmentManager.beginTransaction()
            ft?.remove(prev)
        }
        val intent = Intent()
            .putExtra("pageFrom", pageFrom)
            .putExtra("other_avatar", otherAvatar)
        payDialog?.setIntentData(intent)

        payDialog?.show(childFragmentManager, "payDialog")
        // Runs the show transaction at once, so isAdded is already true on the next call.
        childFragmentManager.executePendingTransactions()
    }

    /**
     * Handles each presenter reply by the event code its request was tagged with.
     */
    override fun onResult(event: Int, msg: Any?) {
        // msg carries the new like state as an Int (1 like, 0 dislike). The count changes only
        // when the state does. For example, with isLikeNum 12, isLike 0 and a reply of 1, the
        // count goes to 13 and the label shows (13); a null count becomes 1 on like and 0 on
        // unlike.
        if (event == likeEvent) {
            var vip = msg as? Int
            var integer = sourceBean.isLikeNum
            if (vip == 1 && sourceBean.isLike != 1) {
                if (integer != null) {
                    integer += 1
                } else {
                    integer = 1
                }
                updateLikeText(integer)

            } else if (vip == 0 && sourceBean.isLike == 1) {
                if (integer != null) {
                    integer -= 1
                } else {
                    integer = 0
                }
                updateLikeText(integer)
            }

            // Stored only after the comparisons above, because they need the old isLike.
            sourceBean.isLike = vip
            // A hard cast: a parent of any other non-null type throws ClassCastException here.
            val fragment = parentFragment as VideoListFragment?
            if (fragment != null) {

                // The parent gets its current position (−1 when it has none), the new state, and
                // the adjusted count (0 when null).
                fragment.updateLikeCount(fragment.getCurrentPosition() ?: -1, vip, integer ?: 0
                )
            }
            if (vip == 1) {
                binding.ivLike.isSelected = true
                binding.ivNoLike.isSelected = false
                Toaster.show("你表示喜欢对方")
            } else if (vip == 0) {
                binding.ivLike.isSelected = false
                binding.ivNoLike.isSelected = true
                // After a dislike, the sequence for this user is set and the parent moves to the
                // next video, so the disliked entry is left at once.
                SequenceManager.getInstance().setNextSeq(sourceBean.userId)
                fragment?.playNextVideo()
            } else {
                binding.ivLike.isSelected = false
                binding.ivNoLike.isSelected = false
            }
        } else if (event == callChargeEvent) {
            // A hard cast: any other message type throws here.
            var charge = msg as CallChargeData
            // Either a free call or a paid call lets the call go ahead. The room reply returns
            // under callRoomEvent, and a null videoShowId is sent as an empty string.
            if (charge.isCanFreeVideoCall || charge.isCanVideoCall) {
                presenter?.callUser2(
                    callRoomEvent, callUserEvent,
                    sourceBean.userId, "video", "c2c_call", "videoShow",
                    sourceBean.videoShowId ?: "", sourceBean.videoCover, sourceBean.userId
                )
            } else {
                if (LoginUserService.getInstance().isMale()) {
                    // For a male user, the pay dialog (pageFrom 102) is shown when the last
                    // recharge tip was on the same day in the default time zone, or when the user
                    // has video VIP. Otherwise the recharge page opens as a web dialog.
                    val lastFree = SPHelper.getLongSF(BaseApplication.appContext, SpKeys.LAST_RECHARGE_TIP_TIME())
                    if (DataTimeUtils.isSameDay(
                            lastFree,
                            System.currentTimeMillis(),
                            TimeZone.getDefault()
                        )||LoginUserService.getInstance().getLoginUerInfo().beVideoVip()
                    ) {
                        showPayDialog(102, "", "")
                    } else {
                        //  跳充值
                        ActivityStackManager.getInstance().finishActivity(RouteNavigator.getUiProvider().getWebDialogActivity())
                        val bundle = Intent()
                        bundle.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        bundle.putExtra("url", ApiConfig.Web.RECHARGE_URL)
                        bundle.putExtra("btnBack", false)
                        bundle.putExtra("btnClose", false)
                        bundle.putExtra("closeOnClickOverlay", true)
                        // The web dialog is opened on the top activity and brought to the front if
                        // it already exists; height 65 and the close-on-overlay flag go with it.
                        bundle.putExtra("height", 65)
                        bundle.putExtra("isLoadFinishAlpha", true)
                        RouteNavigator.navigation(ActivityStackManager.getInstance().getTopActivity(), "/app/web_dialog", bundle)
                        Toaster.show("金币/视频卡数量不足")
                    }

                } else {
                    showMessage(getResString(R.string.other_gold_insufficient))
                }
            }
        } else if (event == callRoomEvent) {
            val info = msg as CallRoomInfo
            // Joins the room as a video c2c call under the user's own id and nickname.
            // VideoLoginCallback keeps the room info and this fragment for the result.
            val loginInfo = LoginParams(
                info.roomId,
                info.roomToken,
                "video",
                "c2c_call",
                LoginUserService.getInstance().getId(),
                LoginUserService.getInstance().getNickname()
            )
            LiveRoomManager.getInstance()
                .loginRoom(loginInfo, info.isAnswer, VideoLoginCallback(info, this))
        } else if (event == chatUpEvent) {
            // Only the displayed state changes here; the chat-up listeners stay attached, and
            // onClick's table checks block repeat requests.
            binding.ivChatup.isSelected = true
            binding.tvChatup.text = "已搭讪"
        } else if (event == followEvent) {
            Toaster.show("关注成功")
            // msg is an item position; when it is missing or the parent is another type, only the
            // local follow flag changes.
            val num = msg as? Int
            sourceBean.followStatus = true
            val fragment = parentFragment
            if (num != null && fragment is VideoListFragment) {
                fragment.updateFollowStatus(num, true)
            }

        } else if (event == unfollowEvent) {
            Toaster.show("已取消关注")
            val num = msg as? Int
            sourceBean.followStatus = false
            val fragment = parentFragment
            if (num != null && fragment is VideoListFragment) {
                fragment.updateFollowStatus(num, false)
            }

        } else if (event == likeCountEvent) {
            // The number is forwarded to the parent list only when it is an Int and the parent is
            // a VideoListFragment.
            val num = msg as? Int
            val fragment = parentFragment
            if (num != null && fragment is VideoListFragment) {
                fragment.updateLikeStatus(num)
            }
        } else if (event == userCardEvent) {
            // Only a UserCache message is handled. Its video-card count is copied onto the login
            // user, and the hint shows while that count is above zero.
            when (msg) {
                is UserCache -> {
                    LoginUserService.getInstance().getLoginUerInfo().setVideoCard(msg.videoCard)
                    if (LoginUserService.getInstance().getLoginUerInfo().getVideoCard() > 0) {
                        binding.tip2Text.visibility = View.VISIBLE
                        binding.tip2Text.text = "(您有视频卡可抵扣)"
                    } else {
                        binding.tip2Text.visibility = View.GONE
                    }
                }
            }

        }
    }
}
