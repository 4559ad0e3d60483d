package com.tencent.iwan.framework

import android.content.Context
import android.os.Bundle

import com.evvira.rogers.vrouter.launcher.VRouter
import com.tencent.iwan.basiccomponent.activity.ContainActivity
import com.tencent.iwan.framework.fragment.H5BaseFragment

/**
 * The app's navigator. Native pages open through VRouter by the paths of the route tables in
 * com.evvira.rogers.vrouter.routes; web pages open in the H5 container.
 */
object AppRouter {

    private const val PATH_DOWNLOAD_LIST = "/home/downloadlist"
    private const val PATH_RECEIVED_GIFT = "/home/receivedgift"

    fun openUrl(context: Context, url: String) {
        val bundle = Bundle()
        bundle.putString("url", url)
        ContainActivity.start(context, H5BaseFragment::class.java, bundle)
    }

    fun openMyDownloads() {
        VRouter.with(PATH_DOWNLOAD_LIST).toActivity().navigateToActivity()
    }

    fun jumpReceivedGift() {
        VRouter.with(PATH_RECEIVED_GIFT).toActivity().navigateToActivity()
    }
}
