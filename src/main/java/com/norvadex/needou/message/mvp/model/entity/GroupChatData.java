/*
 * A serializable type that declares no fields or methods.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class GroupChatData implements Serializable {
}
