/*
 * Avatar record with an id, item bundles, animations and named no-argument actions; its data-class
 * equality and hash follow the current contents of these mutable lists.
 */
package app.scene.data

import com.faceunity.core.entity.FUAnimationData
import com.faceunity.core.entity.FUBundleData

/**
 * AvatarData
 */
data class AvatarData(
    val avatarId: Long,
    val itemBundles: ArrayList<FUBundleData>,
    val animationData: ArrayList<FUAnimationData>,
    val params: LinkedHashMap<String, () -> Unit>
) {
    /**
     * Prints all four properties under the FUAAvatarData label.
     */
    override fun toString(): String =
        "FUAAvatarData(id=" + avatarId + ", itemBundles=" + itemBundles + ", animationData=" + animationData +
            ", param=" + params + ")"
}
