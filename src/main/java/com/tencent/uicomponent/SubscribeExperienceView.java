/*
 * A download button that extends ExperienceView, loads three state drawables from XML, and lets
 * callers add a click listener on top of the parent's own click handling. The constructor reads
 * the downloadSuc, downloadFail and open attributes and uses R.drawable.download_bg for any that
 * is not set. Each click runs between instrumentation enter and exit calls. Inside them, the extra
 * listener runs first and only when getViewStatus() returns 2, then super.onClick, then
 * b.a().z(v).
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.module.videoreport.n.b;

import java.util.HashMap;

@QAPMInstrumented
public final class SubscribeExperienceView extends ExperienceView {

    private View.OnClickListener downloadClickListener;

    public SubscribeExperienceView(@NonNull Context context, @Nullable AttributeSet set) {
        this(context, set, 0);
    }

    /**
     * This constructor is the one that loads the drawables, so the two-argument form reaches it
     * with a default style of 0. Each attribute is checked on its own, so a layout can set any
     * subset of the three.
     */
    public SubscribeExperienceView(@NonNull Context context, @Nullable AttributeSet set,  int i) {
        super(context, set, i);

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                        set, R.styleable.ExperienceView, 0, 0);
        try {
            Drawable downloadSuc = ta.getDrawable(R.styleable.ExperienceView_downloadSuc);
            setDownloadSuc((downloadSuc != null) ?
                    downloadSuc :
                    ta.getResources().getDrawable(R.drawable.download_bg)
                    );
            Drawable downloadFail = ta.getDrawable(R.styleable.ExperienceView_downloadFail);
            setDownloadFail((downloadFail != null) ?
                    downloadFail :
                    ta.getResources().getDrawable(R.drawable.download_bg)
            );
            Drawable open = ta.getDrawable(R.styleable.ExperienceView_open);
            setOpen((open != null) ?
                    open :
                    ta.getResources().getDrawable(R.drawable.download_bg)
            );
        }finally {
            // Recycling in finally releases the TypedArray even if loading a drawable throws.
            ta.recycle();
        }
    }

    @Override
    public void onDownloadDeleted() {
        super.onDownloadDeleted();
    }

    public final View.OnClickListener getDownloadClickListener(){
        return downloadClickListener;
    }

    @Override
    public void onClick(View  v) {
        // The exit call at the end pairs with this enter call, and every branch of the handler
        // runs between them.
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        // The status is read before super.onClick runs, so the extra listener fires according to
        // the status at the moment of the click. With any other status, or with no listener set,
        // only the parent's handling and the calls after it run.
        if(getViewStatus() == 2){
            if(downloadClickListener != null){
                downloadClickListener.onClick(v);
            }
        }
        super.onClick(v);
        b.a().z(v);
        QAPMActionInstrumentation.onClickEventExit();
    }


    /**
     * Passing null clears the listener. The null check in onClick then skips the extra call.
     */
    public final void setDownloadClickListener(View.OnClickListener listener){
        downloadClickListener = listener;
    }

    @Override
    public void updateReportData(@NonNull HashMap<String, Object> data) {
        super.updateReportData(data);
    }
}
