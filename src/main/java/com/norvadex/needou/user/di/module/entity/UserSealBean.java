package com.norvadex.needou.user.di.module.entity;

import java.io.Serializable;

/**
 * The answer of /spring/friend/user_seal for a profile: the profile screen only keeps it and
 * rebinds the user info once it arrives, reading none of its fields.
 */
public class UserSealBean implements Serializable {
}
