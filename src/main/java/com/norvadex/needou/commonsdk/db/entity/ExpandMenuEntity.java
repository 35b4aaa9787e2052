package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * An entry of the expand menu from the backend (id is the backend's).
 */
@Entity
public class ExpandMenuEntity {

    @Id(assignable = true)
    public long id;
    public String type;
    public String title;
    public String icon;
    public int enterType;
    public String enterLink;
    public boolean isNew;
    public int height;
}
