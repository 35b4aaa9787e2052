/*
 * Render-loop hooks: before rendering with nullable input, after with output and nullable frame
 * data, on frame drawn, and on surface creation, resize and destruction.
 */
package app.render

import com.faceunity.core.entity.FURenderFrameData
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.entity.FURenderOutputData

/**
 * 渲染事件监听
 */
interface RenderEventListener {

    fun onFrameDrawn()

    fun onRenderBefore(input: FURenderInputData?)

    fun onRenderAfter(output: FURenderOutputData, frame: FURenderFrameData?)

    fun onSurfaceCreated()

    fun onSurfaceChanged(width: Int, height: Int)

    fun onSurfaceDestroy()
}
