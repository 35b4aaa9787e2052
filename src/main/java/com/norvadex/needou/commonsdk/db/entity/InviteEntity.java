package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * When the user last invited another user to complete each part of the profile.
 */
@Entity
public class InviteEntity {

    @Id
    public long _id;
    public String myUserId;
    public String userId;
    public long inviteInfoTime;
    public long inviteRealTime;
    public long inviteAlbumTime;
    public long inviteVoiceTime;
    public long inviteDynamicTime;
    public long inviteIntroTime;
    public long inviteLabelTime;
    public long inviteHobbyTime;
    public long inviteGroupTime;
}
