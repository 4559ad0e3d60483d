/*
 * Carries key-value change notices between processes of the same app through a broadcast limited
 * to the app's package. On the sending side, broadcast and broadcastObject queue a record and ask
 * the scheduler for a delayed flush; flushQueue sends up to 20 records per intent and reschedules
 * while records remain. On the receiving side, each intent is handed to the executor, which skips
 * records from this same process or with missing data, reads the current value from the matching
 * store by its type, and notifies that store's listeners. All state is static and set by init,
 * which must run before either side is used.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 用于管理KV广播的类
 */
class KVBroadcastManager implements Notifier {
	// 声明了一个名为 queue 的静态变量，它的类型是 BroadcastQueue。这个类型用于管理广播消息的队列
	private static BroadcastQueue queue;

	// 属于进程名称
	private static String processName;

	/**
	 * Runs the per-record work of a received intent away from the thread that delivers onReceive.
	 */
	private static ThreadExecutor executor;

	/**
	 * Created in startScheduler; it coalesces flush requests so that records queued within one
	 * throttle window share a single intent.
	 */
	private static Scheduler scheduler;

	/**
	 * init prefixes the package name, turning this into, for example,
	 * "com.example.app.kv_value_change_action"; sender and receiver both use the prefixed value.
	 */
	private static String actionName = "kv_value_change_action";

	private static ReportSink reporter;

	/**
	 * Delay in milliseconds before each flush; init raises any value below 1000 to 1000.
	 */
	private static long throttleMs;

	// 声明了一个名为 appContext 的变量，它的类型是 Context
	// 这个变量用于发送广播和注册广播接收器
	private static Context appContext;

	/**
	 * Held in a static field, which keeps this observer strongly reachable even though the
	 * dispatcher holds its observers only weakly; it runs flushQueue on the dispatcher's handler
	 * thread.
	 */
	private static Observer2 flushObserver = new Observer2() {
		@Override
		public void onChanged() {
			flushQueue();
		}
	};

