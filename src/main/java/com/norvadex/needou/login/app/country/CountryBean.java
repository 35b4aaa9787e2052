package com.norvadex.needou.login.app.country;

import java.io.Serializable;

/**
 * Has no fields, so a serialized instance carries no data.
 */
public class CountryBean implements Serializable {
}
