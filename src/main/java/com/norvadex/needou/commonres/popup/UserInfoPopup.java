/*
 * Two objects drive the card: a UserInfo, usually a Builder, decides which buttons show, and a
 * UserInfoCard supplies the name and avatar and the ids that every button reports. bindUser must
 * run before the dialog's view is created, because onCreateView reads the UserInfo once to set
 * visibilities and capture the Builder; a later bindUser does not change which buttons show. The
 * card can be replaced at any time with show(UserInfoCard), and since the handlers read the field
 * when tapped, later taps report the new card. The gift panel can be given before or after the
 * view exists, as both paths call addGiftFragment.
 */
package com.norvadex.needou.commonres.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norvadex.needou.commonres.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;

import java.util.List;

import app.ui.model.TextOption;

/**
 * A user's card in a voice room (a dialog): who it is (bound from a UserInfo, made with the
 * Builder), refreshed with the card's details when they come (UserInfoCard), with chat, gift (the
 * gift panel for this user, in the card), mention, report and auction record buttons and, for a
 * manager, invite to a seat, mute and the manage menu; a tap on the avatar opens the user's card
 * page. What each does is the listener's.
 */
public class UserInfoPopup extends DialogFragment {

    /**
     * Read by onCreateView to choose the visible buttons; the manage menu casts it to Builder at
     * tap time.
     */
    private UserInfo userInfo;
    /**
     * The card every handler reads at tap time; bindUser builds one from the UserInfo, and show
     * replaces it.
     */
    private UserInfoCard userInfoCard;
    private UserInfoListener callback;
    /**
     * Held until a view with the gift container exists, then added as a child fragment.
     */
    private Fragment giftFragment;
    private ImageView avatar;
    /**
     * Null until onCreateView; bindViews checks it to tell whether there is a view to fill yet.
     */
    private TextView nickname;

    public void setCallback(UserInfoListener callback) {
        this.callback = callback;
    }

    /** Shows this user; the details come later with show(UserInfoCard). */
    public void bindUser(UserInfo userInfo) {
        this.userInfo = userInfo;
        // A starter card built from the UserInfo's id, name and avatar, so the buttons work before
        // the full card arrives through show.
        this.userInfoCard = new UserInfoCard().setUserId(userInfo.getUserId()).setNick(userInfo.getNickName())
                .setAvatar(userInfo.getAvatarUrl());
        // Does nothing if the view isn't created yet; onCreateView binds again at its end.
        bindViews();
    }

    /** The gift panel aimed at this user, shown in the card (its gift button opens it). */
    public void setGiftFragment(Fragment giftFragment) {
        this.giftFragment = giftFragment;
        // Added at once only if the view already exists; otherwise onViewCreated adds it.
        addGiftFragment();
    }

    private void addGiftFragment() {
        // Needs the view, since the container lives in it, and skips a fragment that is already
        // added so it isn't added twice.
        if (getView() != null && giftFragment != null && !giftFragment.isAdded()) {
            // commitNow runs the transaction before returning, so the panel is in place at once;
            // the state-loss variant avoids an exception if the activity has already saved its
            // state.
            getChildFragmentManager().beginTransaction().replace(R.id.giftContainer, giftFragment).commitNowAllowingStateLoss();
        }
    }

    public Fragment getGiftFragment() {
        return giftFragment;
    }

    public UserInfoCard getUserInfoCard() {
        return userInfoCard;
    }

    public void show(UserInfoCard card) {
        // Replaces the starter card; later taps report this card's ids, and the name and avatar
        // refresh if the view exists.
        this.userInfoCard = card;
        bindViews();
    }

