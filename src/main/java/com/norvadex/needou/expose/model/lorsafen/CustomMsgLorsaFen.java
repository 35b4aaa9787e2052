/*
 * A read-only holder for the two sides of a LorsaFen session: the accord and passive side's
 * account, name and stream id, plus the shared roomID. All are strings with getters only, and any
 * of them may be null when not filled.
 */
package com.norvadex.needou.expose.model.lorsafen;

import java.io.Serializable;

public class CustomMsgLorsaFen implements Serializable {
    private String accordAccount;
    private String accordName;
    private String passiveAccount;
    private String passiveName;
    private String roomID;
    private String accordStreamID;
    private String passiveStreamID;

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

    public String getRoomID() {
        return roomID;
    }

    public String getAccordStreamID() {
        return accordStreamID;
    }

    public String getPassiveStreamID() {
        return passiveStreamID;
    }
}
