/*
 * Static holder that routes info logs to the installed logger; setLogger must run before info is
 * called.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

class PersonalizeLogHelper {
    private static PersonalizeLogger logger = null;

    PersonalizeLogHelper() {
    }

    static void setLogger(PersonalizeLogger logger2) {
        logger = logger2;
    }

    static void info(String tag, String message) {
        logger.i(tag, message);
    }
}
