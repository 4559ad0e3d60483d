/*
 * Shows an end-of-list footer row: a non-empty string appears in the text view, and a null or
 * empty one shows a logo instead. createBinding inflates the layout, and each onBind then writes
 * padding, margins, an optional trailing arrow and a click listener onto that binding.
 */
package com.tencent.iwan.cell.basecell

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.iwan.basicapi.device.ViewExtKt.setVisible
import com.tencent.iwan.cell.adapter.RVBaseViewHolder
import com.tencent.iwan.cell.adapter.RVSimpleAdapter
import com.tencent.iwan.cell.databinding.RvBottomLayoutBinding
import com.tencent.iwan.cell.databinding.RvStateLayoutBinding
import com.tencent.qqlive.utils.DensityUtils

class BottomTextCell(data: String?) : StateCell<String?, RvBottomLayoutBinding>(data) {

    private var clickListener2: View.OnClickListener? = null
    private var paddingTop: Int = 0
    private var paddingBottom: Int = 0
    private var topMargin: Int = 0
    private var bottomMargin: Int = 0
    private var showArrow = false
    private var arrowResId = 0

    override fun getItemType(): Int {
        return RVSimpleAdapter.NO_MORE_TYPE
    }

    override fun createBinding(context: Context): RvBottomLayoutBinding {
        return RvBottomLayoutBinding.inflate(LayoutInflater.from(context))
    }

    override fun onBind(holder: RVBaseViewHolder<RvStateLayoutBinding>, position: Int) {
        holder.itemView.setPadding(0, paddingTop, 0, paddingBottom)
        // Margins are written only when one is non-zero, so while both are 0 the layout's own
        // margins stay in place.
        if (topMargin != 0 || bottomMargin != 0) {
            val params = binding.parentLy.layoutParams as LinearLayout.LayoutParams
            params.topMargin = topMargin
            params.bottomMargin = bottomMargin
        }
        val isEmpty = TextUtils.isEmpty(data)
        // Null or empty data leaves any old text in place, but the text view is hidden further
        // down anyway.
        if (!isEmpty) {
            binding.bottomText.text = data
        }
        if (showArrow) {
            try {
                val params = binding.bottomText.layoutParams as LinearLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                val drawable = getDrawable(arrowResId)
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to its intrinsic size first, or the arrow would not be visible.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                binding.bottomText.setCompoundDrawables(null, null, drawable, null)
                binding.bottomText.compoundDrawablePadding = DensityUtils.dpToPx(4f)
            } catch (e: Exception) {
            }
        }
        binding.bottomText.setOnClickListener(clickListener2)
        setVisible(binding.bottomText, !isEmpty)
        setVisible(binding.logo, isEmpty)
    }
}