	private static BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			// A missing timestamp defaults to 0, which would make diff the whole epoch time;
			// normally diff is the milliseconds between send and receipt.
			long sendBroadcastTs = intent.getLongExtra("send_broadcast_timestamp", 0);
			long beginTs = System.currentTimeMillis();
			long diff = beginTs - sendBroadcastTs;
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// The intent captured from onReceive is unpacked inside the task, so parsing
					// the record list also happens on the executor.
					ArrayList<KVBroadCastData> dataList = intent.getParcelableArrayListExtra("kv_broadcast_data_list");
					if (dataList == null || dataList.size() == 0) {
						return;
					}
					for (KVBroadCastData data : dataList) {
						handleBroadcast(data, diff);
					}
				}
			});
		}
	};

	private static void flushQueue() {
		// The cap of 20 keeps each intent small: with 45 pending records, this flush sends 20, the
		// next sends 20, and the one after that sends 5.
		ArrayList<KVBroadCastData> dataList = queue.drain(20);
		if (dataList.size() == 0) {
			return;
		}
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("kv_broadcast_data_list", dataList);
		intent.putExtra("send_broadcast_timestamp", System.currentTimeMillis());
		intent.setAction(actionName);
		// setPackage limits delivery to receivers in this app's own package.
		intent.setPackage(appContext.getPackageName());
		try {
			appContext.sendBroadcast(intent);
		} catch (Exception e) {
			Log2.log(Log2.TAG_BROADCAST, "KV send broadcast fail : " + e.getMessage());
			e.printStackTrace();
		}
		// Because drain is capped, leftover records need another scheduled flush, which runs after
		// another throttleMs.
		if (queue.getPendingCount() > 0) {
			// 队列中还有数据时再次调度
			scheduler.scheduleNotify(throttleMs);
		}
	}

	/**
	 * receive_broadcast_cost is the send-to-receive delay; all_stage_cost runs from the record's
	 * creation in the sending process to this report, since both clocks belong to the same device.
	 */
	static void reportStatistics(@NonNull KVBroadCastData data, long receive_broadcast_cost) {
		Map<String, Object> statistics = new HashMap<>();
		statistics.put("receive_broadcast_cost", receive_broadcast_cost);
		statistics.put("all_stage_cost", System.currentTimeMillis() - data.createTime);
		reporter.report("vbkv_broadcast_statistics", statistics);
	}

	@NonNull
	private static ValueHolder createValueHolder(@NonNull MMKVAdapter store, @NonNull String key, String valueClassName) {
		ValueHolder holder = new ValueHolder();
		if (TextUtils.isEmpty(valueClassName)) {
			return holder;
		}
		Class clazz = null;
		try {
			clazz = Class.forName(valueClassName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		if (clazz == null) {
			holder.failed = true;
			return holder;
		}

		holder.value = store.getObjSync(key, clazz);

		return holder;
	}

	/**
	 * Runs on the executor once per received record.
	 */
	static void handleBroadcast(@NonNull KVBroadCastData data, long receive_broadcast_cost) {

		String valueClassName = data.valueObjectClassName;

		String callerProcessName = data.callerProcessName;

		String fileName = data.fileName;

		String key = data.key;

		String valueType = data.valueType;

		// A null store is not an error here; shouldNotify rejects it before applyValue needs the
		// store to be non-null.
		final MMKVAdapter store = MMKVRegistry.get(fileName);

		boolean shouldNotify = shouldNotify(callerProcessName, key, valueType, store);
		if (!shouldNotify) {
			Log2.log(Log2.TAG_BROADCAST, "no need notify Observer,  valueObjectClassName = " + valueClassName
					+ " callerProcessName = " + callerProcessName
					+ " fileName = " + fileName
					+ " key = " + key
					+ " , please check context");
			return;
		}

		// The statistics below are reported whenever applyValue returns, including after its early
		// return for an unloadable class, but not when it throws for an unknown type.
		applyValue(callerProcessName, store, key, valueType, valueClassName);

		//统计并上报广播处理耗时
		reportStatistics(data, receive_broadcast_cost);
	}

	/**
	 * The order matters: arguments are validated and the fields set before the receiver is
	 * registered, the crash guard is installed for that receiver, and the scheduler starts last,
	 * after which sending works.
	 */
	public static void init(Context context, String processName, ThreadExecutor executor, ReportSink reporter, long throttleMs) {
		if (context == null) {
			throw new IllegalArgumentException("context must not be null");
		}

		if (TextUtils.isEmpty(processName)) {
			throw new IllegalArgumentException("currentProcessName must not be null");
		}

		if (executor == null) {
			throw new IllegalArgumentException("threadImpl must not be null");
		}

		if (reporter == null) {
			throw new IllegalArgumentException("reportImpl must not be null");
		}

		// 毫秒数
		if (throttleMs <= 1000) {
			throttleMs = 1000;
		}
		KVBroadcastManager.throttleMs = throttleMs;

		KVBroadcastManager.appContext = context;
		KVBroadcastManager.processName = processName;
		KVBroadcastManager.executor = executor;
		KVBroadcastManager.reporter = reporter;

		queue = new BroadcastQueue();
		// The prefixed action is used both in the filter here and in every outgoing intent.
		actionName = appContext.getPackageName() + "." + actionName;
		IntentFilter filterf = new IntentFilter(actionName);
		// API 33 adds the export flag for runtime receivers; NOT_EXPORTED refuses broadcasts from
		// other apps. Before it, the manifest's signature permission does the same.
		if (Build.VERSION.SDK_INT >= 33) {
			appContext.registerReceiver(receiver, filterf, Context.RECEIVER_NOT_EXPORTED);
		} else {
			appContext.registerReceiver(receiver, filterf, appContext.getPackageName() + ".permission.KV_BROADCAST", null);
		}

		// Installed after registration so that a crash removes the receiver that was just
		// registered.
		CrashGuard.installUnregisterHandler(appContext, receiver);

		startScheduler();
	}

	private static void startScheduler() {
		scheduler = new ObserverDispatcher();
		scheduler.registerObserver(flushObserver);
	}

	/**
	 * Accepts a record only if it came from another process, has a non-empty key and value type,
	 * and names a store that exists in this process; each rejection is logged.
	 */
	static boolean shouldNotify(String callerProcessName, String key, String valueType, MMKVAdapter store) {
		if (processName.equals(callerProcessName)) {
			Log2.log(Log2.TAG_BROADCAST, "callerProcessName equals currentProcessName");
			return false;
		}

		if (TextUtils.isEmpty(key)) {
			Log2.log(Log2.TAG_BROADCAST, "key is Empty");
			return false;
		}

		if (TextUtils.isEmpty(valueType)) {
			Log2.log(Log2.TAG_BROADCAST, "valueType is Empty");
			return false;
		}

		if (store == null) {
			Log2.log(Log2.TAG_BROADCAST, "find nothing from kvfactory");
			return false;
		}

		return true;
	}

	/**
	 * The broadcast carries only the key and its type, so the value is read now from the
	 * multi-process store; a missing key yields the default, such as 0, false, "" or an empty set.
	 * An unrecognized type throws a RuntimeException out of the executor task.
	 */
	static void applyValue(String callerProcessName, @NonNull MMKVAdapter store, @NonNull String key, @NonNull String valueType, String valueClassName) {
		Object value = null;
		if ("value_type_int".equals(valueType)) {
			value = store.getInteger(key, 0);

		} else if ("value_type_long".equals(valueType)) {
			value = store.getLong(key, 0L);

		} else if ("value_type_boolean".equals(valueType)) {
			value = store.getBool(key, false);

		} else if ("value_type_float".equals(valueType)) {
			value = store.getFloat(key, 0.0f);

		} else if ("value_type_double".equals(valueType)) {
			value = store.getDouble(key, 0.0D);

		} else if ("value_type_bytes".equals(valueType)) {
			value = store.getBytes(key);

		} else if ("value_type_string".equals(valueType)) {
			value = store.getString(key, "");

		} else if ("value_type_string_set".equals(valueType)) {
			value = store.getStringSet(key, new HashSet<String>());

		} else if ("value_type_object".equals(valueType)) {
			ValueHolder holder = createValueHolder(store, key, valueClassName);
			if (holder.failed) {
				Log2.log(Log2.TAG_BROADCAST, "reflect class fail,  valueObjectClassName = " + valueClassName
						+ " callerProcessName = " + callerProcessName
						+ " mmkv fileName = " + store.getName()
						+ " key = " + key
						+ " , please check is it keep in proguard file");
				return;
			} else {
				value = holder.value;
			}

		} else {
			// 未知的 valueType
			String warningMsg = " valueObjectClassName = " + valueClassName
					+ " callerProcessName = " + callerProcessName
					+ " valueType = " + valueType
					+ " mmkv fileName = " + store.getName()
					+ " key =  = " + key;
			throw new RuntimeException(warningMsg);
		}

		// Listeners receive the value that was just read, together with the name of the process
		// that made the change.
		store.notifyListeners(key, value, callerProcessName, true);
	}

	/**
	 * failed tells an unloadable class apart from a stored value that is simply null.
	 */
	static class ValueHolder {
		public Object value;
		public boolean failed;
	}

	/**
	 * Non-object types carry an empty class name; the creation time set here is later measured in
	 * all_stage_cost.
	 */
	private <T> void sendKV(@NonNull String fileName, @NonNull String key, String valueType, Class<T> objClass) {
		String valueObjectClassName = objClass != null ? objClass.getName() : "";

		KVBroadCastData data = new KVBroadCastData(
				fileName,
				key,
				valueType,
				valueObjectClassName,
				processName,
				System.currentTimeMillis());

		// 加入队列并调度广播
		queue.enqueue(data);
		// If a flush is already pending, this call only adds to the queue, so a burst of changes
		// within the throttle window goes out together.
		scheduler.scheduleNotify(throttleMs);
	}

	@Override
	public void broadcast(@NonNull String fileName, @NonNull String key, String valueType) {
		// The null class makes the record's class name empty, which the receiver ignores for
		// non-object types.
		sendKV(fileName, key, valueType, null);
	}

	@Override
	public <T> void broadcastObject(@NonNull String fileName, @NonNull String key, @NonNull Class<T> objClass) {
		sendKV(fileName, key, "value_type_object", objClass);
	}
}
