package app.avatar

/** A loaded avatar, as AvatarCallback.onAvatarLoaded hands it on; no caller reads a member of it. */
class Avatar
