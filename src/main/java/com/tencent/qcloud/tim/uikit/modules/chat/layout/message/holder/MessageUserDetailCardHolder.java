/*
 * Binds a custom chat message that carries a user profile card into a recycled list row.
 * layoutVariableViews reads the message's UserDetailCardData and fills the card in a set order:
 * verification, age and height badges, location and profile lines, a city line, a hint row with
 * optional stars, a row of tag chips and a strip of album thumbnails. Badge, tag and album views
 * are created in code and kept inside the holder, so later binds reuse or trim them instead of
 * inflating them again. One shared listener reads the message stored in each clicked view's tag
 * and reports a numbered CustomUserCardClickEvent to onItemClickListener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.media.api.ScreenUtils;
import app.media.api.util.DensityUtil;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.content.ContextCompat;

import com.norvadex.needou.commonres.widget.StarLevelView;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.ProfessionTypeUtils;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.beans.ProfessionTypeBean;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIFloatLayout;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomUserCardClickEvent;
import com.tencent.qcloud.tim.uikit.modules.message.custom.UserDetailCardData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Row holder that relies on MessageEmptyHolder to call initVariableViews, then layoutVariableViews
 * for each bind.
 */
public class MessageUserDetailCardHolder extends MessageEmptyHolder {

    /**
     * Root of the card; it is hidden when the message has no extra data, and the code-built badges
     * are added to it.
     */
    public ViewGroup userDetailLayout;
    public TextView realVerifyText;
    public TextView ageText;
    public TextView heightText;
    public TextView inviteVerifyText;
    public TextView checkDetailText;
    public TextView tagHintText;
    public StarLevelView starLevelView;
    public QMUIFloatLayout tagLayout;
    public TextView cityText;

    /**
     * Horizontal strip whose inner imagesLayout holds album thumbnails plus at most one trailing
     * action button.
     */
    public HorizontalScrollView imageScrollView;
    public LinearLayout imagesLayout;
    public ImageView imageHint;

    public TextView inviteUploadImageText;

    /**
     * Flow helper whose referenced ids are replaced on every bind with those of realVerifyBadge,
     * ageText and heightText.
     */
    public Flow basicInfoFlow;

    /**
     * Built lazily on the first bind rather than in initVariableViews, because its construction
     * needs a Context and userDetailLayout.
     */
    public TextView realVerifyBadge;

    public LinearLayout locationLayout;
    public TextView hometownText;
    public TextView liveCityText;
    public LinearLayout zodiacLayout;
    public TextView zodiacText;
    public LinearLayout emotionLayout;
    public TextView emotionText;
    public LinearLayout socialLayout;
    public TextView socialText;

    public MessageUserDetailCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        // Every lookup here depends on the layout from getVariableLayout having already been
        // inflated into itemView.
        basicInfoFlow = itemView.findViewById(R.id.flow_basic_info);
        userDetailLayout = itemView.findViewById(R.id.user_detail);
        realVerifyText = itemView.findViewById(R.id.tv_real_verify);
        inviteVerifyText = itemView.findViewById(R.id.tv_invite_verify);
        checkDetailText = itemView.findViewById(R.id.tv_check_detail);
        tagHintText = itemView.findViewById(R.id.tv_tag_hint);
        starLevelView = itemView.findViewById(R.id.starLevelView);
        tagLayout = itemView.findViewById(R.id.qm_float_tag);
        cityText = itemView.findViewById(R.id.tv_city);
        inviteUploadImageText = itemView.findViewById(R.id.tv_invite_upload_image);
        imageScrollView = itemView.findViewById(R.id.sv_image);
        imagesLayout = itemView.findViewById(R.id.ll_images);
        imageHint = itemView.findViewById(R.id.tv_image_hint);

        hometownText = itemView.findViewById(R.id.tv_hometown);
        liveCityText = itemView.findViewById(R.id.tv_now_live);
        locationLayout = itemView.findViewById(R.id.ll_location);
        zodiacText = itemView.findViewById(R.id.tv_xingzuo);
        zodiacLayout = itemView.findViewById(R.id.ll_xingzuo);
        emotionText = itemView.findViewById(R.id.tv_qinggan);
        emotionLayout = itemView.findViewById(R.id.ll_qinggan);
        socialText = itemView.findViewById(R.id.tv_shejiao);
        socialLayout = itemView.findViewById(R.id.ll_shejiao);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_custom_user_detail;
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // The superclass bind runs first; the card-specific binding below only adjusts views
        // inside this holder's own layout.
        super.layoutVariableViews(msg, position);

