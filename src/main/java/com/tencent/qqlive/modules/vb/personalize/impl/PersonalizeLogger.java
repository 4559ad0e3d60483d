/*
 * Single-method sink for info-level messages, each with a tag and text.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

public interface PersonalizeLogger {
    void i(String tag, String message);
}
