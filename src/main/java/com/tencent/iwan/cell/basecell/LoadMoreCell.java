/*
 * Footer cell for loading more items. It supplies the rv_load_more_layout binding as its StateCell
 * content and gives the row a fixed height of 70 dp, or 95 dp with hasExtraHeight.
 */
package com.tencent.iwan.cell.basecell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.iwan.cell.adapter.RVBaseViewHolder;
import com.tencent.iwan.cell.databinding.RvLoadMoreLayoutBinding;
import com.tencent.iwan.cell.databinding.RvStateLayoutBinding;
import com.tencent.qqlive.utils.DensityUtils;

public class LoadMoreCell extends StateCell<Object, RvLoadMoreLayoutBinding> {

    private LottieAnimationView loadingAnimation;
    public boolean hasExtraHeight = false;

    public LoadMoreCell(Object data) {
        super(data);
    }

    @Override
    protected RvLoadMoreLayoutBinding createBinding(Context context) {
        // StateCell.createViewHolder calls createBinding before it builds the wrapper's params, so
        // the height set here applies to the holder being created; hasExtraHeight must be set
        // before that call to add the extra 25 dp.
        int dp = DensityUtils.dp2px(70f);
        if (hasExtraHeight) {
            setMinHeight(dp + DensityUtils.dp2px(25f));
        } else {
            setMinHeight(dp);
        }
        return RvLoadMoreLayoutBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    public void onViewRecycled() {
        // On recycle, the animation is stopped and hidden if one has been assigned.
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
            loadingAnimation.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemType() {
        // Fixed type near the top of the int range, shared by every load-more cell.
        return Integer.MAX_VALUE - 1;
    }

    @Override
    public void onBind(@NonNull RVBaseViewHolder<RvStateLayoutBinding> holder, int position) {
    }

}
