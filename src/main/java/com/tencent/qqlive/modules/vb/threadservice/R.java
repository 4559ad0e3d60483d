package com.tencent.qqlive.modules.vb.threadservice;

public final class R {

    private R() {
    }

    /**
     * Convenience class for accessing constants
     */
    public static final class string {

        private string() {
        }

        public static final int app_name = 2131558427;

    }
}
