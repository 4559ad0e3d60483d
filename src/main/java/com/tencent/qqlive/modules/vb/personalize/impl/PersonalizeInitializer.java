/*
 * Installs the logger first, then hands the executor and store to PersonalizeManager, which starts
 * preloading cached values.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

public class PersonalizeInitializer {
    public static void initialize(PersonalizeLogger personalizeLogger, PersonalizeKvStore personalizeKvStore, SerialTaskExecutor serialTaskExecutor) {
        PersonalizeLogHelper.setLogger(personalizeLogger);
        PersonalizeManager.initialize(serialTaskExecutor, personalizeKvStore);
    }
}