        // A message without extra data collapses the whole card, and none of the binding or
        // listener setup below runs for it.
        if (msg.getExtraData() == null) {
            userDetailLayout.setVisibility(View.GONE);
        } else {
            userDetailLayout.setVisibility(View.VISIBLE);
            // The cast assumes that any message shown by this holder carries a UserDetailCardData;
            // any other type would throw ClassCastException here.
            UserDetailCardData extraData = (UserDetailCardData) msg.getExtraData();

            // These tags let the shared clickListener recover the message from the clicked view;
            // onClick ignores views whose tag is null.
            inviteVerifyText.setTag(R.id.click_tag_1, msg);
            checkDetailText.setTag(R.id.click_tag_1, msg);
            inviteUploadImageText.setTag(R.id.click_tag_1, msg);
            cityText.setTag(R.id.click_tag_1, msg);

            // Runs before the other steps because the first call also creates and attaches the
            // badge views that the Flow references.
            bindVerifyViews(extraData, userDetailLayout.getContext());

            // The four group containers are hidden first, because recycled rows keep the state of
            // their previous message; each block below shows its group again only when it has
            // text.
            locationLayout.setVisibility(View.GONE);
            zodiacLayout.setVisibility(View.GONE);
            emotionLayout.setVisibility(View.GONE);
            socialLayout.setVisibility(View.GONE);

            // The hometown and current-city lines share locationLayout, so the group shows if
            // either one is non-empty and each line hides on its own when empty.
            if (!TextUtils.isEmpty(extraData.getHometown())) {
                hometownText.setText("家乡：" + extraData.getHometown());
                hometownText.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
            } else {
                hometownText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(extraData.getLive_city())) {
                liveCityText.setText("现住城市：" + extraData.getLive_city());
                liveCityText.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
            } else {
                liveCityText.setVisibility(View.GONE);
            }
            // Unlike the location lines, the inner text views here are never hidden; only their
            // container toggles.
            if (!TextUtils.isEmpty(extraData.getXingzuo())) {
                zodiacText.setText("星座：" + extraData.getXingzuo());
                zodiacLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(extraData.getEmotional_status())) {
                emotionText.setText("情感状态：" + extraData.getEmotional_status());
                emotionLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(extraData.getSocial_expectancy())) {
                socialText.setText("社交期望：" + extraData.getSocial_expectancy());
                socialLayout.setVisibility(View.VISIBLE);
            }

            // The city line appears only when the card's city equals the logged-in user's city; a
            // null or empty city name hides it.
            if (!TextUtils.isEmpty(extraData.getCityName()) && extraData.getCityName().equals(LoginUserService.getInstance().getCity())) {
                cityText.setVisibility(View.VISIBLE);
                cityText.setTextColor(Color.parseColor("#FF666666"));
                cityText.setText(MessageFormat.format(userDetailLayout.getContext().getString(R.string.message_card_city), extraData.getCityName()));
            } else {
                cityText.setVisibility(View.GONE);
            }

            // Stars take priority: when the logged-in user's sex value is 2 and goldStar is
            // positive, the hint shows a recommendation label and the star count. Otherwise a
            // topic sentence is used if topics exist, and failing that the hint is hidden and the
            // stars are reset to 0.
            if (LoginUserService.getInstance().getSex() == 2 && extraData.getGoldStar() > 0) {
                tagHintText.setVisibility(View.VISIBLE);
                tagHintText.setText(R.string.recommendation_index);
                starLevelView.setStarLevel(extraData.getGoldStar());
            } else if (extraData.getTopic() != null && extraData.getTopic().size() > 0) {
                tagHintText.setVisibility(View.VISIBLE);

                // Empty topic entries are skipped, and every kept topic is quoted and preceded by
                // a separator.
                StringBuilder sb = new StringBuilder();

                for (String s : extraData.getTopic()) {
                    if (!TextUtils.isEmpty(s)) {
                        sb.append("、");
                        sb.append("\"");
                        sb.append(s);
                        sb.append("\"");
                    }
                }

                // Dropping the first separator gives the joined list; for example, ["a", "", "b"]
                // builds 、"a"、"b" and becomes "a"、"b". If every entry is empty, the result stays
                // empty.
                String topicStr = sb.toString().replaceFirst("、", "");

                // Card sex 1 picks the R.string.he pronoun, 2 picks R.string.she, and any other
                // value falls back to the literal "Ta".
                String sex;
                if (extraData.getSex() == 1) {
                    sex = userDetailLayout.getContext().getString(R.string.he);
                } else if (extraData.getSex() == 2) {
                    sex = userDetailLayout.getContext().getString(R.string.she);
                } else {
                    sex = "Ta";
                }
                tagHintText.setText(MessageFormat.format(userDetailLayout.getContext().getString(R.string.message_topic), sex, topicStr));
                starLevelView.setStarLevel(0);
            } else {
                tagHintText.setVisibility(View.GONE);
                starLevelView.setStarLevel(0);
            }

            // Tags and images come after the text fields; each of them manages its own visibility
            // and reuses children from earlier binds.
            bindTags(extraData);
            bindImages(msg, extraData);

            // Resets the strip scroll position kept by a recycled row so that each new card starts
            // at its first photo.
            imageScrollView.scrollTo(0, 0);
            // Listeners are attached on every bind, but they all share one instance, so re-binding
            // never creates new listener objects.
            cityText.setOnClickListener(clickListener);
            userDetailLayout.setOnClickListener(clickListener);
            inviteVerifyText.setOnClickListener(clickListener);
            checkDetailText.setOnClickListener(clickListener);
            inviteUploadImageText.setOnClickListener(clickListener);
        }
    }

    /**
     * Creates the three badge views once per holder and then only toggles their visibility and
     * text on later binds, so recycling never adds duplicates to userDetailLayout.
     */
    public final void bindVerifyViews(UserDetailCardData cardData, Context context) {
        // Built with a 24dp height, 8dp horizontal padding and a 15dp icon drawn at the start of
        // the text.
        if (realVerifyBadge == null) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, QMUIDisplayHelper.dpToPx(24));
            realVerifyBadge = new TextView(context);
            realVerifyBadge.setLayoutParams(layoutParams);
            realVerifyBadge.setGravity(Gravity.CENTER);
            realVerifyBadge.setPadding(QMUIDisplayHelper.dpToPx(8), realVerifyBadge.getPaddingTop(), QMUIDisplayHelper.dpToPx(8), realVerifyBadge.getPaddingBottom());

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_renzheng);
            if (drawable != null) {
                drawable.setBounds(0, 0, QMUIDisplayHelper.dpToPx(15), QMUIDisplayHelper.dpToPx(15));
            }

            realVerifyBadge.setCompoundDrawables(drawable, null, null, null);
            realVerifyBadge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            realVerifyBadge.setText(R.string.real_person_auth);
            realVerifyBadge.setTextColor(ContextCompat.getColor(realVerifyBadge.getContext(), R.color.color_primary));
            realVerifyBadge.setBackgroundResource(R.drawable.shape_verify_bg);
            // The generated id is what lets the Flow reference this view, because views created in
            // code have no id until one is assigned.
            realVerifyBadge.setId(TextView.generateViewId());
            userDetailLayout.addView(realVerifyBadge);
        }

        // These are created after realVerifyBadge, so all three children are appended to
        // userDetailLayout in badge, age, height order.
        if (ageText == null) {
            ageText = createAuthTextView(context);
        }
        if (heightText == null) {
            heightText = createAuthTextView(context);
        }

        // Only the status string "3" shows the badge. A null status would throw here, because
        // equals is called on the returned value.
        if (cardData.getRealVerifyStatus().equals("3")) {
            realVerifyBadge.setVisibility(View.VISIBLE);
        } else {
            realVerifyBadge.setVisibility(View.GONE);
        }
        // MessageFormat inserts the number using locale formatting; for example, an age of 25 is
        // substituted into the R.string.user_old pattern as 25.
        if (cardData.getOld() > 0) {
            ageText.setVisibility(View.VISIBLE);
            ageText.setText(MessageFormat.format(context.getString(R.string.user_old), cardData.getOld()));
        } else {
            ageText.setVisibility(View.GONE);
        }
        if (cardData.getHeight() > 0) {
            heightText.setVisibility(View.VISIBLE);
            heightText.setText(MessageFormat.format(context.getString(R.string.user_height), cardData.getHeight()));
        } else {
            heightText.setVisibility(View.GONE);
        }

        // The Flow lays out the referenced views in array order; hidden badges stay referenced and
        // keep their slot in the array.
        int[] ids = new int[3];
        ids[0] = realVerifyBadge.getId();
        ids[1] = ageText.getId();
        ids[2] = heightText.getId();
        basicInfoFlow.setReferencedIds(ids);
    }

    /**
     * Builds a 24dp-high, 12dp-text badge, gives it an id and adds it to userDetailLayout before
     * returning it, so callers must not add it a second time.
     */
    public final TextView createAuthTextView(Context context) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, QMUIDisplayHelper.dpToPx(24));
        TextView textView = new TextView(context);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(QMUIDisplayHelper.dpToPx(8), textView.getPaddingTop(), QMUIDisplayHelper.dpToPx(8), textView.getPaddingBottom());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(R.string.real_person_auth);
        textView.setId(TextView.generateViewId());
        textView.setBackgroundResource(R.drawable.shape_user_detail_bg);
        userDetailLayout.addView(textView);
        return textView;
    }

    /**
     * Maps a 1-based option value to an entry in a string array. For example, a value of 3 in a
     * five-item array returns strings[2], while 0, negative values or 6 return null.
     */
    public final String getOptionText(Context context, int arrayId, int intValue) {
        String text = null;
        String[] strings = context.getResources().getStringArray(arrayId);
        if (intValue > 0 && intValue <= strings.length) {
            text = strings[intValue - 1];
        }
        return text;
    }

    /**
     * Collects up to six labels in a fixed order (cohabitation, dating, age, height, profession,
     * education) and reuses existing chip views by position.
     */
    public final void bindTags(UserDetailCardData cardData) {
        List<String> tags = new ArrayList<>();

        if (cardData.getTongju() != 0) {
            // Option values outside the array range give null, so that tag is silently skipped.
            String text = getOptionText(tagLayout.getContext(), R.array.user_detail_premarital_cohabitation, cardData.getTongju());
            if (!TextUtils.isEmpty(text)) {
                tags.add(text);
            }
        }
        if (cardData.getYuehui() != 0) {
            String text = getOptionText(tagLayout.getContext(), R.array.user_detail_appointments, cardData.getYuehui());
            if (!TextUtils.isEmpty(text)) {
                tags.add(text);
            }
        }
        // Age is added when it is non-zero, whereas bindVerifyViews shows it only when it is
        // positive.
        if (cardData.getOld() != 0) {
            tags.add(cardData.getOld() + tagLayout.getContext().getString(R.string.user_ege));
        }
        if (cardData.getHeight() > 0) {
            tags.add(MessageFormat.format("{0}cm", cardData.getHeight()));
        }
        // The profession id is resolved to a parent bean, and the name of that bean's first
        // sub-entry becomes the tag; a null or empty result adds nothing.
        if (cardData.getProfessionV2() != 0) {
            ProfessionTypeBean parentBean = ProfessionTypeUtils.getProfessionTypeBeanWithChildId(cityText.getContext(), String.valueOf(cardData.getProfessionV2()));
            if (parentBean != null && parentBean.getSubDatas() != null && parentBean.getSubDatas().size() != 0) {
                tags.add(parentBean.getSubDatas().get(0).getName());
            }
        }
        if (cardData.getEducation() != 0) {
            String text = getOptionText(tagLayout.getContext(), R.array.mine_education, cardData.getEducation());
            if (!TextUtils.isEmpty(text)) {
                tags.add(text);
            }
        }

        // Fewer than two tags hides the whole row, and the existing chips are left in place for
        // later reuse.
        if (tags.size() < 2) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            // Children at indexes below the tag count are relabelled and missing ones are
            // appended, so the first tags.size() chips always match the list.
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                if (i < tagLayout.getChildCount()) {
                    TextView tagV = (TextView) tagLayout.getChildAt(i);
                    tagV.setText(tag);
                } else {
                    tagLayout.addView(createTagTextView(tagLayout, tag));
                }
            }

            // Extra chips from a longer earlier card are removed from the end. For example, with 6
            // children and 4 tags, the loop removes index 5 and then index 4.
            int childCount = tagLayout.getChildCount();
            if (childCount > tags.size()) {
                int deleteSize = childCount - tags.size();
                for (int i = childCount - 1; i >= childCount - deleteSize; i--) {
                    tagLayout.removeViewAt(i);
                }
            }
        }
    }

    /**
     * Text color is set twice from the same resource; the background tint overrides the shape's
     * own fill color.
     */
    public final TextView createTagTextView(View view, String text) {
        TextView textView = new TextView(view.getContext());
        textView.setText(text);
        textView.setTextColor(view.getContext().getResources().getColor(R.color.color_333333));
        textView.setTextSize(14);
        textView.setBackgroundResource(R.drawable.shape_round_f5f5f5);
        textView.setPaddingRelative(DensityUtil.dip2px(view.getContext(), 6), DensityUtil.dip2px(view.getContext(), 0), DensityUtil.dip2px(view.getContext(), 6), DensityUtil.dip2px(view.getContext(), 0));
        textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F5F5F7")));
        textView.setTextColor(view.getResources().getColor(R.color.color_333333));
        return textView;
    }

    /**
     * Shows the album strip only when there are at least two photos, and rebinds up to nine
     * thumbnails into the reused children of imagesLayout.
     */
    public final void bindImages(MessageInfo msg, UserDetailCardData cardData) {
        List<UserPhotoBean> albums = cardData.getAlbum();
        if (albums != null && albums.size() > 1) {
            imageScrollView.setVisibility(View.VISIBLE);
            imageHint.setVisibility(View.VISIBLE);
            // With 9 or more photos a trailing action view follows the images
            boolean hasAction = albums.size() >= 9;
            // Detects whether an action button from an earlier bind is still present, so that it
            // is not counted as a thumbnail slot.
            boolean hasActionView = imagesLayout.findViewById(257) != null || imagesLayout.findViewById(258) != null;

            // At most nine photos are bound, no matter how long the album list is.
            for (int i = 0; i < Math.min(albums.size(), 9); i++) {
                UserPhotoBean userPhotoBean = albums.get(i);
                // Existing children are rebound in place; each one also gets its position in
                // click_tag_2 so that a click can report which photo was tapped.
                if (i < imagesLayout.getChildCount() - (hasActionView ? 1 : 0)) {
                    if (imagesLayout.getChildAt(i) instanceof ImageView) {
                        ImageView imageView = (ImageView) imagesLayout.getChildAt(i);
                        imageView.setTag(R.id.click_tag_1, msg);
                        imageView.setTag(R.id.click_tag_2, i);
                        imageView.setOnClickListener(clickListener);
                        // Thumbnails use an 8dp corner radius, the same radius createAlbumImage
                        // uses for new images.
                        GlideUtil.loadRoundImage(userPhotoBean.getUrl(), imageView, (int) ScreenUtils.dpToPx(imagesLayout.getContext(), 8));
                    }
                } else {
                    ImageView imageView = createAlbumImage(imagesLayout, userPhotoBean.getUrl());
                    imageView.setTag(R.id.click_tag_1, msg);
                    imageView.setTag(R.id.click_tag_2, i);
                    imageView.setOnClickListener(clickListener);
                    imagesLayout.addView(imageView);
                }
            }

            // Trims thumbnails left over from a bind with more photos. For example, with no action
            // button, 5 children and 3 photos, deleteSize is 2 and indexes 4 and 3 are removed.
            int imageCount = imagesLayout.getChildCount() - (hasAction ? 1 : 0);
            if (imageCount > albums.size()) {
                int deleteSize = imageCount - albums.size();
                for (int i = imageCount - 1 - (hasAction ? 1 : 0); i >= imageCount - deleteSize; i--) {
                    imagesLayout.removeViewAt(i);
                }
            }

            // An action button is added only when no button with id 257 or 258 exists yet, so
            // repeated binds keep a single trailing button.
            if (hasAction) {
                if (imagesLayout.findViewById(257) == null && imagesLayout.findViewById(258) == null) {
                    imagesLayout.addView(createActionButton(imagesLayout, msg, albums.size() >= 9));
                }
            } else {
                // Below nine photos, any leftover action button of either id is removed.
                View actionView = imagesLayout.findViewById(258);
                if (actionView != null) {
                    imagesLayout.removeView(actionView);
                }
                actionView = imagesLayout.findViewById(257);
                if (actionView != null) {
                    imagesLayout.removeView(actionView);
                }
            }
        } else {
            imageScrollView.setVisibility(View.GONE);
            imageHint.setVisibility(View.GONE);
        }
    }

    // View ids: 256 album image, 257 "more detail" button, 258 "invite image" button
    public final View createActionButton(View view, MessageInfo msg, boolean isTotal) {
        // Builds a 50dp square with a 10dp end margin, matching the thumbnails so the button lines
        // up at the end of the strip.
        TextView textView = new TextView(view.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ScreenUtils.dpToPx(view.getContext(), 50), (int) ScreenUtils.dpToPx(view.getContext(), 50));
        layoutParams.setMarginEnd((int) ScreenUtils.dpToPx(view.getContext(), 10));
        textView.setLayoutParams(layoutParams);
        // The id chosen here is what the click listener checks later: 257 produces event type 6
        // and 258 produces event type 3.
        if (isTotal) {
            textView.setText(R.string.message_card_more_detail);
            textView.setId(257);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_message_card_check, 0, 0);
        } else {
            textView.setText(R.string.message_card_invite_image);
            textView.setId(258);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_message_card_invite, 0, 0);
        }
        // Stores the message in the tag so that the shared listener can attach the card data to
        // the event.
        textView.setTag(R.id.click_tag_1, msg);
        textView.setOnClickListener(clickListener);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#951AFF"));
        textView.setTextSize(10);
        textView.setBackgroundResource(R.drawable.bg_card_album_defaule);
        return textView;
    }

    /**
     * Every thumbnail gets the same fixed id 256, so the listener identifies photo clicks by id
     * and uses click_tag_2 for the position.
     */
    public final ImageView createAlbumImage(View view, String url) {
        ImageView imageView = new ImageView(view.getContext());
        imageView.setId(256);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ScreenUtils.dpToPx(view.getContext(), 50), (int) ScreenUtils.dpToPx(view.getContext(), 50));
        layoutParams.setMarginEnd((int) ScreenUtils.dpToPx(view.getContext(), 10));
        imageView.setLayoutParams(layoutParams);
        GlideUtil.loadRoundImage(url, imageView, (int) ScreenUtils.dpToPx(view.getContext(), 8));
        return imageView;
    }

    /**
     * One listener instance is shared by every clickable view in the card, and it decides what was
     * clicked from the view's id.
     */
    public View.OnClickListener clickListener = new CardClickListener();

    /**
     * Inner class, so it reads the holder's onItemClickListener and userDetailLayout at the time
     * of the click rather than when it was created.
     */
    public final class CardClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Views without a message tag, or a holder with no item listener, send no event; the
            // click is still tracked at the end.
            MessageInfo messageInfo = (MessageInfo) v.getTag(R.id.click_tag_1);
            if (onItemClickListener != null && messageInfo != null) {
                CustomUserCardClickEvent event;
                // Event types by source: invite-verify 1; check-detail or card root 2;
                // invite-upload text or button 258 both 3; thumbnail 4 with its position; button
                // 257 gives 6.
                if (v.getId() == R.id.tv_invite_verify) {
                    event = new CustomUserCardClickEvent(1, (UserDetailCardData) messageInfo.getExtraData());
                    onItemClickListener.onUserCardClick(userDetailLayout, event, 0, messageInfo);
                } else if (v.getId() == R.id.tv_check_detail || v.getId() == R.id.user_detail) {
                    event = new CustomUserCardClickEvent(2, (UserDetailCardData) messageInfo.getExtraData());
                    onItemClickListener.onUserCardClick(userDetailLayout, event, 0, messageInfo);
                } else if (v.getId() == R.id.tv_invite_upload_image) {
                    event = new CustomUserCardClickEvent(3, (UserDetailCardData) messageInfo.getExtraData());
                    onItemClickListener.onUserCardClick(userDetailLayout, event, 0, messageInfo);
                } else if (v.getId() == 258) {
                    event = new CustomUserCardClickEvent(3, (UserDetailCardData) messageInfo.getExtraData());
                    onItemClickListener.onUserCardClick(userDetailLayout, event, 0, messageInfo);
                } else if (v.getId() == 256) {
                    event = new CustomUserCardClickEvent(4, (UserDetailCardData) messageInfo.getExtraData());
                    // Unboxing assumes the thumbnail carries an Integer position in click_tag_2,
                    // which bindImages sets on every thumbnail it binds.
                    event.clickImagePosition = (Integer) v.getTag(R.id.click_tag_2);
                    onItemClickListener.onUserCardClick(userDetailLayout, event, 0, messageInfo);
                } else if (v.getId() == 257) {
                    event = new CustomUserCardClickEvent(6, (UserDetailCardData) messageInfo.getExtraData());
                    onItemClickListener.onUserCardClick(userDetailLayout, event, 0, messageInfo);
                }
            }
            // Sends the analytics tracking call for every click, even when no event was dispatched
            // above.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
