package com.tencent.qqlive.modules.vb.pb;

public final class R {
    private R() {}

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131558427;
    }

    public static final class style {
        private style() {
        }
        public static final int BlackTransparent = 2131624167;
    }
}
