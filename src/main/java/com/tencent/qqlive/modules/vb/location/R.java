package com.tencent.qqlive.modules.vb.location;

@SuppressWarnings("unused")
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0d001b;
    }

    public static final class style {
        private style() {
        }

        public static final int BlackTransparent = 0x7f0e00e7;
    }
}
