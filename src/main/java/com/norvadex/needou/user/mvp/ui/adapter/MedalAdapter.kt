/*
 * A ViewPager adapter for medals that inflates one page per MedalIdeBean up front, loading its
 * image and title, and keeps the pages in views. instantiateItem attaches the cached page for a
 * position, and destroyItem detaches it. The page view itself serves as the pager's key object, so
 * isViewFromObject is a plain equality test.
 */
package com.norvadex.needou.user.mvp.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.norvadex.needou.commonsdk.utils.GlideUtil
import com.norvadex.needou.expose.model.MedalIdeBean
import com.norvadex.needou.user.R

class MedalAdapter(val context: Context? ,val datas: ArrayList<MedalIdeBean>): PagerAdapter() {

    var inflate: LayoutInflater?
    var views : ArrayList<View>?

    init {
        inflate = LayoutInflater.from(context)
        views = arrayListOf()
        datas.forEach {
            // It is inflated without a parent, because the pager attaches it later in
            // instantiateItem.
            val view = inflate?.inflate(R.layout.item_medel_layout,null,false)
            if (it != null && context != null) {
                val iv = view?.findViewById<ImageView>(R.id.iv)
                val tv = view?.findViewById<TextView>(R.id.tv)
                // An empty url or title leaves the layout's default image or text.
                if (iv != null && !TextUtils.isEmpty(it.url)) {
                    GlideUtil.load(iv, it.url)
                }
                if (!TextUtils.isEmpty(it.title) && tv != null) {
                    tv.text = it.title
                }
            }
            // views is filled in datas order, so a position indexes both lists.
            views?.add(view!!)
        }
    }
    
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
    
    override fun getCount(): Int {
        return datas.size
    }
    
    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val view = views?.get(position)
        // Pages are reused rather than re-inflated, so this relies on destroyItem having removed
        // the view from its previous parent.
        container.addView(view)
        return view!!
    }
    
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // object is the page view that instantiateItem returned.
        container.removeView(`object` as View)
    }

}
