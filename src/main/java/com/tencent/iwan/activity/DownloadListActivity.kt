/*
 * Lists the "game" downloads known to Downloader, with one GameDownloadCell per task. initList
 * hands loadDownloadList to ThreadService. loadDownloadList reads the tasks and posts
 * showDownloadList back through runOnUiThread. showDownloadList maps each task's headers into
 * ExperienceData, adds report params and the page id, and appends the cell to the shared adapter.
 * Deleting a cell removes its row, rebuilds the task from the cell's tag data and deletes it in
 * Downloader; an empty task list or an emptied adapter shows the empty state. Most lifecycle
 * overrides wrap their super calls with QAPM instrumentation calls.
 */
package com.tencent.iwan.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evvira.rogers.vrouter.a.d
import com.tencent.iwan.R
import com.tencent.iwan.basicapi.thread.ThreadService
import com.tencent.iwan.basiccomponent.activity.BaseLayerActivity
import com.tencent.iwan.cards.GameDownloadCell
import com.tencent.iwan.cell.adapter.RVSimpleAdapter
import com.tencent.iwan.databinding.ActivityDownloadBinding
import com.tencent.iwan.download.DownloadTask
import com.tencent.iwan.download.Downloader
import com.tencent.iwan.report.tracking.ReportHelper
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import com.tencent.qqlive.module.videoreport.VideoReport
import com.tencent.qqlive.module.videoreport.n.b
import com.tencent.uicomponent.download.DownloadMapper
import com.tencent.uicomponent.download.ExperienceData

@d
@QAPMInstrumented
class DownloadListActivity : BaseLayerActivity<ActivityDownloadBinding>() {

    /**
     * Shared by showDownloadList, which fills it, and the delete listeners, whose position
     * argument indexes into it.
     */
    private val adapter = RVSimpleAdapter(lifecycle)

    private val moduleName = "download_list"
    private val pageName = "download_list"
    private val title = "下载列表"
    private val sourceType = 1

    /**
     * index is the task's position in the list Downloader returned, so the first task gets 0; the
     * other four values are the fixed fields below.
     */
    private fun buildReportParams(index: Int): HashMap<String, Any> {
        return ReportHelper.INSTANCE.buildParams(moduleName, pageName, title, sourceType, index)
    }

    override fun getPageId() = "iwan_game_mydownload"

    /**
     * The load is handed off before the adapter is attached, but rows only reach the adapter
     * through the runOnUiThread post in loadDownloadList, so views are touched only on the UI
     * thread.
     */
    private fun initList() {
        ThreadService.getInstance().runOnIoThread {
            loadDownloadList()
        }
        binding.downloadRecyclerView.adapter = adapter
        binding.downloadRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun loadDownloadList() {
        // showDownloadList accepts a null result and treats it the same as an empty list.
        val apkDownloadList = Downloader.findTasks("game")
        runOnUiThread { showDownloadList(apkDownloadList) }
    }

    private fun showDownloadList(apkDownloadList: List<DownloadTask>?) {
        apkDownloadList?.forEachIndexed { index, download ->
            val apkDownloadExtras = DownloadMapper.INSTANCE.fromMap(download.headers)
            // When the headers don't map, the cell is still added, with null data and no report
            // params.
            if (apkDownloadExtras != null) {
                apkDownloadExtras.extras = buildReportParams(index)
                apkDownloadExtras.description = pageId
            }
            val cell = GameDownloadCell().apply {
                setDeleteListener(object : GameDownloadCell.OnDeleteListener {
                    override fun onDelete(view: View, position: Int) {
                        // The row is removed by adapter position before the task is deleted; with
                        // no tag on the view, only the row goes away and the task stays in
                        // Downloader.
                        adapter.remove(position)
                        val tag = view.getTag(R.id.tag_delete_view) as ExperienceData?
                        deleteDownloadItem(tag)
                        // Deleting the last row (for example, one task and one delete) leaves the
                        // adapter empty and shows the same empty state as an empty load.
                        if (adapter.isEmpty()) {
                            showEmptyState()
                        }
                    }
                })
            }
            cell.setData(apkDownloadExtras)
            adapter.add(cell)
        }
        // Checked after the loop, so a null list and a zero-length list both end at the empty
        // state.
        if (apkDownloadList.isNullOrEmpty()) {
            showEmptyState()
        }
    }

    // Rebuilds the download task from the cell data so it can be deleted
    private fun deleteDownloadItem(tag: ExperienceData?) {
        if (tag != null) {
            Downloader.newTaskBuilder(tag.downloadUrl).apply {
                setType(tag.category)
                setHeaders(DownloadMapper.INSTANCE.toMap(tag))
            }.also { Downloader.delete(it.build()) }
        }
    }

    private fun showEmptyState() {
        showEmptyReload(
            emptyTitle = "还没有下载游戏",
            emptyTip = "快去探索游戏的快乐吧",
            imageId = R.drawable.ic_game_empty
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        QAPMTraceEngine.startTracing(DownloadListActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // This local title shadows the field; the back-button report params below use this.title,
        // with sourceType 0 and index -1 instead of per-row values.
        val title = getString(R.string.myDownload)
        setIWanTitle(title)

        VideoReport.setElementParams(
            mTitleView?.backView,
            ReportHelper.INSTANCE.buildParams(moduleName, pageName, this.title, 0, -1)
        )
        initList()
        // Begin calls come before super and end calls after it in these overrides, so each span
        // covers the superclass work.
        QAPMAppInstrumentation.activityCreateEndIns()
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this)
    }

    override fun getViewBinding(): ActivityDownloadBinding {
        return ActivityDownloadBinding.inflate(layoutInflater)
    }

    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        b.a().f(this, ev, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        b.a().f(this, ev, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        b.a().e(this, newConfig)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, DownloadListActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(DownloadListActivity::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(DownloadListActivity::class.java.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(DownloadListActivity::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(DownloadListActivity::class.java.name)
        super.onStop()
    }
}
