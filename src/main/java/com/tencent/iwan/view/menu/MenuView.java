/*
 * A two-tab bottom menu that inflates layout_menu_anim, binds each MenuIconView from parallel
 * arrays of ids, titles, icons, animation paths and report params, and handles taps on them. A tap
 * selects the tab through onItemSelected, which notifies the listener and switches the highlight,
 * either without animation or through the Lottie path, depending on useStaticIcons. It also drives
 * a red point or a count badge on the second tab. When a shown badge is cleared, the time is saved
 * in key-value storage so the badge stays hidden for 24 hours.
 */
package com.tencent.iwan.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.iwan.R;
import com.tencent.iwan.basicapi.device.CountFormatter;
import com.tencent.iwan.kv.KeyValue;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.utils.AppUtils;

@QAPMInstrumented
public class MenuView extends LinearLayout implements View.OnClickListener {
    private Context context;
    /**
     * Entries at the same position in these arrays describe the same tab, and their lengths must
     * match iconViews or the loops index out of range.
     */
    private int[] iconIds = new int[]{R.id.icon_gift, R.id.icon_my};
    private String[] animationPaths = new String[]{"", ""};

    private int[] iconResIds = new int[]{R.drawable.menu_gift_selector, R.drawable.menu_my_selector};

    private String[] titles = new String[]{"福利", "我的"};

    private ReportParams[] reportParams = new ReportParams[]{new ReportParams("福利"), new ReportParams("我的")};

