package com.tencent.qqlive.modules.vb.log;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131558427;

        private string() {
        }
    }
}
