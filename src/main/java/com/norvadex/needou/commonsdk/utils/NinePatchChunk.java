package com.norvadex.needou.commonsdk.utils;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a compiled nine-patch chunk (Bitmap.getNinePatchChunk): the stretch divisions, the colours
 * and the content paddings, which a NinePatchDrawable made from the bitmap needs.
 */
public class NinePatchChunk {
    public final Rect mPaddings = new Rect();
    public int[] mDivX;
    public int[] mDivY;
    public int[] mColor;

    /** The chunk's fields (native byte order): counts, offsets, paddings, then the arrays. */
    public static NinePatchChunk deserialize(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        if (buffer.get() == 0) {
            return null;
        }
        NinePatchChunk chunk = new NinePatchChunk();
        chunk.mDivX = new int[buffer.get()];
        chunk.mDivY = new int[buffer.get()];
        chunk.mColor = new int[buffer.get()];
        buffer.getInt();
        buffer.getInt();
        chunk.mPaddings.left = buffer.getInt();
        chunk.mPaddings.right = buffer.getInt();
        chunk.mPaddings.top = buffer.getInt();
        chunk.mPaddings.bottom = buffer.getInt();
        buffer.getInt();
        for (int i = 0; i < chunk.mDivX.length; i++) {
            chunk.mDivX[i] = buffer.getInt();
        }
        for (int i = 0; i < chunk.mDivY.length; i++) {
            chunk.mDivY[i] = buffer.getInt();
        }
        for (int i = 0; i < chunk.mColor.length; i++) {
            chunk.mColor[i] = buffer.getInt();
        }
        return chunk;
    }
}