    public MenuIconView[] iconViews = new MenuIconView[2];
    private int selectedIndex;
    private boolean useStaticIcons;
    private OnMenuItemClickListener menuListener;
    private boolean redPointEnabled;
    private View myTab;
    private View myRedPoint;
    private TextView myRedNum;
    private int messageCount;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -1 means no tab is selected yet, so the first onItemSelected always switches and the
        // range checks skip deselecting.
        selectedIndex = -1;
        useStaticIcons = true;
        messageCount = 0;
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_menu_anim, this);
        VideoReport.setPageId(this, "iwan_game_channel_bottomtab");
        VideoReport.setEnable(this, true);
        // In the layout editor only titles and icons are bound; listeners, report params and badge
        // views stay unset.
        if (isInEditMode()) {
            for (int i = 0; i < iconViews.length; i++) {
                iconViews[i] = (MenuIconView) findViewById(iconIds[i]);
                iconViews[i].bind(titles[i], iconResIds[i], animationPaths[i]);
            }
            return;
        }
        bindIcons();


        myTab = findViewById(R.id.icon_my);
        myRedPoint = findViewById(R.id.my_red_point);
        myRedNum = (TextView) findViewById(R.id.my_red_num);
    }

    private void updateRedPoint() {
        // A hidden tab hides both badge forms; otherwise a positive message count takes precedence
        // over the plain red point.
        if (myTab != null && myTab.getVisibility() != VISIBLE) {
            myRedPoint.setVisibility(View.INVISIBLE);
            myRedNum.setVisibility(View.GONE);
        } else {
            if (getMessageCount() > 0) {
                myRedPoint.setVisibility(View.INVISIBLE);
                setTaskNum((int) getMessageCount());
                myRedNum.setVisibility(View.VISIBLE);
            } else if (redPointEnabled) {
                myRedPoint.setVisibility(View.VISIBLE);
                myRedNum.setVisibility(View.GONE);
            } else {
                myRedPoint.setVisibility(View.INVISIBLE);
                myRedNum.setVisibility(View.GONE);
            }
        }
    }

    private long getMessageCount() {
        return messageCount;
    }

    private void setTaskNum(int num) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) myRedNum.getLayoutParams();
        // Counts above 99 get a 10 dp right margin and all others 17 dp, e.g. 150 gets 10 dp and
        // 42 gets 17 dp; the text is formatted with 99 as the cap.
        if (num > 99) {
            layoutParams.rightMargin = AppUtils.dpToPx(10.0f);
        } else {
            layoutParams.rightMargin = AppUtils.dpToPx(17.0f);
        }
        myRedNum.setText(CountFormatter.formatCapped(num, 99));
    }


    public void onItemSelected(final int index) {
        // The listener hears every tap, including a tap on the tab already selected, before the
        // early return below.
        if (menuListener != null) {
            menuListener.onMenuItemClick(selectedIndex, index);
        }

        int lastIndex = selectedIndex;
        if (lastIndex == index) {
            return;
        }
        if (useStaticIcons) {
            // The range checks skip the initial -1 and any index outside the tabs.
            if (lastIndex >= 0 && lastIndex < titles.length) {
                iconViews[lastIndex].setIconSelectedNoAnim(false);
            }
            if (index >= 0 && index < titles.length) {
                iconViews[index].setIconSelectedNoAnim(true);
            }
        } else {
            setItemSelected(lastIndex, false);
            setItemSelected(index, true);
        }

        selectedIndex = index;
    }

    public void reportExposure() {
        for (MenuIconView tabView : iconViews) {
            VideoReport.reportEvent("imp", tabView, null);
        }
    }

    public void setItemSelected(int index, final boolean visible) {
        if (index >= 0 && index < titles.length) {
            MenuIconView menuIcon = iconViews[index];
            menuIcon.setSelectedAnimated(visible);
        }
    }

    public void bindIcons() {
        for (int i = 0; i < iconViews.length; i++) {
            iconViews[i] = (MenuIconView) findViewById(iconIds[i]);
            iconViews[i].setOnClickListener(this);
            iconViews[i].bind(titles[i], iconResIds[i], animationPaths[i]);
            iconViews[i].setReportParams(reportParams[i]);
        }
    }

    public void setHomeIconSelected(final boolean selected) {
        // animate false makes animateToggle store the state in selectedState, which later animated
        // toggles on this tab take as their target.
        iconViews[0].animateToggle(selected, false, true);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean getTaskRedPointVisible() {
        boolean redPointShown = (myRedPoint != null && myRedPoint.getVisibility() == View.VISIBLE);
        boolean redNumShown = (myRedNum != null && myRedNum.getVisibility() == View.VISIBLE);
        return redPointShown || redNumShown;
    }

    public void setRedPointVisible(final boolean visible) {
        redPointEnabled = visible;
        if (visible) {
            // The red point is shown at most once a day
            long last = KeyValue.getLong("MY_RED_POINT_SHOW_TIME", 0);
            // 24 × 60 × 60 × 1000 = 86,400,000 ms; a stored time of 0 means the badge was never
            // cleared, so it may show.
            boolean canShow = System.currentTimeMillis() - last >= 24 * 60 * 60 * 1000;
            if (!canShow && last != 0) {
                return;
            }
            updateRedPoint();
        } else {
            // The time is stored only when a badge was actually visible, so hiding a badge that
            // never appeared does not restart the 24-hour wait.
            if (myRedPoint.getVisibility() == VISIBLE || myRedNum.getVisibility() == VISIBLE) {
                KeyValue.putLong("MY_RED_POINT_SHOW_TIME", System.currentTimeMillis());
                updateRedPoint();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the whole handler for the instrumentation.
        QAPMActionInstrumentation.onClickEventEnter(view,this);
        for (int i = 0; i < iconViews.length; i++) {
            if (view == iconViews[i]) {
                onItemSelected(i);
                break;
            }
        }
        // Tapping the second tab while a badge is visible clears it and starts the 24-hour wait.
        if (view == myTab) {
            if (getTaskRedPointVisible()) {
                setRedPointVisible(false);
            }
        }
        //点击事件
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
        QAPMActionInstrumentation.onClickEventExit();
    }

    public void setMenuListener(OnMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setSelectedIndex(int position) {
        // Clamps position into 0..iconViews.length, e.g. -3 becomes 0; no listener is notified on
        // this path.
        int newSelectedIndex = Math.min(iconViews.length, Math.max(0, position));
        for (int i = 0; i < iconViews.length; i++) {
            iconViews[i].setIconSelectedNoAnim(i == newSelectedIndex);
        }
        selectedIndex = newSelectedIndex;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int lastIndex, int index);
    }
}
