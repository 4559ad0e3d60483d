/*
 * Exposes a rounded-corner container to Hippy under the name ClipRelativeLayout. Each view the
 * controller creates is a CornerConstraintLayout. Each annotated prop setter converts the incoming
 * value from dp to px or parses a color string, then writes it onto that view. cornerRadii and
 * round-corner both set the view's radii, so whichever prop arrives last wins. round-corner also
 * installs a background and turns on outline clipping.
 */
package com.tencent.iwan.hippy.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import com.tencent.iwan.basicapi.device.ViewExtKt.dpIntToPx
import com.tencent.iwan.basicapi.device.ViewExtKt.dpToPx
import com.tencent.iwan.basicapi.device.ViewExtKt.dpToPxFloat
import com.tencent.iwan.basiccomponent.ui.CornerConstraintLayout
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.mtt.hippy.views.view.HippyViewGroupController

@HippyController(name = "ClipRelativeLayout")
class ClipRelativeLayoutController : HippyViewGroupController() {

    override fun createViewImpl(context: Context): View {
        return CornerConstraintLayout(context, null)
    }

    @HippyControllerProps(name = "roundAsCircle", defaultType = "boolean", defaultBoolean = false)
    fun setCircle(cornerConstraintLayout: CornerConstraintLayout, auto: Boolean) {
        cornerConstraintLayout.mRoundAsCircle = auto
    }

    @HippyControllerProps(name = "cornerRadii", defaultType = "array")
    fun setCornerRadii(cornerConstraintLayout: CornerConstraintLayout, radii: HippyArray) {
        val cornerRadii = floatArrayOf(
            dpIntToPx(cornerConstraintLayout, radii[0] as Int),
            dpIntToPx(cornerConstraintLayout, radii[1] as Int),
            dpIntToPx(cornerConstraintLayout, radii[2] as Int),
            dpIntToPx(cornerConstraintLayout, radii[3] as Int),
            dpIntToPx(cornerConstraintLayout, radii[4] as Int),
            dpIntToPx(cornerConstraintLayout, radii[5] as Int),
            dpIntToPx(cornerConstraintLayout, radii[6] as Int),
            dpIntToPx(cornerConstraintLayout, radii[7] as Int)
        )
        cornerConstraintLayout.radii = cornerRadii
    }

    @HippyControllerProps(name = "round-corner", defaultType = "number")
    fun setRoundCorner(cornerConstraintLayout: CornerConstraintLayout, radius: Float) {
        val cornerRadius = FloatArray(8)
        for (i in cornerRadius.indices) {
            cornerRadius[i] = dpToPxFloat(cornerConstraintLayout, radius)
        }
        cornerConstraintLayout.radii = cornerRadius
        // The white rounded ShapeDrawable replaces any existing background and gives the view an
        // outline. clipToOutline then clips the children to that outline.
        val drawable = ShapeDrawable(RoundRectShape(cornerConstraintLayout.radii, null, null))
        drawable.paint.color = Color.WHITE
        cornerConstraintLayout.background = drawable
        cornerConstraintLayout.clipToOutline = true
    }

    @HippyControllerProps(name = "strokeColor", defaultType = "string")
    fun setStrokeColor(cornerConstraintLayout: CornerConstraintLayout, colorStr: String) {
        // Color.parseColor throws IllegalArgumentException when the string is not a recognised
        // color.
        cornerConstraintLayout.mStrokeColor = Color.parseColor(colorStr)
    }

    @HippyControllerProps(name = "strokeWidth", defaultType = "number")
    fun setStrokeWidth(cornerConstraintLayout: CornerConstraintLayout, strokeWidth: Float) {
        cornerConstraintLayout.mStrokeWidth = dpToPx(cornerConstraintLayout, strokeWidth)
    }
}
