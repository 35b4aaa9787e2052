/*
 * Adds ranking data on top of ChatGroupBaseBean: a count, the owner's account and nickname, and
 * weiwang, all kept as Strings with plain accessors.
 */
package com.norvadex.needou.group.mvp.model.entity.ranking;

import com.norvadex.needou.expose.model.group.ChatGroupBaseBean;

public class ChatGroupBean extends ChatGroupBaseBean {
    /**
     * A String, not a number, so callers must parse it before any arithmetic.
     */
    private String nums;
    private String Owner_Account;
    private String Owner_nickname;
    private String weiwang;

    public String getNums() {
        return nums;
    }

    public String getOwner_Account() {
        return Owner_Account;
    }

    public String getOwner_nickname() {
        return Owner_nickname;
    }

    public String getWeiwang() {
        return weiwang;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setOwner_Account(String owner_Account) {
        // No this. is needed because the parameter name differs in case from the field.
        Owner_Account = owner_Account;
    }

    public void setOwner_nickname(String owner_nickname) {
        Owner_nickname = owner_nickname;
    }

    public void setWeiwang(String weiwang) {
        this.weiwang = weiwang;
    }
}
