package com.tencent.iwan.pbsuite;

public final class R {
    private R() {
    }
}
