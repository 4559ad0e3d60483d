package com.tencent.iwan.basiccomponent.ui.list

/**
 * A list header that CommonScrollRecyclerView stretches when the list is pulled down at the top.
 */
interface ListHeader {

    /**
     * Height before any stretch.
     */
    fun getOrgHeight(): Int

    /**
     * Upper limit of a stretch.
     */
    fun getMaxScrollHeight(): Int

    fun setHeight(height: Int)

    /**
     * Hook run after each height change.
     */
    fun applyLayoutSettings() {
    }

    fun updateHeight(height: Int) {
        setHeight(height)
        applyLayoutSettings()
    }

    /**
     * Hook run when the finger lets go of a stretched header.
     */
    fun onRelease() {
    }
}
