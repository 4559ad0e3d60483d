/*
 * Navigation request that starts an Android activity. Builder methods fill a Bundle, flags,
 * request code, transitions, options and action. navigateToActivity stores the context, resolves
 * an InterceptedRoute meta, runs interceptors and then arrive. The constructor looks up an
 * IActivityApi through the router itself, and arrive hands the whole postcard to that API on the
 * main thread, reporting arrival or an interrupt with the thrown exception as the result.
 */
package com.evvira.rogers.vrouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;

import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.facade.api.IActivityApi;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;
import com.evvira.rogers.vrouter.facade.callback.SimpleNaviCallback;
import com.evvira.rogers.vrouter.facade.template.IInterceptor;
import com.evvira.rogers.vrouter.launcher.VRouter;
import com.evvira.rogers.vrouter.meta.InterceptedRoute;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteActivityPostcard extends AbsRoutePostcard<IActivityApi, InterceptedRoute> {
    /**
     * Bound to the main looper, so posted work runs on the main thread whatever thread navigation
     * starts from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Context requestContext;
    private Bundle bundle = new Bundle();
    /**
     * Bundle form of ActivityOptionsCompat; it stays null until setOptionsCompat gets a non-null
     * value.
     */
    private Bundle optionsCompat;
    /**
     * -1 is the default for these int fields; addFlags treats a flags value of -1 as not yet set.
     */
    private int requestCode = -1;
    private int flags = -1;
    private int enterAnim = -1;
    private int exitAnim = -1;
    private String action;

    public RouteActivityPostcard(AbsMetaHandler metaHandler) {
        super(metaHandler, InterceptedRoute.class);
        // Requests the activity API on the green channel, so no interceptors run for it, and takes
        // the API instance from the inner postcard's result. If onArrival never runs, getAPI stays
        // null and arrive interrupts with a HandlerException.
        VRouter.with(IActivityApi.class, "vrouter", "ActivityApi")
                .toApi()
                .syncExec()
                .greenChannel()
                .navigateToApi(new SimpleNaviCallback() {
                    @Override
                    public void onArrival(AbsRoutePostcard postcard) {
                        RouteActivityPostcard.this.setAPI((IActivityApi) postcard.getResult());
                    }
                });
    }

    public RouteActivityPostcard addFlags(int flags) {
        // -1 has every bit set, so it is replaced instead of ORed: addFlags(0x10) then
        // addFlags(0x04) gives 0x14, while ORing into -1 would stay -1.
        this.flags = this.flags == -1 ? flags : this.flags | flags;
        return this;
    }

    @Override
    protected void arrive(final NavigationCallback callback) {
        final IActivityApi api = getAPI();
        // Without an API nothing can start the activity, so the callback receives an interrupt
        // holding a HandlerException.
        if (api == null) {
            callOnInterrupt(new HandlerException("Error! RouteActivityPostcard: provider->IActivityApi is null"), callback);
            return;
        }
        // Off the main thread the start is posted to the main-looper handler, so the API call and
        // the callback notification both happen on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startActivity(api, callback);
                }
            });
        } else {
            startActivity(api, callback);
        }
    }

    private void startActivity(IActivityApi api, NavigationCallback callback) {
        // Any exception from the API is caught and delivered as the interrupt result instead of
        // propagating to the caller.
        try {
            api.startActivity(this);
            callOnArrival(callback);
        } catch (Exception e) {
            callOnInterrupt(e, callback);
        }
    }

    public RouteActivityPostcard asyncExec() {
        // Timeout is -1 here, 0 for syncExec(), and a positive value for syncExec(long).
        setTimeOut(-1L);
        return this;
    }

    public String getAction() {
        return action;
    }

    /**
     * Returns the live bundle itself, not a copy, so changes made through it affect this postcard.
     */
    public Bundle getBundle() {
        return bundle;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public int getFlags() {
        return flags;
    }

    public Bundle getOptionsCompat() {
        return optionsCompat;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Context getRequestContext() {
        return requestContext;
    }

    /**
     * Skips interceptors for this navigation, so handleInterceptor continues straight to arrive.
     */
    public RouteActivityPostcard greenChannel() {
        setGreenChannel(true);
        return this;
    }

    public void navigateToActivity(Context context) {
        navigateToActivity(context, null);
    }

    public RouteActivityPostcard putBoolean(@Nullable String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public RouteActivityPostcard putBundle(@Nullable String key, @Nullable Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

    public RouteActivityPostcard putByte(@Nullable String key, byte value) {
        bundle.putByte(key, value);
        return this;
    }

    public RouteActivityPostcard putByteArray(@Nullable String key, @Nullable byte[] value) {
        bundle.putByteArray(key, value);
        return this;
    }

    public RouteActivityPostcard putChar(@Nullable String key, char value) {
        bundle.putChar(key, value);
        return this;
    }

    public RouteActivityPostcard putCharArray(@Nullable String key, @Nullable char[] value) {
        bundle.putCharArray(key, value);
        return this;
    }

    public RouteActivityPostcard putCharSequence(@Nullable String key, @Nullable CharSequence value) {
        bundle.putCharSequence(key, value);
        return this;
    }

    public RouteActivityPostcard putCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        bundle.putCharSequenceArray(key, value);
        return this;
    }

    public RouteActivityPostcard putCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        bundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public RouteActivityPostcard putDouble(@Nullable String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public RouteActivityPostcard putFloat(@Nullable String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public RouteActivityPostcard putFloatArray(@Nullable String key, @Nullable float[] value) {
        bundle.putFloatArray(key, value);
        return this;
    }

    public RouteActivityPostcard putInt(@Nullable String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public RouteActivityPostcard putIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        bundle.putIntegerArrayList(key, value);
        return this;
    }

    public RouteActivityPostcard putLong(@Nullable String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public RouteActivityPostcard putParcelable(@Nullable String key, @Nullable Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public RouteActivityPostcard putParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        bundle.putParcelableArray(key, value);
        return this;
    }

    public RouteActivityPostcard putParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    public RouteActivityPostcard putSerializable(@Nullable String key, @Nullable Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public RouteActivityPostcard putShort(@Nullable String key, short value) {
        bundle.putShort(key, value);
        return this;
    }

    public RouteActivityPostcard putShortArray(@Nullable String key, @Nullable short[] value) {
        bundle.putShortArray(key, value);
        return this;
    }

    public RouteActivityPostcard putSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        bundle.putSparseParcelableArray(key, value);
        return this;
    }

    public RouteActivityPostcard putString(@Nullable String key, @Nullable String value) {
        bundle.putString(key, value);
        return this;
    }

    public RouteActivityPostcard putStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return this;
    }

    public RouteActivityPostcard registerInterceptor(IInterceptor interceptor) {
        innerRegisterInterceptor(interceptor);
        return this;
    }

    public RouteActivityPostcard setAction(String action) {
        this.action = action;
        return this;
    }

    public RouteActivityPostcard setBundle(Bundle bundle) {
        // A non-null bundle replaces the current one and drops values put earlier; null is
        // ignored.
        if (null != bundle) {
            this.bundle = bundle;
        }
        return this;
    }

    public RouteActivityPostcard setContext(Context context) {
        this.requestContext = context;
        return this;
    }

    /**
     * Overwrites any flags gathered by addFlags; passing -1 makes the next addFlags start fresh.
     */
    public RouteActivityPostcard setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    @RequiresApi(16)
    public RouteActivityPostcard setOptionsCompat(ActivityOptionsCompat compat) {
        // A null value leaves any earlier options in place.
        if (null != compat) {
            optionsCompat = compat.toBundle();
        }
        return this;
    }

    public RouteActivityPostcard setTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public RouteActivityPostcard syncExec() {
        setTimeOut(0L);
        return this;
    }

    public void navigateToActivity(NavigationCallback callback) {
        navigateToActivity(null, callback);
    }

    public RouteActivityPostcard syncExec(long timeOut) {
        // Non-positive values fall back to DEFAULT_TIMEOUT: syncExec(0) gives 1000, unlike
        // syncExec(), which sets 0.
        setTimeOut(timeOut <= 0L ? AbsRoutePostcard.DEFAULT_TIMEOUT : timeOut);
        return this;
    }

    public void navigateToActivity() {
        navigateToActivity(null, null);
    }

    /**
     * Navigation to the route with path in postcard.
     *
     * @param context  Activity and so on.
     * @param callback cb
     */
    public void navigateToActivity(Context context, NavigationCallback callback) {
        // The context is overwritten even with null, which the callback-only overloads pass.
        setContext(context);
        InterceptedRoute meta = obtainRouteMeta(callback);
        // A null meta means obtainRouteMeta has already reported lost or interrupt to the
        // callback, so there is nothing more to do.
        if (meta == null) {
            return;
        }
        // Interceptors run next; arrive is only reached when they continue.
        handleInterceptor(callback);
    }

    public void navigateToActivity(Activity activity, int requestCode, NavigationCallback callback) {
        // Stored before navigating so the activity API can read it from the postcard; otherwise it
        // stays -1.
        this.requestCode = requestCode;
        navigateToActivity(activity, callback);
    }
}
