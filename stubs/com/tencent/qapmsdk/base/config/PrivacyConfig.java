// Stand-in for QAPM's privacy switch (Tencent QAPM, not served): whether the user agreed to the
// sensitive data the reports carry; off until set.
package com.tencent.qapmsdk.base.config;

public class PrivacyConfig {

    public static class PrivacyConfigHolder {
        private static volatile boolean userAgreeSensitive;

        public static boolean isUserAgreeSensitive() {
            return userAgreeSensitive;
        }
    }
}