    /** The card lies across the screen's bottom (its layout's gravity), wide enough for its gift panel. */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Done in onStart, once the dialog and its window exist; the null checks skip it
            // otherwise.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(android.view.Gravity.BOTTOM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same layout as UserInfoCardPopup, so both share the view ids used below.
        View view = inflater.inflate(R.layout.popup_user_info_card, container, false);
        avatar = view.findViewById(R.id.ivUserAvatar);
        nickname = view.findViewById(R.id.tvNickname);
        View chat = view.findViewById(R.id.btnChat);
        View gift = view.findViewById(R.id.btnGift);
        avatar.setOnClickListener(v -> {
            if (callback != null && userInfoCard != null) {
                // The avatar tap leaves the dialog open, unlike chat and the other controls.
                callback.onUserCard(userInfoCard.userId, userInfoCard.nick, userInfoCard.avatar);
            }
        });
        chat.setOnClickListener(v -> {
            if (callback != null && userInfoCard != null) {
                // Closed first, then the listener is told, as with every control that closes the
                // card.
                dismiss();
                callback.onChatClick(userInfoCard.userId, userInfoCard.nick, userInfoCard.avatar);
            }
        });
        View more = view.findViewById(R.id.btnMore);
        more.setOnClickListener(v -> {
            dismiss();
            // Assumes userInfo is a Builder; the button is shown for a Builder whose moreMenu is
            // true, and the menu lists the options passed to setMoreMenu.
            Builder manage = (Builder) userInfo;
            ListSingleChoosePopup menu = new ListSingleChoosePopup(requireActivity(), manage.moreOptions);
            // The listener gets the menu itself, the Builder's id and name (not the card's), and
            // the chosen item.
            menu.setOnItemClickListener(item -> callback.onManageItem(menu, manage.userId, manage.nickname, item));
            menu.showPopupWindow();
        });
        View giftPanel = view.findViewById(R.id.giftContainer);
        // The gift button only reveals the panel's container; the panel itself is added by
        // addGiftFragment.
        gift.setOnClickListener(v -> giftPanel.setVisibility(View.VISIBLE));
        // A non-Builder UserInfo, or none, gets a default Builder with manageable and inRoom false
        // and showChat true, so of the five controls below only report shows.
        Builder card = userInfo instanceof Builder ? (Builder) userInfo : new Builder();
        // Captured at view creation: a Builder given later by bindUser does not change these five
        // controls.
        control(view, R.id.btnInvite, card.manageable, () -> callback.onInvite(userInfoCard.userId, card.manageType));
        // Mute always reports 1 as isMute.
        control(view, R.id.btnMute, card.manageable, () -> callback.onMute(userInfoCard.userId, 1));
        // Mention needs both inRoom and showChat; it reports the name before the id.
        control(view, R.id.btnMention, card.inRoom && card.showChat, () -> callback.onMention(userInfoCard.nick, userInfoCard.userId));
        control(view, R.id.btnReport, card.showChat, () -> callback.onReport(userInfoCard.userId, userInfoCard.nick));
        control(view, R.id.btnAuctionRecord, card.inRoom, () -> callback.onAuctionRecord(userInfoCard.userId));
        // With no UserInfo, these three keep the layout's own visibility.
        if (userInfo != null) {
            chat.setVisibility(userInfo.isShowChat() ? View.VISIBLE : View.GONE);
            gift.setVisibility(userInfo.isShowGift() ? View.VISIBLE : View.GONE);
            more.setVisibility(userInfo instanceof Builder && ((Builder) userInfo).moreMenu ? View.VISIBLE : View.GONE);
        }
        // Fills the name and avatar now if a card was bound before the view existed.
        bindViews();
        return view;
    }

    /**
     * getView() is null inside onCreateView, so the gift fragment can first be added here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addGiftFragment();
    }

    /** A control of the card, shown when it applies: it closes the card and tells the listener. */
    private void control(View root, int id, boolean shown, Runnable tell) {
        View control = root.findViewById(id);
        control.setVisibility(shown ? View.VISIBLE : View.GONE);
        control.setOnClickListener(v -> {
            // Taps without a listener or a card do nothing and leave the card open.
            if (callback != null && userInfoCard != null) {
                dismiss();
                // Runs after dismiss; tell reads userInfoCard when tapped, so it reports the
                // latest card.
                tell.run();
            }
        });
    }

    private void bindViews() {
        // Called both before and after the view exists; a missing view or card makes it a no-op.
        if (nickname == null || userInfoCard == null) {
            return;
        }
        nickname.setText(userInfoCard.nick);
        // Only the name and avatar are shown from the card; its other fields stay on the object.
        GlideUtil.loadCircleImage(userInfoCard.avatar, avatar);
    }

    /** What the card's parts tell the room. */
    public interface UserInfoListener {
        /**
         * Called from the report control after the card closes.
         */
        void onReport(String userId, String nickname);

        /**
         * Called from the auction record control, which is shown when the Builder is in a room.
         */
        void onAuctionRecord(String userId);

        /**
         * Called from the invite control, with the Builder's manageType as userType.
         */
        void onInvite(String userId, int userType);

        void onInviteSeat(String userId, String userServiceId, int userType, List<TextOption> textOptions);

        /**
         * Called from chat after the card closes; imId receives the card's user id.
         */
        void onChatClick(String imId, String nickname, String avatar);

        void onEmpty(String userId, String nickname);

        /**
         * Called from the mute control, always with isMute 1.
         */
        void onMute(String userId, int isMute);

        /**
         * The argument order is name then id, the reverse of most methods here.
         */
        void onMention(String userName, String userId);

        /**
         * Called on an avatar tap; the card stays open.
         */
        void onUserCard(String userId, String nickName, String faceUrl);

        /** An item of the card's manage menu (the options given to setMoreMenu) was chosen in this menu. */
        void onManageItem(ListSingleChoosePopup menu, String userId, String nickname, String item);
    }

    /** Who the card is for and what it offers. */
    public interface UserInfo {
        String getUserId();

        String getNickName();

        String getAvatarUrl();

        /**
         * isShowChat and isShowGift decide, once at view creation, whether the chat and gift
         * buttons show.
         */
        boolean isShowChat();

        boolean isShowGift();
    }

    /** Makes a UserInfo; some setters stand under two names, as the room calls them. */
    public static class Builder implements UserInfo {
        private String userId;
        private String nickname;
        private String avatar;
        private boolean inRoom;
        private boolean showFollow;
        /**
         * Chat and gift are shown unless turned off; every other boolean starts false.
         */
        private boolean showChat = true;
        private boolean showGift = true;
        /**
         * manageType is passed on to onInvite; manageable alone decides whether invite and mute
         * show.
         */
        private int manageType;
        private boolean manageable;
        private int roleBackground;
        private String roleName;
        private String avatarFrame;
        private String nameColor;
        private String infoPanel;
        private boolean moreMenu;
        /**
         * The options the manage menu lists, passed to the menu as given, null included.
         */
        private List<TextOption> moreOptions;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder setInRoom(boolean inRoom) {
            this.inRoom = inRoom;
            return this;
        }

        /**
         * A second name for setInRoom; each alias below just calls the first setter, so both names
         * set the same field.
         */
        public Builder setFromLiveRoom(boolean fromLiveRoom) {
            return setInRoom(fromLiveRoom);
        }

        public Builder setShowFollow(boolean showFollow) {
            this.showFollow = showFollow;
            return this;
        }

        public Builder setShowChat(boolean showChat) {
            this.showChat = showChat;
            return this;
        }

        public Builder setShowGift(boolean showGift) {
            this.showGift = showGift;
            return this;
        }

        /**
         * Sets both values together; e.g. (2, true) shows invite and mute, and invite then reports
         * 2.
         */
        public Builder setManageOption(int manageType, boolean manageable) {
            this.manageType = manageType;
            this.manageable = manageable;
            return this;
        }

        public Builder setSeatManageOption(int manageType, boolean manageable) {
            return setManageOption(manageType, manageable);
        }

        public Builder setRoleBackground(int roleBackground) {
            this.roleBackground = roleBackground;
            return this;
        }

        public Builder setRoleText(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder setRoleName(String roleName) {
            return setRoleText(roleName);
        }

        public Builder setAvatarFrame(String avatarFrame) {
            this.avatarFrame = avatarFrame;
            return this;
        }

        public Builder setAvatarFrameUrl(String avatarFrame) {
            return setAvatarFrame(avatarFrame);
        }

        public Builder setNameColor(String nameColor) {
            this.nameColor = nameColor;
            return this;
        }

        public Builder setInfoPanel(String infoPanel) {
            this.infoPanel = infoPanel;
            return this;
        }

        public Builder setInfoPanelUrl(String infoPanel) {
            return setInfoPanel(infoPanel);
        }

        /**
         * Sets both the flag and the list; the More button shows only when moreMenu is true.
         */
        public Builder setMoreMenu(boolean moreMenu, List<TextOption> options) {
            this.moreMenu = moreMenu;
            this.moreOptions = options;
            return this;
        }

        public Builder setMoreOptions(boolean moreMenu, List<TextOption> options) {
            return setMoreMenu(moreMenu, options);
        }

        /**
         * These getters let a Builder serve directly as the UserInfo passed to bindUser.
         */
        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getNickName() {
            return nickname;
        }

        @Override
        public String getAvatarUrl() {
            return avatar;
        }

        @Override
        public boolean isShowChat() {
            return showChat;
        }

        @Override
        public boolean isShowGift() {
            return showGift;
        }
    }

    /** The card's details, as the server's user card gives them. */
    public static class UserInfoCard {
        /**
         * Only userId, nick and avatar are read by the popup, through direct access to these
         * private fields.
         */
        private String userId;
        private String nick;
        private String avatar;
        private boolean verified;
        private boolean anchor;
        private String age;
        private int gender;
        private boolean vip;
        private String medalIcon;
        private String backgroundUrl;
        private String richImg;
        private String meiliImg;
        private String nobleImg;
        private int auctionCount;
        private int dayRichRanking;
        private int dayMeiliRanking;
        private int goldStar;
        private String nameColor;
        private String avatarFrame;
        private String sealTitle;
        private String sealName;
        private String sealLogo;
        private String sealBgImg;
        private String sealTextColor;

        /**
         * The only getter; every setter returns this for chaining.
         */
        public String getUserId() {
            return userId;
        }

        /**
         * For example, new UserInfoCard().setUserId(id).setNick(name).setAvatar(url) makes a card
         * that show can display.
         */
        public UserInfoCard setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public UserInfoCard setNick(String nick) {
            this.nick = nick;
            return this;
        }

        public UserInfoCard setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public UserInfoCard setVerified(boolean verified) {
            this.verified = verified;
            return this;
        }

        public UserInfoCard setAnchor(boolean anchor) {
            this.anchor = anchor;
            return this;
        }

        public UserInfoCard setAge(String age) {
            this.age = age;
            return this;
        }

        public UserInfoCard setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public UserInfoCard setVip(boolean vip) {
            this.vip = vip;
            return this;
        }

        public UserInfoCard setMedalIcon(String medalIcon) {
            this.medalIcon = medalIcon;
            return this;
        }

        public UserInfoCard setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
            return this;
        }

        public UserInfoCard setRichImg(String richImg) {
            this.richImg = richImg;
            return this;
        }

        public UserInfoCard setMeiliImg(String meiliImg) {
            this.meiliImg = meiliImg;
            return this;
        }

        public UserInfoCard setNobleImg(String nobleImg) {
            this.nobleImg = nobleImg;
            return this;
        }

        public UserInfoCard setAuctionCount(int auctionCount) {
            this.auctionCount = auctionCount;
            return this;
        }

        public UserInfoCard setDayRichRanking(int dayRichRanking) {
            this.dayRichRanking = dayRichRanking;
            return this;
        }

        public UserInfoCard setDayMeiliRanking(int dayMeiliRanking) {
            this.dayMeiliRanking = dayMeiliRanking;
            return this;
        }

        public UserInfoCard setGoldStar(int goldStar) {
            this.goldStar = goldStar;
            return this;
        }

        public UserInfoCard setNameColor(String nameColor) {
            this.nameColor = nameColor;
            return this;
        }

        public UserInfoCard setAvatarFrame(String avatarFrame) {
            this.avatarFrame = avatarFrame;
            return this;
        }

        public UserInfoCard setSealTitle(String sealTitle) {
            this.sealTitle = sealTitle;
            return this;
        }

        public UserInfoCard setSealName(String sealName) {
            this.sealName = sealName;
            return this;
        }

        public UserInfoCard setSealLogo(String sealLogo) {
            this.sealLogo = sealLogo;
            return this;
        }

        public UserInfoCard setSealBgImg(String sealBgImg) {
            this.sealBgImg = sealBgImg;
            return this;
        }

        public UserInfoCard setSealTextColor(String sealTextColor) {
            this.sealTextColor = sealTextColor;
            return this;
        }
    }
}
