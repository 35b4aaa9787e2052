/*
 * Scene description with a required controller bundle; Kotlin evaluates default arguments on each
 * construction, so every instance gets its own empty bundle, animation, avatar and param
 * collections, and enable starts true.
 */
package app.scene.data

import com.faceunity.core.entity.FUAnimationData
import com.faceunity.core.entity.FUBundleData

/**
 * SceneData
 */
data class SceneData(
    val sceneId: Long,
    val controller: FUBundleData,
    val itemBundles: ArrayList<FUBundleData> = arrayListOf(),
    val animationData: ArrayList<FUAnimationData> = arrayListOf(),
    val avatars: ArrayList<AvatarData> = arrayListOf(),
    var params: LinkedHashMap<String, () -> Unit> = linkedMapOf(),
    var enable: Boolean = true
) {
    /**
     * Nests each avatar's own toString output inside the avatars list.
     */
    override fun toString(): String =
        "FUASceneData(id=" + sceneId + ", controller=" + controller + ", itemBundles=" + itemBundles +
            ", animationData=" + animationData + ", avatars=" + avatars + ", params=" + params +
            ", enable=" + enable + ")"
}
