/*
 * Listens to sensor events for its SensorCollector, taking about one sample per second from the
 * accelerometer and the gyroscope and reading the step counter directly. Each sample is stored as
 * x/y/z strings under its sample index. Once both sensors have ten samples, the sample maps are
 * attached to the collector's accelerometerData object and the collector is stopped. The start
 * times and counters live on the collector, so this listener writes into its shared state.
 */
package com.tencent.omgid.request;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;

import com.tencent.omgid.device.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

class SensorCollector2 implements SensorEventListener {

    final SensorCollector collector;

    SensorCollector2(SensorCollector sensorcollector) {
        collector = sensorcollector;
    }

    /**
     * Assumes at least three values per event and formats each with the collector's shared
     * decimalFormat.
     */
    public JSONObject toValuesJson(SensorEvent event)
            throws JSONException {
        JSONObject jsVals = new JSONObject();
        jsVals.put("x", SensorCollector.decimalFormat.format(event.values[0]));
        jsVals.put("y", SensorCollector.decimalFormat.format(event.values[1]));
        jsVals.put("z", SensorCollector.decimalFormat.format(event.values[2]));
        return jsVals;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            Logger2.debug((new StringBuilder()).append("onSensorChanged event == null")
                    .toString());
            return;
        }
        if (event.values == null) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            switch (event.sensor.getType()) {
                // Android sensor type 1 is the accelerometer; its samples are stored in the
                // collector's gyroscopeData map.
                case 1: // '\001'
                    if (collector.accelStartTime == -1L) {
                        collector.accelStartTime = System.currentTimeMillis();
                    }
                    int checkTimes = collector.accelMissingCount.get();
                    // Sample n is due once n seconds have passed since the first event, e.g. with
                    // a count of 2, an event at 2300 ms elapsed is stored under key "2" and the
                    // count becomes 3.
                    if (now - collector.accelStartTime >= (long) (checkTimes * 1000)) {
                        int prev = collector.accelMissingCount.getAndIncrement();
                        // A sample is stored only if no other increment happened between get and
                        // getAndIncrement, so each index is written at most once.
                        if (prev == checkTimes) {
                            JSONObject jsValues = toValuesJson(event);
                            collector.gyroscopeData.put(String.valueOf(checkTimes),
                                    jsValues);
                        }
                    }
                    break;

                // Type 4 is the gyroscope, with the same timing rule; its samples go into
                // stepData.
                case 4: // '\004'
                    if (collector.gyroStartTime == -1L) {
                        collector.gyroStartTime = System.currentTimeMillis();
                    }
                    int checkTimes2 = collector.gyroMissingCount.get();
                    if (now - collector.gyroStartTime >= (long) (checkTimes2 * 1000)) {
                        int prev = collector.gyroMissingCount.getAndIncrement();
                        if (prev == checkTimes2) {
                            JSONObject jsValues = toValuesJson(event);
                            collector.stepData.put(String.valueOf(checkTimes2), jsValues);
                        }
                    }
                    break;

                default:
                    // Type 19 is the step counter, which exists only from API 19; its latest total
                    // overwrites "stc" on each event.
                    if (Build.VERSION.SDK_INT >= 19
                            && event.sensor.getType() == 19) {
                        collector.accelerometerData.put("stc",
                                event.values[0]);
                    }
                    break;
            }
            // Counts of 10 mean indexes 0 to 9 have been handled for both sensors; the maps are
            // attached under "am" and "gs" before stop.
            if ((collector.accelMissingCount.get() >= 10)
                    && collector.gyroMissingCount.get() >= 10) {
                collector.accelerometerData
                        .put("am", collector.gyroscopeData);
                collector.accelerometerData.put("gs", collector.stepData);
                collector.stop();
            }
        } catch (Throwable e) {
            Logger2.error("", e);
        }
    }
}
