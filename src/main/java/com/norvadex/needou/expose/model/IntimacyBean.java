package com.norvadex.needou.expose.model;

import java.io.Serializable;

/**
 * An intimacy level of the intimacy list. Its callers read none of its fields.
 */
public class IntimacyBean implements Serializable {
}
