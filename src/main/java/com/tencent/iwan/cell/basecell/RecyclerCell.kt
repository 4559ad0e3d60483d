/*
 * Wraps a whole RVSimpleAdapter in one list cell as a nested vertical RecyclerView. The view is
 * built once with a shadow background and any decoration, and each bind attaches the adapter.
 */
package com.tencent.iwan.cell.basecell

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.iwan.cell.R
import com.tencent.iwan.cell.adapter.RVSimpleAdapter

class RecyclerCell : BaseOneViewCell<RVSimpleAdapter>() {

    private var itemDecoration: RecyclerView.ItemDecoration? = null

    override fun createContentView(context: Context): View {
        return RecyclerView(context).apply {
            background = getDrawable(R.drawable.shadow_contain)
            layoutManager = LinearLayoutManager(context)
            if (itemDecoration != null) {
                addItemDecoration(itemDecoration!!)
            }
        }
    }

    override fun bindContent(holder: BaseOneViewHolder, position: Int) {
        val recyclerView = holder.contentView as RecyclerView
        recyclerView.adapter = data
    }

    override fun getItemType(): Int {
        // Each distinct hash code becomes its own view type, so unequal adapters do not share a
        // recycled inner RecyclerView.
        return data.hashCode()
    }
}
