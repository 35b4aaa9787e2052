/*
 * ObjectBox entity holding the details of one real-name check, with a constructor that fills every
 * field but _id.
 */
package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The real-name check the user started (name, phone, id card, certify id).
 */
@Entity
public class RealNameEntity {

    @Id
    public long _id;
    /**
     * This is the only query property in RealNameEntity_, so the record is always found by user
     * and not by card or certify id.
     */
    public String userId;
    public String realName;
    public String phone;
    public String idCard;
    public boolean isNeedAuth;
    public String certifyID;

    /**
     * Kept for ObjectBox. The fields stay null or false until they are filled.
     */
    public RealNameEntity() {
    }

    public RealNameEntity(String userId, String realName, String phone, String idCard, boolean isNeedAuth, String certifyID) {
        this.userId = userId;
        this.realName = realName;
        this.phone = phone;
        this.idCard = idCard;
        this.isNeedAuth = isNeedAuth;
        this.certifyID = certifyID;
    }
}
