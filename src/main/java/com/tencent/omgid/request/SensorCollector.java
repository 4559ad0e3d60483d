/*
 * Listens to motion sensors for a fixed window and hands the result to a callback once. start
 * registers one listener for the accelerometer and gyroscope, plus, from API 19, the step sensors,
 * then posts a SensorStopTask to the main looper for 12 seconds later. stop unregisters them and
 * calls onResult(TRUE, accelerometerData as a string). The started flag pairs each start with one
 * stop: a second start while running only swaps the callback, and a repeated stop only clears it.
 */
package com.tencent.omgid.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;

import com.tencent.omgid.device.Logger2;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 采集传感器数据
 */

public class SensorCollector
{
    /**
     * Set by start; unregisterSensors uses it, and stop only reaches that call after start has set
     * started to true.
     */
    private SensorManager sensorManager;
    /**
     * The listener is built with this collector; the package-visible data fields below are
     * reachable from it.
     */
    private SensorEventListener listener = new SensorCollector2(this);
    JSONObject accelerometerData = new JSONObject();
    JSONObject gyroscopeData = new JSONObject();
    JSONObject  stepData = new JSONObject();

    /**
     * Both begin at -1, and no method shown here changes them.
     */
    long accelStartTime = -1;
    long gyroStartTime = -1;
    AtomicInteger accelMissingCount = new AtomicInteger(0);
    AtomicInteger gyroMissingCount = new AtomicInteger(0);

    /**
     * Formats with up to eight fraction digits and no padding; for example 0.123456789 becomes
     * "0.12345679".
     */
    static DecimalFormat decimalFormat = new DecimalFormat("##.########");
    private ResultCallback callback = null;
    private AtomicBoolean started = new AtomicBoolean(false);
    final void stop(){
        // compareAndSet lets exactly one caller move started from true to false, so the sensors
        // are unregistered and the callback fires once even if stop races with itself.
        if(started.compareAndSet(true,false)){
            unregisterSensors();
            if(callback != null){
                callback.onResult(Boolean.TRUE, accelerometerData.toString());
            }
        }
        // Cleared even when nothing was running, so a later stop cannot report to an old callback.
        callback = null;
    }

    @SuppressLint("InlinedApi")
    private void unregisterSensors(){
        Sensor accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); // 加速度传感器
        Sensor gyroSensor =  sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE); // 陀螺仪传感器

        Sensor stepDetector = null;
        Sensor stepCounter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 19 and 18 are the step counter and step detector types named in the unregister logs
            // below; they are only looked up on API 19 and up.
            stepCounter = sensorManager.getDefaultSensor(19); // 计步传感器
            stepDetector = sensorManager.getDefaultSensor(18); // 计步传感器

            if(stepDetector != null){
                Logger2.debug("unregiser TYPE_STEP_DETECTOR");
                sensorManager.unregisterListener(listener, stepDetector);
            }
            if(stepCounter != null){
                Logger2.debug("unregiser TYPE_STEP_COUNTER");
                sensorManager.unregisterListener(listener, stepCounter);
            }
        }

        if(accelSensor != null){
            Logger2.debug("unregiser TYPE_ACCELEROMETER");
            sensorManager.unregisterListener(listener, accelSensor);
        }
        if(gyroSensor != null){
            Logger2.debug("unregiser TYPE_GYROSCOPE");
            sensorManager.unregisterListener(listener, gyroSensor);
        }
    }

    @SuppressLint("InlinedApi")
    public void start(Context context, ResultCallback callback){
        // A null callback returns at once: nothing is registered and started stays false.
        if(callback == null) return;
        // Assigned before the started check, so calling start again while running changes only the
        // callback that the pending stop reports to.
        this.callback = callback;
        if(started.compareAndSet(false,true)){

            sensorManager = (SensorManager) context.getSystemService(
                    Context.SENSOR_SERVICE);
            Sensor accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); // 加速度传感器
            Sensor gyroSensor =  sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE); // 陀螺仪传感器
            Sensor stepDetector = null;
            Sensor stepCounter = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                stepDetector = sensorManager.getDefaultSensor(18); // 计步传感器
                stepCounter = sensorManager.getDefaultSensor(19); // 计步传感器
                if(stepDetector != null){
                    sensorManager.registerListener(listener, stepDetector, SensorManager.SENSOR_DELAY_UI);
                }
                if(stepCounter != null){
                    sensorManager.registerListener(listener, stepCounter, SensorManager.SENSOR_DELAY_UI);
                }
            }

            //支持就注册上监听事件
            if(accelSensor != null){
                sensorManager.registerListener(listener,accelSensor,SensorManager.SENSOR_DELAY_NORMAL);
            }else{
                Logger2.debug("no TYPE_GYROSCOPE");
                // A missing sensor sets its count to 10; the gyroscope branch below does the same.
                accelMissingCount.set(10);
            }

            if(gyroSensor!=null){
                sensorManager.registerListener(listener,gyroSensor,SensorManager.SENSOR_DELAY_NORMAL);
            }else{
                Logger2.debug("no TYPE_GYROSCOPE");
                gyroMissingCount.set(10);
            }

            // With neither sensor the callback gets FALSE and null at once; started stays true and
            // no stop task is posted.
            if(accelSensor == null && gyroSensor == null){
                callback.onResult(Boolean.FALSE, null);
            }else{
                // 延迟结束所有数据采集
                Handler handler =  new Handler(context.getMainLooper());
                // 3 × 4000 = 12,000 ms; the Handler uses the main looper, so stop runs on the main
                // thread.
                handler.postDelayed(new SensorStopTask(this), 3 * 4000);
            }
        }
  }
}
