/*
 * Declares key-value entries shared by config code, each with its storage key and the default that
 * reads return until something is written. OmgIdInitializer writes the OMG and business ids, which
 * BusinessConfigImpl reads along with the QMF values.
 */
package com.tencent.iwan.config.defaults;

import com.tencent.iwan.kv.value.BooleanKvValue;
import com.tencent.iwan.kv.value.IntKvValue;
import com.tencent.iwan.kv.value.LongKvValue;
import com.tencent.iwan.kv.value.StringKvValue;

public class BusinessConfigKeys {
    // OmgIdKey
    public static StringKvValue omgIdKv = new StringKvValue("business_config_omg_id", "");
    public static StringKvValue businessIdKv = new StringKvValue("business_config_business_id", "");
    // QMFKey
    public static IntKvValue qmfAppIdKv = new IntKvValue("business_config_qmf_app_id", 10012);
    /**
     * BusinessConfigImpl reads this value back as a byte.
     */
    public static IntKvValue qmfPlatformKv = new IntKvValue("business_config_qmf_platform", 1);

    public static BooleanKvValue firstRunKv = new BooleanKvValue("business_config_app_first_run_after_install", true);

    /**
     * about模块缓存key
     */
    public static BooleanKvValue aboutRedDotKv = new BooleanKvValue("kv_about_version_red_dot_show", false);
    /**
     * Reads return -1 for the dialog time and 0 for the activation time until a value is written.
     */
    public static LongKvValue upgradeDialogShowTimeKv = new LongKvValue("kv_upgrade_dialog_show_time", -1L);
    public static BooleanKvValue notificationOpenKv = new BooleanKvValue("kv_app_download_notification_open", true);
    public static LongKvValue activationTimeKv = new LongKvValue("kv_app_activation_time", 0L);
}
