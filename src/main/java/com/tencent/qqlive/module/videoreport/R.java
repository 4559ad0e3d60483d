package com.tencent.qqlive.module.videoreport;

final public class R {

    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int key_data_package = 2131231041;

    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131558427;
        public static final int auto_play_switch_change = 2131558429;
        public static final int lifecycle_not_matched = 2131558480;
        public static final int recyclerview_old_version_tips = 2131558566;
        public static final int video_report_switch_change = 2131558595;
    }
}
