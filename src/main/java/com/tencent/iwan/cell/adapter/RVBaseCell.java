/*
 * Base for one list item: it holds its data, an optional click listener and an optional reporter,
 * and runs them from the adapter's calls. bindView runs the subclass onBind and then hands the
 * item view to the reporter. onAttached and onViewRecycled share the bound flag, so onFirstAttach
 * fires once until the next reset. The resource helpers read from the application context.
 */
package com.tencent.iwan.cell.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.basicapi.BasicApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class RVBaseCell<T, VB extends ViewBinding> implements RVCell<VB> {
    private T data;
    /**
     * Set by onAttached and cleared by onViewRecycled; false means the next attach counts as the
     * first.
     */
    private boolean bound;
    public RVBaseCell() {

    }

    private  View.OnClickListener clickListener;
    private Function1<? super View, Unit> reporter;

    public RVBaseCell(T data) {
        setData(data);
    }

    /**
     * 如果是StaggeredGridLayoutManager，设置item占满全部列
     */
    protected void applyFullSpan(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only a staggered grid gives these params, and other managers leave the item untouched;
        // setLayoutParams is called only when the span actually changes.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && shouldFullSpan()) {
            StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
            if (!sglp.isFullSpan()) {
                sglp.setFullSpan(true);
                holder.itemView.setLayoutParams(sglp);
            }
        }
    }

    /**
     * Override to return false to keep the item in a single column under a staggered grid.
     */
    protected boolean shouldFullSpan() {
        return true;
    }

    public final void setReporter(Function1<? super View, Unit> report) {
        Intrinsics.checkNotNullParameter(report, "report");
        this.reporter = report;
    }

    public final RVBaseViewHolder<VB> wrapBinding(VB vb) {
        Intrinsics.checkNotNullParameter(vb, "<this>");
        return new RVBaseViewHolder<VB>(vb);
    }

    public int getColor(int colorId) {
        return this.getResources().getColor(colorId);
    }

    public final T getData() {
        return this.data;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public Drawable getDrawable(int resIdValue) {
        Drawable drawable = this.getResources().getDrawable(resIdValue, (Resources.Theme) null);
        Intrinsics.checkNotNullExpressionValue(drawable, "getResources().getDrawable(id, null)");
        return drawable;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public Resources getResources() {
        // Uses the application context rather than any activity, so the getters work without a
        // reference to a screen.
        Resources resources = BasicApplication.getAppContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getAppContext().resources");
        return resources;
    }

    public String getString(int resIdValue) {
        String string = this.getResources().getString(resIdValue);
        Intrinsics.checkNotNullExpressionValue(string, "getResources().getString(id)");
        return string;
    }

    /**
     * 首次attach时回调onFirstAttach
     */
    public void onAttached(RVBaseViewHolder<VB> holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The flag is set after the check, so repeated attaches without an onViewRecycled in
        // between skip onFirstAttach.
        if(!bound){
            onFirstAttach();
        }
        bound = true;
        // Applied on every attach, not only the first, because holders are reused between cells.
        applyFullSpan(holder);
    }

    public String toString() {
        return "RVBaseCell(data=" + this.data + ")";
    }

    public void bindView(RVBaseViewHolder<VB> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.onBind(holder, position);
        // The reporter runs after onBind, so it sees the item view already bound; with no reporter
        // set, binding is just onBind.
        Function1<? super View, Unit> reporter = this.reporter;
        if (reporter != null) {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            reporter.invoke(itemView);
        }

        View itemView = holder.itemView;
    }

    public void onViewRecycled() {
        bound = false;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public abstract void onBind(RVBaseViewHolder<VB> holder, int position);

    public void onFirstAttach() {
    }
}
