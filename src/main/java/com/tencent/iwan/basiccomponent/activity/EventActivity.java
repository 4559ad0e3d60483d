/*
 * Base FragmentActivity that registers the page with VideoReport on creation when a page id is
 * supplied. It passes configuration changes to b.a(), and calls b.a() before and after each touch
 * dispatch.
 */
package com.tencent.iwan.basiccomponent.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.module.videoreport.ReportParams;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.n.b;

import java.util.Map;

public class EventActivity extends FragmentActivity {

        public Activity hostActivity;

@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity=this;

        //统计页面进入，上报pageId
        if(getPageId()!=null){
                VideoReport.setPageId(this, getPageId());
                //统计页面的进入参数
                VideoReport.setPageParams(this, new ReportParams(getPageParams()));
        }

        }

        /**
         * 统计页面的进入参数
         */
        private Map<String, ?> getPageParams() {
                // This always returns null, so the ReportParams built in onCreate wraps a null
                // map.
                return null;
        }

    public String getPageId() {
        return null;
    }

        @Override
public void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                b.a().e(this,newConfig);
        }

@Override
public boolean dispatchTouchEvent(MotionEvent ev) {
                b.a().f(this,ev,false,true);

                // The dispatch result is passed to the second call and returned unchanged.
                boolean result = super.dispatchTouchEvent(ev);

                b.a().f(this,ev,result,false);
                return result;
        }

}
