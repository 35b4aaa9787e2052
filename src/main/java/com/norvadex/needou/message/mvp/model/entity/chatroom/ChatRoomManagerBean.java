/*
 * A serializable type that declares no fields or methods.
 */
package com.norvadex.needou.message.mvp.model.entity.chatroom;

import java.io.Serializable;

public class ChatRoomManagerBean implements Serializable {
}
