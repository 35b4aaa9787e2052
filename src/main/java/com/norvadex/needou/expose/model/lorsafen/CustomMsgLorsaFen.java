package com.norvadex.needou.expose.model.lorsafen;

import java.io.Serializable;

public class CustomMsgLorsaFen implements Serializable {
    private String accordAccount;
    private String accordName;
    private String passiveAccount;
    private String passiveName;

    public String getAccordAccount() {
        return accordAccount;
    }

    public String getAccordName() {
        return accordName;
    }

    public String getPassiveAccount() {
        return passiveAccount;
    }

    public String getPassiveName() {
        return passiveName;
    }
}
