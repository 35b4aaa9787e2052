package com.norvadex.needou.expose.model;

import java.io.Serializable;

/**
 * The activity card of the message page. Its callers read none of its fields.
 */
public class MessageActivityBean implements Serializable {
}
