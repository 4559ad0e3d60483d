// Stand-in for the privacy-compliance SDK's entry point (qmethod, not served), under the decompiled
// name (class h) the app calls. There is no API monitor to start: the settings the app builds and
// the user's privacy consent are kept.
package com.tencent.qmethod.protection.a;

import android.app.Application;

import java.util.Map;

public final class h_2 {
    private static volatile Builder config;
    private static volatile boolean agreed;

    private h_2() {
    }

    /** A builder of the SDK settings for the application. */
    public static Builder b(Application application) {
        return new Builder(application);
    }

    /** Starts the SDK with the settings built. */
    public static void k(Builder builder) {
        config = builder;
    }

    /** Whether the user agreed to the privacy policy. */
    public static void l(boolean isAgreed) {
        agreed = isAgreed;
    }

    /** Receives the SDK's error reports. */
    public interface ErrorReporter {
        void report(String message, int code, Throwable throwable, Map<String, Object> extra);
    }

    public static final class Builder {
        private final Application application;
        private Object privacyConfig;
        private ErrorReporter errorReporter;
        private e.c.c.a.a.b scheduler;
        private boolean j;
        private boolean k;
        private boolean o;

        Builder(Application application) {
            this.application = application;
        }

        public Builder j(boolean value) {
            j = value;
            return this;
        }

        public Builder k(boolean value) {
            k = value;
            return this;
        }

        public Builder l(Object privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public Builder m(e.c.c.a.a.b scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public Builder n(ErrorReporter errorReporter) {
            this.errorReporter = errorReporter;
            return this;
        }

        public Builder o(boolean value) {
            o = value;
            return this;
        }
    }
}
