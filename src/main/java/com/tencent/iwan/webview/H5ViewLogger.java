/*
 * Lazily created singleton that keeps a text log for each web view, keyed by the view's hashCode.
 * logCreate starts a record, logAction appends to it only when that record exists, and toString
 * joins all records. Activity and view are held weakly, so the log does not keep them alive.
 */
package com.tencent.iwan.webview;

import android.app.Activity;
import android.util.SparseArray;

import com.tencent.iwan.injector.observable.LazyValue;
import com.tencent.qqlive.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.Date;

public class H5ViewLogger {
    private static LazyValue<H5ViewLogger> FACTORY = new LazyValue<H5ViewLogger>() {
        @Override
        protected H5ViewLogger create(Object... params) {
            return new H5ViewLogger();
        }
    };

    /**
     * Keyed by hashCode, so two views with the same hash share one slot and the later record
     * replaces the earlier one.
     */
    private SparseArray<ViewRecord> records = new SparseArray<>();

    private static class ViewRecord {
        WeakReference<Activity> activityRef;
        WeakReference<H5BaseView> viewRef;
        StringBuilder log = new StringBuilder();

        @Override
        public String toString() {
            // After collection the weak references print as null.
            String baseInfo = "Holder:" + "mActivity:" + activityRef.get() + "  mWebView:" + viewRef.get();
            baseInfo += log.toString();
            baseInfo += "\n";
            return baseInfo;
        }
    }

    public static H5ViewLogger getInstance() {
        return FACTORY.get();
    }

    private H5ViewLogger() {
    }


    public void logAction(H5BaseView h5BaseView, String action) {
        if (h5BaseView != null) {
            ViewRecord record = records.get(h5BaseView.hashCode());

            if (record == null) {
                // Actions for a view never passed to logCreate are dropped.
                return;
            }

            record.log.append("[")
                      .append("Action:" + action)
                      .append(" time:")
                      .append(AppUtils.formatDate(new Date(System.currentTimeMillis())))
                      .append("]");
        }
    }

    public void logCreate(H5BaseView h5BaseView) {
        if (h5BaseView != null) {
            ViewRecord record = new ViewRecord();
            record.activityRef = new WeakReference<>(h5BaseView.getActivity());
            record.viewRef = new WeakReference<>(h5BaseView);

            record.log.append("[")
                      .append("Create:").append(h5BaseView).append("Context:").append(h5BaseView.getContext());
            if (h5BaseView.getCustomWebView() != null) {
                // The core type is logged only when the view has a custom web view.
                record.log.append("Type:").append(h5BaseView.getCustomWebView().getCoreType());
            }
            record.log.append(" time:")
                      .append(AppUtils.formatDate(new Date(System.currentTimeMillis())))
                      .append("]");

            // put replaces any record already stored under this hash, so logging a creation again
            // resets that view's log.
            records.put(h5BaseView.hashCode(), record);
        }
    }

    @Override
    public String toString() {
        if (records == null || records.size() == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < records.size(); i++) {
            ViewRecord log = records.valueAt(i);

            builder.append(log);
        }
        return builder.toString();
    }
}
