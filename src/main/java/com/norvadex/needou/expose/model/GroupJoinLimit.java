package com.norvadex.needou.expose.model;

import java.io.Serializable;

/**
 * What a group asks of those who apply to join it, and where the applicant stands.
 */
public class GroupJoinLimit implements Serializable {
    public String name;
    public String Owner_Account;
    public String owner_avatar;
    public String question;
    private int must_answer;
    private int need_real_verify;
    public int real_verify;
    public int tuhaov;
    public int tuhaov_limit;
    public int meili_level;
    public int meili_limit;
    public int red_envelopes;

    public boolean getMustAnswer() {
        return must_answer == 1;
    }

    public boolean needRealVerify() {
        return need_real_verify == 1;
    }

    public boolean needTuhaoLimit() {
        return tuhaov_limit > 0;
    }

    public boolean needMeiliLimit() {
        return meili_limit > 0;
    }
}
