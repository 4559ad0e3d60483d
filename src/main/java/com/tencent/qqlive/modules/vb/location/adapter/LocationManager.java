/*
 * A process-wide singleton that runs at most one location request at a time and reports each
 * outcome as a code to the registered ResultCallback observers. requestLocation checks the process
 * and records a pending task. It then either runs the task or opens the permission page, whose
 * answer returns through onPermissionResult. Running the task posts the request to the main thread
 * with a 4000 ms timeout, and the success path or the timeout reports code 0 or 4.
 * LocationInitializer must set the context and process flag before any request.
 */
package com.tencent.qqlive.modules.vb.location.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;
import com.tencent.qqlive.modules.vb.location.model.LocationInfoBuilder;
import com.tencent.qqlive.modules.vb.location.model.ResultCallback;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class LocationManager extends ObserverList<ResultCallback> {

    private LocationManager() {
    }

    private int locationType = 0;
    private int areaMode = 0;
    /**
     * -1 means "never located". getLastLocation returns null until a fix has been stored.
     */
    private boolean hasLocation;
    private double latitude = -1;
    private double longitude = -1;
    private double accuracy;
    private long timestamp;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String town;
    private String street;
    private String streetNo;
    /**
     * Guards the stored fix fields and hasLocation, so getLastLocation never reads a half-written
     * fix, and also the check-and-create of pendingRequest in requestLocation.
     */
    private final byte[] lock = new byte[0];
    /**
     * Bound to the main looper, so the request and the timeout both run on the main thread
     * whichever thread called requestLocation.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean isMainProcess;
    private Context context;
    /**
     * Set on the first request and never reset, so the d(1) call happens once per process.
     */
    private boolean locationStarted;
    private volatile boolean isRequesting;

    /**
     * Stays non-null while the permission page is open, so further requestLocation calls return
     * without any callback until the answer arrives.
     */
    private volatile LocationRequestTask pendingRequest;


    public static LocationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Nulls become "", so the address fields of the returned info are never null; this runs only
     * under lock from getLastLocation.
     */
    private LocationInfo2 buildLocationInfo() {
        String province = emptyIfNull(this.province);
        String city = emptyIfNull(this.city);
        String cityCode = emptyIfNull(this.cityCode);
        String district = emptyIfNull(this.district);
        String town = emptyIfNull(this.town);
        String street = emptyIfNull(this.street);
        String streetNo = emptyIfNull(this.streetNo);
        LocationInfoBuilder builder = new LocationInfoBuilder();
        builder.withAreaMode(areaMode);
        builder.withLocationType(locationType);
        builder.withAccuracy(accuracy);
        builder.withLatitude(latitude);
        builder.withLongitude(longitude);
        builder.withTimestamp(timestamp);
        builder.withProvince(province);
        builder.withCity(city);
        builder.withCityCode(cityCode);
        builder.withDistrict(district);
        builder.withTown(town);
        builder.withStreet(street);
        builder.withStreetNo(streetNo);
        return builder.build();
    }

    /**
     * getObservers returns a fresh list, so a callback that adds or removes listeners inside
     * onResult does not disturb this loop.
     */
    private void notifyResult(int code, String msg) {
        List<ResultCallback> callbacks = getObservers();
        for (ResultCallback callback : callbacks) {
            callback.onResult(code, msg);
        }
    }

    private Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            com.tencent.map.geolocation.e_2 request = com.tencent.map.geolocation.e_2.a();
            request.b(3);
            if (!locationStarted) {
                locationStarted = true;
                com.tencent.map.geolocation.c_2.a(context).d(1);
            }
            com.tencent.map.geolocation.c_2.a(context).c(request, listener);
        }
    };

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Reached only when no successful fix removed this callback within 4000 ms, including
            // when every fix reported an error.
            stopLocating();
            notifyResult(4, "请求超时");
            isRequesting = false;
        }
    };

    /**
     * A valid fix (error 0) is stored, the timeout is cancelled, locating stops and listeners get
     * code 0. A failed fix is left to the timeout, which reports code 4.
     */
    private com.tencent.map.geolocation.b listener = new com.tencent.map.geolocation.b() {
        @Override
        public void onLocationChanged(com.tencent.map.geolocation.a location, int error, String reason) {
            if (error != 0 || location == null) {
                return;
            }
            // The fix is stored before listeners are notified, so a callback that calls
            // getLastLocation already sees it.
            synchronized (lock) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                accuracy = location.getAccuracy();
                timestamp = location.getTime();
                province = location.getProvince();
                city = location.getCity();
                cityCode = location.getCityCode();
                district = location.getDistrict();
                town = location.getTown();
                street = location.getStreet();
                streetNo = location.getStreetNo();
                hasLocation = true;
            }
            // Removing the pending timeout keeps it from also reporting code 4 for this request.
            mainHandler.removeCallbacks(timeoutRunnable);
            stopLocating();
            notifyResult(0, reason);
            isRequesting = false;
        }
    };

    private void stopLocating() {
        // Throwable is caught so a failure while unregistering cannot stop the result from
        // reaching listeners.
        try {
            com.tencent.map.geolocation.c_2.a(context).b(listener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除监听器,与{@link LocationManager#addListener(ResultCallback)}成对使用。
     */
    public boolean removeListener(ResultCallback callback) {
        return removeObserver(callback);
    }

    /**
     * 获取上次成功定位的位置信息，可能为空。
     *
     * @return 上次定位成功的位置信息, 若从来没有更新过，返回null。
     */
    @Nullable
    public LocationInfo2 getLastLocation() {
        synchronized (lock) {
            // Before any successful fix, null is returned rather than an info carrying the initial
            // -1 coordinates.
            if (!hasLocation) {
                return null;
            }

            return buildLocationInfo();
        }
    }

    /**
     * 手动暴露给Activity的权限结果回调
     *
     * @param isPermissionGranted 权限结果请求
     */
    void onPermissionResult(boolean isPermissionGranted) {
        // Denial reports code 1 and drops the task, so the next requestLocation starts over with a
        // fresh permission check.
        if (!isPermissionGranted) {
            notifyResult(1, "未开启授权");
            pendingRequest = null;
            return;
        }
        pendingRequest.run();
        pendingRequest = null;
    }

    /**
     * 触发定位。
     * 1.不会多次请求, 在一次结束后再进行下一次。
     * 2.请求超时时间 4S
     */
    public void requestLocation() {
        // Off the main process only code 3 is reported; no task is created.
        if (!isMainProcess) {
            notifyResult(3, "更新操作必须在主进程");
            return;
        }

        synchronized (lock) {
            if (pendingRequest != null) {
                return;
            }
            pendingRequest = new LocationRequestTask();
        }

        // Without permission the task stays pending and the outcome continues in
        // onPermissionResult.
        if (!PermissionHelper.hasLocationPermission(context)) {
            PermissionHelper.startPermissionActivity(context);
            return;
        }

        pendingRequest.run();
        pendingRequest = null;
    }

    /**
     * 添加监听器。
     *
     * @param callback 定位结果回调接口。
     */
    public boolean addListener(ResultCallback callback) {
        return addObserver(callback);
    }

    /**
     * 设置地区模式。
     *
     * @param areaMode 地区模式
     */
    public void setAreaMode(int areaMode) {
        this.areaMode = areaMode;
    }

    /**
     * The application context is never an Activity, so PermissionHelper adds
     * FLAG_ACTIVITY_NEW_TASK when launching the permission page.
     */
    void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 设置是否是主进程, 当不是主进程时, 请求定位会回调错误码 3
     *
     * @param isMainProcess 是否是主进程, 主进程会触发更新操作
     */
    public void setMainProcess(boolean isMainProcess) {
        this.isMainProcess = isMainProcess;
    }

    /**
     * Holder class defers creation to the first getInstance call, and JVM class initialization
     * runs that creation once.
     */
    private static class SingletonHolder {
        private static LocationManager INSTANCE = new LocationManager();
    }

    private class LocationRequestTask implements Runnable {

        @Override
        public void run() {
            // The check-and-set makes a run during an in-flight request return without posting;
            // the success path or the timeout clears the flag.
            synchronized (this) {
                if (isRequesting) {
                    return;
                }
                isRequesting = true;
            }
            mainHandler.post(requestRunnable);
            mainHandler.postDelayed(timeoutRunnable, 4000);
        }
    }

    private String emptyIfNull(String raw) {
        return raw == null ? "" : raw;
    }

}
