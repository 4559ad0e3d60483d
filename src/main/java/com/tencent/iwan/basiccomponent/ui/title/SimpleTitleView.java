/*
 * Title bar inflated from simple_title with a back image, a title text and a menu text, painted in
 * the app background colour. The four-argument constructor does the work; the two- and
 * three-argument ones always request status-bar padding. It implements TitleBar by routing
 * setTitle to the title text and exposing the back image.
 */
package com.tencent.iwan.basiccomponent.ui.title;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.iwan.basicapi.display.StatusBarHelper;
import com.tencent.iwan.basiccomponent.R;

public final class SimpleTitleView extends FrameLayout implements TitleBar {
    private TextView titleView;
    private ImageView backView;
    private TextView titleMenu;

    @Override
    public ImageView getBackView() {
        return backView;
    }

    public final TextView getTitleMenu() {
        TextView textView = this.titleMenu;
        if (textView != null) {
            // Every call makes the menu visible, so call this only when the menu should show.
            textView.setVisibility(VISIBLE);
        }
        return this.titleMenu;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The null check covers a layout that lacks the simpleTitle id.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public SimpleTitleView(Context context, AttributeSet attrs, int defStyleAttr, boolean statusBar) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.simple_title, this);

        setBackgroundColor(getResources().getColor(R.color.app_background));
        // Top padding of the status bar height pushes the children down by that amount; the other
        // three sides get zero padding.
        if (statusBar) {
            StatusBarHelper helper = StatusBarHelper.instance;
            Resources resources = getResources();
            this.setPadding(0, helper.getStatusBarHeight(resources), 0, 0);
        }

        this.titleView = this.findViewById(R.id.simpleTitle);
        this.backView = this.findViewById(R.id.simpleBack);
        this.titleMenu = this.findViewById(R.id.simpleMenu);
    }

    public SimpleTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, true);
    }

    public SimpleTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, true);
    }
}
