/*
 * Text view with a selected state: white text and a thin underline when selected, translucent
 * white text otherwise. The first state comes from the isSelect styled attribute and setSelect
 * changes it later. onSizeChanged caches the view size that onDraw uses to place the underline.
 */
package com.galravan.extension.view_can_select

import com.blankj.utilcode.util.SizeUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.norvadex.beauty.R

class TextViewCanSelect : AppCompatTextView {

    private val linePaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Starts false, so a false isSelect attribute makes setSelect in the constructor do nothing.
     */
    private var selected = false


    private var width : Int = 0
    private var height : Int = 0

    constructor(context: Context): this(context,null)
    constructor(context: Context,attr: AttributeSet?): this(context,attr,android.R.attr.textViewStyle)
    constructor(context: Context,attr: AttributeSet?, def: Int): super(context,attr,def){
        var typeArray = context.obtainStyledAttributes(attr, R.styleable.TextViewCanSelect);
        val select = typeArray.getBoolean(R.styleable.TextViewCanSelect_isSelect,false)
        this.setSelect(select)
        typeArray.recycle()
        // This call is needed because setSelect skips unchanged values, so a false isSelect would
        // otherwise never set the text color.
        this.updateTextColor()
    }


    private fun updateTextColor(){
        if (selected){
            this.setTextColor(ContextCompat.getColor(context, R.color.white))
        }else{
            this.setTextColor(ContextCompat.getColor(context, R.color.white_transparent))
        }
    }

    private fun drawBottomLine(canvas: Canvas){
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = SizeUtils.dp2px(0.3f).toFloat()
        linePaint.color = ContextCompat.getColor(context, R.color.white)
        // The line is drawn one pixel above the bottom edge so it stays inside the view's drawn
        // area.
        canvas.drawLine(0f, height.toFloat() - 1, width.toFloat(), height.toFloat() - 1
            , linePaint)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.takeIf { selected }?.apply {
            drawBottomLine(this)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        height = h
        width = w
    }


    fun setSelect(select: Boolean) {

        // Repeated calls with the same value cause no recoloring and no redraw.
        takeIf { selected != select }?.let {
            this.selected = select
            updateTextColor()
            invalidate()
        }
    }
}
