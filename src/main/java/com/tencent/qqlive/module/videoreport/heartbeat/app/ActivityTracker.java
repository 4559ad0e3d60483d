/*
 * Keeps the canonical class names of recorded activities in first-seen order with no repeats, and
 * gives them back as one comma-separated string until clear empties the set.
 */
package com.tencent.qqlive.module.videoreport.heartbeat.app;

import android.app.Activity;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * 负责记录Activity Name
 */
public class ActivityTracker {
    private LinkedHashSet<String> activityNames = new LinkedHashSet<>();

    private String join(Collection<String> names, String separator) {
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            // The separator goes before every name but the first, so there is no leading or
            // trailing comma, and an empty set gives an empty string.
            if (builder.length() != 0) {
                builder.append(separator);
            }
            builder.append(name);
        }
        return builder.toString();
    }

    public void clear(){
        activityNames.clear();
    }

    public String getActivityNames(){
        return join(activityNames, ",");
    }

    public void recordActivity(Activity activity){
        if (activity == null) {
            return;
        }
        // A repeated activity keeps its first position, so recording A, B, A yields "A,B".
        activityNames.add(activity.getClass().getCanonicalName());
    }

}
