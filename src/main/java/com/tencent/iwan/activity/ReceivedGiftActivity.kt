/*
 * Shows the user's received gifts as a paged list fed by GiftViewModel. onCreate gets the view
 * model, wires the scroll-to-bottom listener, observes historyLiveData and requests page 1. Each
 * later page is requested when the list reaches the bottom while hasMorePages is set. Every
 * response passes through handleGiftResponse, which updates hasMorePages from page_total and
 * appends cells or shows the empty state; on a null response it rolls pageIndex back and offers a
 * retry when nothing is shown. pageIndex and hasMorePages are the paging state shared by the
 * listener, the loader and the response handler.
 */
package com.tencent.iwan.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.evvira.rogers.vrouter.a.d
import com.tencent.iwan.R
import com.tencent.iwan.basiccomponent.activity.BaseLayerActivity
import com.tencent.iwan.basiccomponent.databinding.RecyclerLayoutBinding
import com.tencent.iwan.basiccomponent.ui.list.CommonScrollRecyclerView
import com.tencent.iwan.cards.ReceivedGiftCell
import com.tencent.iwan.cell.adapter.RVBaseCell
import com.tencent.iwan.cell.adapter.RVSimpleAdapter
import com.tencent.iwan.databinding.CellReceivedGiftBinding
import com.tencent.iwan.viewmodel.GiftViewModel
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import com.tencent.qqlive.module.videoreport.n.b

import trpc.iwan.gift_server.SendHistoryExt
import trpc.iwan.gift_server.SendHistoryRsp

@d
@QAPMInstrumented
class ReceivedGiftActivity : BaseLayerActivity<RecyclerLayoutBinding>() {

    private var viewModel: GiftViewModel? = null
    /**
     * 1-based number of the last page requested; it goes up before each next-page request and back
     * down when that request fails.
     */
    private var pageIndex = 1
    /**
     * Set again by each response; while false, reaching the bottom only shows the no-more footer.
     */
    private var hasMorePages = true
    private val adapter = RVSimpleAdapter()

    private fun setupList() {
        setIWanTitle("我的礼包")
        binding.recyclerView.setOnScrollBottomListener(object : CommonScrollRecyclerView.OnScrollBottomListener {
            override fun onScrollBottom() {
                // canLoadMore is checked first, so reaching the bottom while the adapter refuses
                // does nothing and leaves pageIndex alone.
                if (adapter.canLoadMore()) {
                    if (hasMorePages) {
                        adapter.showLoadMore()
                        // Bumped before loadGifts because fetchSendHistory reads pageIndex; after
                        // page 1, this requests page 2.
                        pageIndex++
                        loadGifts()
                    } else {
                        adapter.showNoMore()
                    }
                }
            }
        })
        binding.recyclerView.adapter = adapter
    }

    private fun loadGifts() {
        viewModel?.fetchSendHistory(pageIndex)
    }

    private fun observeGifts() {
        viewModel?.historyLiveData?.observe(this) { handleGiftResponse(it) }
    }

    private fun handleGiftResponse(response: SendHistoryRsp?) {
        if (response != null) {
            adapter.hideLoadMore()
            // With page_total 3, page 2 leaves more pages and page 3 does not; a missing
            // page_total counts as 0, which ends paging.
            hasMorePages = (response.page_total ?: 0) > pageIndex
            val history = response.history
            // An empty page ends paging even if page_total says otherwise; the empty view appears
            // only when no earlier page put cells in the adapter.
            if (history?.isEmpty() == true) {
                hasMorePages = false
                if (adapter.isEmpty()) {
                    showEmptyReload(
                        emptyTitle = "您还未领取任何礼包",
                        emptyTip = "快去福利页领取礼包吧",
                        imageId = R.drawable.ic_gift_empty
                    )
                }
            } else {
                appendGifts(history!!)
            }
        } else {
            adapter.hideLoadMore()
            // A failed later page is asked for again at the next scroll to the bottom.
            if (pageIndex > 1) {
                // For example, a failed page 3 sets pageIndex back to 2, so the next bump asks for
                // 3 again; a failed page 1 stays at 1.
                pageIndex--
            }
            showEmptyWithRetry()
        }
    }

    private fun appendGifts(gifts: List<SendHistoryExt>) {
        // The first page replaces whatever was shown before
        if (pageIndex == 1) {
            adapter.clear()
        }
        gifts.forEach {
            val cell: RVBaseCell<SendHistoryExt, CellReceivedGiftBinding> = ReceivedGiftCell()
            cell.setData(it)
            adapter.add(cell)
        }
        clearStateView()
    }

    private fun showEmptyWithRetry() {
        // With cells already on screen, a failed page only hides the footer and shows no error
        // view.
        if (adapter.itemCount == 0) {
            showNetErrorReload { view ->
                retryLoad(view)
            }
        }
    }

    private fun retryLoad(view: View) {
        // Retries with the current pageIndex; since the retry view appears only with an empty
        // adapter, this is normally page 1.
        loadGifts()
        b.a().z(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        QAPMTraceEngine.startTracing(ReceivedGiftActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // Assigned before observeGifts and loadGifts, whose safe calls on viewModel would
        // otherwise do nothing; showLoading runs before the first request.
        viewModel = ViewModelProvider(this)[GiftViewModel::class.java]
        setupList()
        observeGifts()
        showLoading()
        loadGifts()
        QAPMAppInstrumentation.activityCreateEndIns()
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this)
    }

    override fun getViewBinding(): RecyclerLayoutBinding {
        return RecyclerLayoutBinding.inflate(layoutInflater)
    }


    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        b.a().f(this, ev, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        b.a().f(this, ev, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }


    override fun getPageId(): String {
        return "iwan_game_mygifts"
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        b.a().e(this, newConfig)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, ReceivedGiftActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(ReceivedGiftActivity::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(ReceivedGiftActivity::class.java.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(ReceivedGiftActivity::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(ReceivedGiftActivity::class.java.name)
        super.onStop()
    }
}
