// Stand-in for the DT report SDK's report agent (DT is not served): the readable-named entry the
// app hands clicks and list item binds to, the same hooks as the SDK's collector n.b, to which it
// passes them on. Without the SDK nothing is collected.
package com.tencent.qqlive.module.videoreport.collect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.n.b;

public class ReportAgent {
    private static final ReportAgent instance = new ReportAgent();

    public static ReportAgent getInstance() {
        return instance;
    }

    public void onViewClicked(View view) {
        b.a().z(view);
    }

    public void reportClick(View view) {
        b.a().z(view);
    }

    public void reportBind(RecyclerView.ViewHolder holder, int position, long itemId) {
        b.a().r(holder, position, itemId);
    }
}
