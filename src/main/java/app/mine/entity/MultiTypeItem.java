/*
 * Holds one row of a multi-type list; getItemType gives the adapter itemType, and callers set the
 * public fields directly.
 */
package app.mine.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiTypeItem implements MultiItemEntity {
    public int itemType;
    public String title;
    public int spanSize;
    public String subtitle;

    public String getTitle() {
        // A null title reads as "", and the same holds for a null subtitle.
        if (title == null) {
            return "";
        }
        return title;
    }

    public String getSubtitle() {
        if (subtitle == null) {
            return "";
        }
        return subtitle;
    }

    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
