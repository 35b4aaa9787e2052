/*
 * An empty Serializable type; it carries no data, only its presence.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class RecentVisitorGroupBean implements Serializable {
}
