/*
 * Declares the injection entry points for the message screens and dialogs and the builder that
 * needs a DataModule and an AppComponent before build() can succeed.
 */
package app.message.di;

import com.jess.arms.di.component.AppComponent;
import app.lorsafen.contract.DataModule;
import com.norvadex.needou.message.mvp.ui.fragment.AddCommonWordDialogFragment;
import com.norvadex.needou.message.mvp.ui.fragment.CallRecordsFragment;
import com.norvadex.needou.message.mvp.ui.fragment.ChatRewardsDialog;
import com.norvadex.needou.message.mvp.ui.fragment.FriendsFragment;
import com.norvadex.needou.message.mvp.ui.fragment.GiftInputV2Fragment;
import com.norvadex.needou.message.mvp.ui.fragment.IntimateFragment;
import com.norvadex.needou.message.mvp.ui.fragment.MessageTopFrgment;
import com.norvadex.needou.message.mvp.ui.fragment.TableCallRecordsFragment;
import com.norvadex.needou.message.mvp.ui.fragment.TableMessageFragment;
import com.norvadex.needou.message.mvp.ui.fragment.V2MessageFragment;

/**
 * One void method per fragment or dialog type; an implementation fills the given instance in place
 * and returns nothing.
 */
public interface MessageComponent {
    void injectMessageTop(MessageTopFrgment messageTopFrgment);
    void injectFriends(FriendsFragment friendsFragment);
    void injectIntimate(IntimateFragment intimateFragment);
    void injectCallRecords(CallRecordsFragment callRecordsFragment);
    void injectTableCallRecords(TableCallRecordsFragment tableCallRecordsFragment);
    void injectTableMessage(TableMessageFragment tableMessageFragment);
    void injectV2Message(V2MessageFragment v2MessageFragment);
    void injectGiftInput(GiftInputV2Fragment giftInputV2Fragment);
    void injectAddCommonWordDialog(AddCommonWordDialogFragment addCommonWordDialogFragment);
    void injectChatRewards(ChatRewardsDialog chatRewardsDialogFragment);

    /**
     * Setters return Builder so calls can be chained; build() is meant to be called after both
     * setters, and the shown implementation throws IllegalStateException if either is missing.
     */
    interface Builder {
        Builder messageModule(DataModule messageModule);
        Builder appComponent(AppComponent component);
        MessageComponent build();
    }
}
