/*
 * Binds head list items of two view types: type 0 loads a single image, and type 1 loads a main
 * image plus three circular covers from the item's videoCover list. One offset, shared by all
 * items, picks which covers fill the circles and advances after each type 1 bind, so later binds
 * show a shifted window. positionCallback then receives the bound adapter position.
 */
package com.norvadex.needou.expose.wdget

import app.core.util.text.DebugPrinter
import android.view.View

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.expose.R
import com.norvadex.needou.expose.databinding.ItemIndexHeadImgBinding
import com.norvadex.needou.expose.databinding.ItemIndexHeadVideoMatchBinding
import com.norvadex.needou.expose.model.NewIndexTopBean

class NewIndexHeadAdapter(
    list:List<NewIndexTopBean>?,
    private val positionCallback: ((Int) -> Unit)?,
    private val onMoreClick: (() -> Unit)?
) : BaseMultiItemQuickAdapter<NewIndexTopBean, BaseViewHolder>(list?.toMutableList()){

    /**
     * Start index of the three-cover window; convert wraps it to 0 once it passes the last cover
     * index.
     */
    private var offset:Int = 0

    init {
        // These type numbers must match the cases in createBinding and convert.
        addItemType(0,R.layout.item_index_head_img)
        addItemType(1,R.layout.item_index_head_video_match)
    }

    /**
     * Indices inside the list are used directly; past the end, (i - offset) % size is used
     * instead. With 3 covers and offset 2, i=2 gives list[2], i=3 gives list[1] and i=4 gives
     * list[2]. Null or empty lists and caught exceptions yield null.
     */
    private fun getCoverAt(i:Int,list:ArrayList<String>?):String?{
        var cover:String? = null
        if (list!=null){
            try {
                if (list.size>0){
                    cover = if(i>list.size-1){
                        list[(i-offset)%list.size]
                    }else{
                        list[i]
                    }
                    DebugPrinter.print(cover)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        return cover
    }

    /**
     * Binds to the already inflated item view on every call; a type other than 0 or 1 throws.
     */
    private fun createBinding(viewType: Int,view:View): ViewBinding {
        return when(viewType){
            0 -> ItemIndexHeadImgBinding.bind(view)
            1->ItemIndexHeadVideoMatchBinding.bind(view)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    public override fun convert(helper: BaseViewHolder, item: NewIndexTopBean) {
        val viewType = helper.itemViewType
        val itemView:View = helper.itemView
        val binding = createBinding(viewType,itemView)
        when(viewType){
            0 ->
                if (binding is ItemIndexHeadImgBinding){
                    GlideUtil.load(binding.image, item?.img.toString())
                }
            //渲染item
            1-> try {
                if (binding is ItemIndexHeadVideoMatchBinding){
                    GlideUtil.load(binding.mainImage,item?.img.toString())
                    if (item?.videoCover!=null){
                        // With 3 covers, offset goes 0, 1, 2 and then resets from 3 to 0.
                        if (offset>item.videoCover!!.size-1){
                            offset=0
                        }
                        GlideUtil.loadCircleImage(getCoverAt(offset,item.videoCover).toString(),binding.circleImage1)
                        GlideUtil.loadCircleImage(getCoverAt(offset+1,item.videoCover).toString(),binding.circleImage2)
                        GlideUtil.loadCircleImage(getCoverAt(offset+2,item?.videoCover).toString(),binding.circleImage3)
                        offset++
                        positionCallback?.invoke(helper.absoluteAdapterPosition)

                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }


    }

    companion object
}
