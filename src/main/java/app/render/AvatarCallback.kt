/*
 * Receives an Avatar instance once it has been loaded.
 */
package app.render

import app.avatar.Avatar

interface AvatarCallback{
    fun onAvatarLoaded(avatar: Avatar)
}
