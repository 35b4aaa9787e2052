/*
 * Describes one item of a conversation's roll list: id, image url, drawable id, title,
 * description, right-side icon and a count. Setters return the same object for chaining. equals,
 * hashCode and toString each use all seven fields.
 */
package com.tencent.qcloud.tim.uikit.modules.v2conversation;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class V2ConversationRollInfo implements Serializable {
    public String id;
    public String url;
    /**
     * Has no setter, so it is set by writing the public field directly.
     */
    public int iconResId;
    public CharSequence title = "";
    public CharSequence desc = "";
    public String rightIcon;
    public long count;

    public V2ConversationRollInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public V2ConversationRollInfo setCount(long count) {
        this.count = count;
        return this;
    }

    public V2ConversationRollInfo setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
        return this;
    }

    @NonNull
    public CharSequence getDesc() {
        return desc;
    }

    public V2ConversationRollInfo setTitle(@NonNull CharSequence title) {
        this.title = title;
        return this;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public V2ConversationRollInfo setDesc(@NonNull CharSequence desc) {
        this.desc = desc;
        return this;
    }

    public V2ConversationRollInfo setId(String id) {
        this.id = id;
        return this;
    }

    public long getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    @NonNull
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof V2ConversationRollInfo)) return false;
        V2ConversationRollInfo that = (V2ConversationRollInfo) o;
        // title and desc are CharSequence and are compared with their own equals. A String and a
        // styled CharSequence with the same text are therefore unequal, because String.equals
        // accepts only another String.
        return iconResId == that.iconResId && count == that.count && Objects.equals(id, that.id) && Objects.equals(url, that.url) && Objects.equals(title, that.title) && Objects.equals(desc, that.desc) && Objects.equals(rightIcon, that.rightIcon);
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, url, iconResId, title, desc, rightIcon, count);
    }

    @Override
    public String toString() {
        // title and desc are printed without the quotes that surround the String fields.
        return "V2ConversationRollInfo{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", iconResId=" + iconResId +
                ", title=" + title +
                ", desc=" + desc +
                ", rightIcon='" + rightIcon + '\'' +
                ", count=" + count +
                '}';
    }
}
