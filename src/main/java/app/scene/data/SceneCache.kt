/*
 * Plain mutable registry of scenes, pending scenes, avatar and animation ids per scene, parent
 * links and parameter names; it holds no logic, and its linked maps keep insertion order.
 */
package app.scene.data

/**
 * SceneCache
 */
class SceneCache {

    val nameToIndex = linkedMapOf<String, Int>()
    val nameToCount = linkedMapOf<String, Int>()
    val scenes = arrayListOf<SceneData>()
    val pendingScenes = arrayListOf<SceneData>()

    val avatarIdsByScene = linkedMapOf<Long, ArrayList<Long>>() // 场景索引，角色列表

    val animationIdsByScene = linkedMapOf<Long, ArrayList<Long>>() // 场景动画

    val parentIds = linkedMapOf<Long, Long>() // 角色索引，场景索引

    /**
     * Keyed by SceneData value equality, which covers every field including the var params and
     * enable.
     */
    val sceneParamNames = linkedMapOf<SceneData, ArrayList<String>>() // 场景名称
    val avatarParamNames = linkedMapOf<Long, ArrayList<String>>()
    val avatarNames = linkedMapOf<AvatarData, ArrayList<String>>() // 角色名称

    val paramNamesById = linkedMapOf<Long, ArrayList<String>>()
    val paramsById = linkedMapOf<Long, LinkedHashMap<String, () -> Unit>>()

}
