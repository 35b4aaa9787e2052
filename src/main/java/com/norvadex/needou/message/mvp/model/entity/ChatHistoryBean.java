package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

/**
 * One message of a chat as the chat history (the evidence of a report) sends it: its kind, content, sender and time, and whether it was read.
 */
public class ChatHistoryBean implements Serializable {
    public String type;
    public String content;
    public String from;
    public String userId;
    public long date;
    public int status;
}
