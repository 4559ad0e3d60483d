/*
 * Holds the tuning values for each monitoring plugin in one abstract record type, and the nested
 * final classes below are its only subclasses. Each subclass has two constructors. The full one
 * passes eight values to the private base constructor with level fixed at 0. The no-argument one
 * chains to the full one with that plugin's default numbers, name and entry string. After
 * construction id and limit cannot change, while the other public fields can be reassigned by any
 * code holding the instance, so the defaults here are only starting values.
 */
package com.tencent.qapmsdk.base.config;

/**
 * 各个插件配置
 */
public abstract class PluginConfig {
    /**
     * Private, but the nested subclasses can still call it because Java gives nested types access
     * to their enclosing class's private members. No class outside this file can reach it. No
     * argument is checked, so any number, null or empty string is stored as given.
     */
    private PluginConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority,
                         String pluginName, String entrance, int level) {
        this.id = id;
        this.limit = limit;
        this.interval = interval;
        this.threshold = threshold;
        this.sampleRate = sampleRate;
        this.priority = priority;
        this.pluginName = pluginName;
        this.entrance = entrance;
        // Every subclass in this file passes 0 here, so level starts at 0 on any instance they
        // build.
        this.level = level;
    }

    /**
     * Final, so a plugin's id is fixed once the object is built. The no-argument constructors
     * supply a default per plugin, written in either decimal or hex.
     */
    public final int id;
    /**
     * Also final. Defaults range from 0 (Device, Error, Startup, Scene) up to 0x800000 (Page).
     */
    public final int limit;
    /**
     * From here down the fields are public and not final, so code holding an instance can
     * overwrite the defaults after construction. Nothing in this class validates such writes.
     */
    public int interval;
    public int threshold;
    /**
     * Defaults here are 1.0 for most plugins, 0.3 for Looper and 0.001 for Device and Error.
     * Nothing in this class limits the value to the range 0 to 1.
     */
    public float sampleRate;
    public int priority;
    /**
     * May be empty: StartupConfig and SceneConfig default both pluginName and entrance to an empty
     * string.
     */
    public String pluginName;
    /**
     * Most defaults hold a fully qualified class name string. ErrorConfig, LaunchConfig and
     * PageConfig default it to an empty string.
     */
    public String entrance;
    /**
     * No subclass constructor takes this value, so it changes only by direct assignment after
     * construction.
     */
    public int level;

    /**
     * 掉帧监控
     */
    public static final class DropFrameConfig extends PluginConfig {
        /**
         * Full constructor, called by the no-argument form below and by any caller supplying its
         * own values. Every subclass that follows repeats this same two-constructor pattern.
         */
        public DropFrameConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public DropFrameConfig() {
            this(101, 8, 100, 10, 1.0f, 6, "DropFrame", "com.tencent.qapmsdk.dropframe.DropFrameMonitor");
        }
    }

    /**
     * Looper插件
     */
    public static final class LooperConfig extends PluginConfig {
        public LooperConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public LooperConfig() {
            // Looper's defaults depart from the common pattern: sample rate 0.3 instead of 1.0,
            // priority 0 instead of 6, and interval 200 instead of 100.
            this(102, 4, 200, 100, 0.3f, 0, "Looper", "com.tencent.qapmsdk.looper.LooperMonitor");
        }
    }

    /**
     * 数据库插件
     */
    public static final class DbConfig extends PluginConfig {
        public DbConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public DbConfig() {
            this(105, 2, 100, 10, 1.0f, 6, "DB", "com.tencent.qapmsdk.db.SQLiteLintCore");
        }
    }

    /**
     * 文件IO监测插件
     */
    public static final class IoConfig extends PluginConfig {
        public IoConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public IoConfig() {
            this(106, 1, 100, 10, 1.0f, 6, "IO", "com.tencent.qapmsdk.io.IoCanaryCore");
        }
    }

    /**
     * 内存泄漏插件
     */
    public static final class MemoryLeakConfig extends PluginConfig {
        public MemoryLeakConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public MemoryLeakConfig() {
            this(107, 64, 100, 10, 1.0f, 6, "MemoryLeak", "com.tencent.qapmsdk.memory.MemoryLeakMonitor");
        }
    }

    /**
     * 内存上限插件，hprof
     */
    public static final class MemoryCeilingHprofConfig extends PluginConfig {
        public MemoryCeilingHprofConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public MemoryCeilingHprofConfig() {
            // Shares limit 128, interval 85 and entrance with MemoryCeilingValueConfig. It differs
            // only in id, name, threshold (2 versus 200) and priority (6 versus 0).
            this(108, 128, 85, 2, 1.0f, 6, "MemoryCellingHprof", "com.tencent.qapmsdk.memory.MemoryCeilingMonitor");
        }
    }

    /**
     * 内存上限插件，上报数值
     */
    public static final class MemoryCeilingValueConfig extends PluginConfig {
        public MemoryCeilingValueConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public MemoryCeilingValueConfig() {
            this(109, 128, 85, 200, 1.0f, 0, "MemoryCellingValue", "com.tencent.qapmsdk.memory.MemoryCeilingMonitor");
        }
    }

    /**
     * 功耗插件
     */
    public static final class BatteryConfig extends PluginConfig {
        public BatteryConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public BatteryConfig() {
            this(124, 65536, 100, 10, 1.0f, 6, "Battery", "com.tencent.qapmsdk.qqbattery.QQBatteryMonitor");
        }
    }

    /**
     * 设备信息
     */
    public static final class DeviceConfig extends PluginConfig {
        public DeviceConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public DeviceConfig() {
            // Device and Error share all default numbers except id: limit 0, interval 100,
            // threshold 1, sample rate 0.001 and priority 0.
            this(131, 0, 100, 1, 0.001f, 0, "Device", "com.tencent.qapmsdk.device.DeviceInfo");
        }
    }

    /**
     * resource资源插件
     */
    public static final class ResourceConfig extends PluginConfig {
        /**
         * Resource tags with fixed integer codes 1, 2, 7 and 8. These are not consecutive, so
         * callers needing the number must use getCode rather than ordinal(), which would give 0 to
         * 3.
         */
        public enum ResourceTag {
            OPEN_RESOURCE(1), OPEN_TAG(2), OPEN_AUTO(7), OUTSIDE_TAG(8);

            private final int code;

            ResourceTag(int code) {
                this.code = code;
            }

            public final int getCode() {
                return code;
            }
        }

        public ResourceConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public ResourceConfig() {
            // Resource uses interval 2500, the same value as Startup, Launch, Scene and Page,
            // instead of the 100 that most plugins use.
            this(138, 512, 2500, 100, 1f, 0, "Resource", "com.tencent.qapmsdk.resource.ResourceMonitor");
        }
    }

    /**
     * crash监测插件
     */
    public static final class CrashConfig extends PluginConfig {
        public CrashConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public CrashConfig() {
            this(135, 1024, 100, 200, 1.0f, 6, "Crash", "com.tencent.qapmsdk.crash.CrashMonitor");
        }
    }

    public static final class AnrConfig extends PluginConfig {
        public AnrConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public AnrConfig() {
            // These defaults match CrashConfig's in every number except limit, which is 2048 here
            // versus 1024 there.
            this(135, 2048, 100, 200, 1.0f, 6, "Anr", "com.tencent.qapmsdk.crash.AnrMonitor");
        }
    }

    /**
     * WebView
     */
    public static final class WebViewConfig extends PluginConfig {
        public WebViewConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public WebViewConfig() {
            this(141, 4096, 2000, 10, 1.0f, 6, "WebView", "com.tencent.qapmsdk.webview.WebViewMonitor");
        }
    }

    /**
     * Http
     */
    public static final class HttpConfig extends PluginConfig {
        public HttpConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public HttpConfig() {
            this(142, 8192, 100, 50, 1.0f, 6, "Http", "com.tencent.qapmsdk.socket.TrafficMonitor");
        }
    }

    /**
     * JsError
     */
    public static final class JsErrorConfig extends PluginConfig {
        public JsErrorConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public JsErrorConfig() {
            this(143, 16384, 100, 10, 1.0f, 6, "JsError", "com.tencent.qapmsdk.jserror.JsError");
        }
    }

    /**
     * BreadCrumb
     */
    public static final class BreadCrumbConfig2 extends PluginConfig {
        public BreadCrumbConfig2(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public BreadCrumbConfig2() {
            // The only no-argument constructor here that defaults id, interval and threshold to 0.
            this(0, 32768, 0, 0, 1.0f, 0, "BreadCrumb", "com.tencent.qapmsdk.athena.BreadCrumb");
        }
    }

    /**
     * 错误事件
     */
    public static final class ErrorConfig extends PluginConfig {
        public ErrorConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public ErrorConfig() {
            // Same numbers as DeviceConfig apart from id, but the entrance defaults to an empty
            // string.
            this(146, 0, 100, 1, 0.001f, 0, "Error", "");
        }
    }

    /**
     * Bitmap大图监控
     */
    public static final class BigBitmapConfig extends PluginConfig {
        public BigBitmapConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public BigBitmapConfig() {
            // Interval 150 and limit 0x20000 set this apart from the plugins that use 100 or 2500.
            this(152, 0x20000, 150, 100, 1f, 0, "BigBitmap", "com.tencent.qapmsdk.bigbitmap.BitmapMonitor");
        }
    }

    public static final class StartupConfig extends PluginConfig {
        public StartupConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public StartupConfig() {
            // Startup and Scene defaults are identical except for id: limit 0, interval 2500,
            // threshold 100, and empty name and entrance.
            this(0x72, 0, 2500, 100, 1f, 0, "", "");
        }
    }

    /**
     * 启动监控
     */
    public static final class LaunchConfig extends PluginConfig {
        public LaunchConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public LaunchConfig() {
            this(0xa6, 0x400000, 2500, 100, 1f, 0, "LaunchMonitor", "");
        }
    }

    public static final class SceneConfig extends PluginConfig {
        public SceneConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public SceneConfig() {
            this(0xB1, 0, 2500, 100, 1f, 0, "", "");
        }
    }

    /**
     * 页面
     */
    public static final class PageConfig extends PluginConfig {
        public PageConfig(int id, int limit, int interval, int threshold, float sampleRate, int priority, String pluginName, String entrance) {
            super(id, limit, interval, threshold, sampleRate, priority, pluginName, entrance, 0);
        }

        public PageConfig() {
            // Page defaults mirror LaunchConfig's apart from id and name, and a limit twice as
            // large (0x800000 versus 0x400000).
            this(0xbc, 0x800000, 2500, 100, 1f, 0, "PageMonitor", "");
        }
    }
}
