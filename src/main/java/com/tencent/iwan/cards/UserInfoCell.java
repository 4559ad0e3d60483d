/*
 * Renders the account header cell: avatar, nickname or a fixed placeholder, nickname style, and a
 * MotionLayout state chosen by whether the account is logged in. createViewHolder sets VideoReport
 * page and element ids on the new holder. onBind stores the holder's binding, wires the click
 * listener onto the login text and avatar, then calls bindUserInfo. bindUserInfo works on the
 * stored binding, so calling it again after the account data changes refreshes the last bound
 * views; with no binding it changes no views.
 */
package com.tencent.iwan.cards;

import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.iwan.R;
import com.tencent.iwan.basicapi.device.ViewExtKt;
import com.tencent.iwan.cell.adapter.RVBaseCell;
import com.tencent.iwan.cell.adapter.RVBaseViewHolder;
import com.tencent.iwan.databinding.CellUserInfoBinding;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import java.util.HashMap;

public final class UserInfoCell extends RVBaseCell<IVBLoginBaseAccountInfo, CellUserInfoBinding> {
    /**
     * Set in createViewHolder and again in onBind, so onBind and bindUserInfo act on the holder
     * passed to onBind.
     */
    private CellUserInfoBinding binding;

    /**
     * Builds a new map on each call, so changing one map never affects later reports; mod_idx is
     * the Integer 1 while the other values are strings.
     */
    private final HashMap<String, Object> defaultParams() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("iwan_mod_id", "user_info");
        hashMap.put("iwan_mod_type", "user_info");
        hashMap.put("iwan_mod_title", "个人信息模块");
        hashMap.put("mod_idx", 1);
        return hashMap;
    }

    public final void bindUserInfo() {
        TextView textView;
        TextPaint paint2;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        SimpleDraweeView simpleDraweeView;
        CellUserInfoBinding cellUserInfoBinding = this.binding;
        MotionLayout motionLayout = null;
        if (!(cellUserInfoBinding == null || (simpleDraweeView = cellUserInfoBinding.userHeader) == null)) {
            IVBLoginBaseAccountInfo data = getData();
            simpleDraweeView.setImageURI(data == null ? null : data.getHeadImageUrl());
        }
        CellUserInfoBinding cellUserInfoBinding2 = this.binding;
        if (!(cellUserInfoBinding2 == null || (textView5 = cellUserInfoBinding2.userNick) == null)) {
            IVBLoginBaseAccountInfo data2 = getData();
            String nickName = data2 == null ? null : data2.getNickName();
            // Falls back to a fixed placeholder line when there is no account or no nickname.
            if (nickName == null) {
                nickName = "加入爱玩游戏，用玩心和好奇心点亮世界";
            }
            textView5.setText(nickName);
        }
        IVBLoginBaseAccountInfo data3 = getData();
        // Logged in requires both non-null data and isLogin; a null account takes the logged-out
        // branch.
        if (data3 != null && data3.isLogin()) {
            CellUserInfoBinding cellUserInfoBinding3 = this.binding;
            // Bold comes from the paint's fake-bold flag, and the logged-out branch clears it,
            // because a reused holder may still carry the other state.
            TextPaint paint3 = (cellUserInfoBinding3 == null || (textView4 = cellUserInfoBinding3.userNick) == null) ? null : textView4.getPaint();
            if (paint3 != null) {
                paint3.setFakeBoldText(true);
            }
            CellUserInfoBinding cellUserInfoBinding4 = this.binding;
            if (!(cellUserInfoBinding4 == null || (textView3 = cellUserInfoBinding4.userNick) == null)) {
                textView3.setTextColor(getColor(R.color.primary_text));
            }
        } else {
            CellUserInfoBinding cellUserInfoBinding5 = this.binding;
            if (!(cellUserInfoBinding5 == null || (textView2 = cellUserInfoBinding5.userNick) == null || (paint2 = textView2.getPaint()) == null)) {
                paint2.setFakeBoldText(false);
            }
            CellUserInfoBinding cellUserInfoBinding6 = this.binding;
            if (!(cellUserInfoBinding6 == null || (textView = cellUserInfoBinding6.userNick) == null)) {
                textView.setTextColor(getColor(R.color.black_alpha_70));
            }
            CellUserInfoBinding cellUserInfoBinding7 = this.binding;
            // The login impression is reported only on the logged-out path, once per bindUserInfo
            // call; it passes a null view when there is no binding.
            VideoReport.reportEvent("imp", (cellUserInfoBinding7 == null ? null : cellUserInfoBinding7.myLogin), null);
        }
        CellUserInfoBinding cellUserInfoBinding8 = this.binding;
        if (cellUserInfoBinding8 != null) {
            motionLayout = cellUserInfoBinding8.getRoot();
        }
        if (motionLayout == null) {
            return;
        }
        IVBLoginBaseAccountInfo data4 = getData();
        if (data4 != null && data4.isLogin()) {
            // transitionToEnd moves to the logged-in layout and transitionToStart back to the
            // logged-out one; this runs on every call, so a layout already in the matching state
            // stays put.
            motionLayout.transitionToEnd();
        } else {
            motionLayout.transitionToStart();
        }
    }

    @Override
    public int getItemType() {
        return CellType.INSTANCE.getUserInfoType();
    }

    @Override
    public RVBaseViewHolder<CellUserInfoBinding> createViewHolder(ViewGroup viewGroup, int i) {
        CellUserInfoBinding inflateWithParent = CellUserInfoBinding.inflate(ViewExtKt.getInflater(viewGroup), viewGroup, false);
        RVBaseViewHolder<CellUserInfoBinding> wrapBinding = wrapBinding(inflateWithParent);
        CellUserInfoBinding holderBinding = wrapBinding.getBinding();
        // Storing the binding here lets the VideoReport calls below reach the new views before any
        // bind.
        this.binding = holderBinding;
        // Tags the root as page iwan_game_personal_center and the login text as element login with
        // defaultParams, once per created holder.
        VideoReport.setPageId(holderBinding == null ? null : holderBinding.getRoot(), "iwan_game_personal_center");
        CellUserInfoBinding cellUserInfoBinding = this.binding;
        VideoReport.setElementId(cellUserInfoBinding == null ? null : cellUserInfoBinding.myLogin, "login");
        CellUserInfoBinding cellUserInfoBinding2 = this.binding;
        VideoReport.setElementParams(cellUserInfoBinding2 != null ? cellUserInfoBinding2.myLogin : null, defaultParams());
        return wrapBinding;
    }

    @Override
    public void onBind(RVBaseViewHolder<CellUserInfoBinding> rVBaseViewHolder, int i) {
        // Switches to this holder's binding, because the cell may be shown by a holder other than
        // the one it created.
        this.binding = rVBaseViewHolder.getBinding();
        CellUserInfoBinding cellUserInfoBinding = this.binding;
        TextView textView = cellUserInfoBinding == null ? null : cellUserInfoBinding.myLogin;
        if (textView != null) {
            // The login text and avatar share one listener from getClickListener; it is set on
            // each bind because holders are reused.
            textView.setOnClickListener(getClickListener());
        }
        CellUserInfoBinding cellUserInfoBinding2 = this.binding;
        SimpleDraweeView simpleDraweeView = cellUserInfoBinding2 == null ? null : cellUserInfoBinding2.userHeader;
        if (simpleDraweeView != null) {
            simpleDraweeView.setOnClickListener(getClickListener());
        }
        bindUserInfo();
    }
}
