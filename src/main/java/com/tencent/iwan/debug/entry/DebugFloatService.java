/*
 * Runs a draggable overlay label that shows which network environment is active and opens
 * DebugActivity when tapped. onCreate builds the overlay window params, adds the label to the
 * window manager and computes the drag threshold; onDestroy removes the label. A single touch
 * listener moves the window with the finger. On release it decides whether the gesture was a tap
 * and calls performClick only then, which fires the click listener that starts the activity.
 */
package com.tencent.iwan.debug.entry;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.tencent.iwan.basiccomponent.ui.globleFloat.FloatView;
import com.tencent.iwan.service.IAppService;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.module.videoreport.n.b;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.raft.raftframework.RAApplicationContext;

public class DebugFloatService extends Service {

    /**
     * Overlay label; created in onCreate and removed in onDestroy.
     */
    private FloatView floatView;
    private WindowManager windowManager;
    /**
     * Window params shared by creation and the touch listener, which edits x and y and reapplies
     * them while dragging.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * Drag threshold in pixels, twice the platform's scaled touch slop.
     */
    private int touchSlop;
    /**
     * Reset on each ACTION_DOWN, set once a move passes touchSlop, and read on release to tell
     * taps from drags.
     */
    private boolean dragged;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and only runs when started.
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void createFloatView() {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);

        //设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; earlier releases use
            // TYPE_PHONE.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        //设置图片格式，效果为背景透明
        layoutParams.format = PixelFormat.RGBA_8888;
        //设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //调整悬浮窗显示的停靠位置为左侧置顶
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        layoutParams.x = 0;
        // The label starts flush left, 100 dp below the top edge.
        layoutParams.y = DensityUtils.dp2px(100.0F);

        // 设置悬浮窗口长宽数据
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        floatView = new FloatView(getApplicationContext());
        // 设置TextView的属性
        floatView.setTextColor(Color.WHITE);
        floatView.setAlpha(0.5f);

        int dp5 = DensityUtils.dp2px(5.0F);
        floatView.setPadding(dp5, dp5, dp5, dp5);
        // Label and colour are set before the view is added, so it first appears with them.
        updateEnvText();
        windowManager.addView(floatView, layoutParams);

        //添加floatView的触摸事件
        floatView.setOnTouchListener(new View.OnTouchListener() {
            // Finger and window positions captured at ACTION_DOWN; each move offsets from these,
            // not from the previous move.
            int startRawX;
            int startRawY;
            int startX;
            int startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dragged = false;
                        startRawX = (int) event.getRawX();
                        startRawY = (int) event.getRawY();
                        startX = layoutParams.x;
                        startY = layoutParams.y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: with touchSlop 16 the limit is 256. A move of dx 10, dy 12
                        // gives 244, which is still a tap, while dx 12, dy 12 gives 288 and marks
                        // a drag.
                        int dx = (int) event.getRawX() - startRawX;
                        int dy = (int) event.getRawY() - startRawY;
                        // The squared distance is compared with touchSlop squared, so the drag
                        // starts once the finger has moved more than touchSlop from the down point.
                        if (!dragged && (Math.pow(dx, 2) + Math.pow(dy, 2)) > (double) touchSlop * touchSlop) {
                            dragged = true;
                        }
                        // The window follows the finger on every move, even before the threshold
                        // is passed; the threshold only decides whether the release counts as a
                        // click.
                        layoutParams.x = startX + dx;
                        layoutParams.y = startY + dy;

                        windowManager.updateViewLayout(floatView, layoutParams);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Only a release that never dragged clicks; a cancelled gesture does not.
                        if (!dragged && event.getAction() == MotionEvent.ACTION_UP) {
                            v.performClick();
                        }
                        break;
                    default:
                        break;
                }
                // Every event is consumed so the listener sees the whole gesture; clicks come only
                // from the explicit performClick.
                return true;
            }
        });

        //处理点击事件
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //事件上报 - 按钮点击
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(DebugFloatService.this, DebugActivity.class);
                // Starting an activity from a service context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // 上报点击
                b.a().z(v);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Values other than 0 and 1 leave the text and background as they were.
     */
    private void updateEnvText() {
        int netType = RAApplicationContext.getGlobalContext().getService(IAppService.class).getNetType().get();
        if (netType == 0) {
            floatView.setText("当前线上服务");
            floatView.setBackgroundColor(Color.parseColor("#e4000b"));
        } else if (netType == 1) {
            floatView.setText("当前测试环境");
            floatView.setBackgroundColor(Color.parseColor("#00D46C"));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createFloatView();

        // Computed after the view is added, but it is read only during touches, which come later.
        // The shift doubles the slop, so 8 px becomes 16.
        touchSlop = ViewConfiguration.get(getApplicationContext()).getScaledTouchSlop() << 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay only when creation got as far as building the view.
        if (floatView != null) {
            windowManager.removeView(floatView);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
