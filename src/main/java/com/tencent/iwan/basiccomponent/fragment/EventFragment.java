/*
 * Reports each fragment view to VideoReport as a page once it is created. When getPageId returns a
 * value, the view is tagged with that id and given page parameters.
 */
package com.tencent.iwan.basiccomponent.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.ReportParams;
import com.tencent.qqlive.module.videoreport.VideoReport;

import java.util.HashMap;

public class EventFragment extends BaseFragment {

    private void reportPageView(Object viewObject) {
        String pageId = getPageId();
        if (pageId != null) {
            VideoReport.setPageTag(viewObject, getPageId());
            VideoReport.setPageParams(viewObject, new ReportParams(getReportParams()));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportPageView(view);
    }

    private HashMap<String, ?> getReportParams() {
        return null;
    }

    /**
     * Returns null here, which turns page reporting off; subclasses override it to supply an id.
     */
    public String getPageId() {
        return null;
    }
}
