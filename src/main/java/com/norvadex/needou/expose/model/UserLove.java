/*
 * An empty Serializable type with no fields or methods, so its instances carry no data.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class UserLove implements Serializable {
}
