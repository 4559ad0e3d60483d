/*
 * Logging sink contract with one method per level, each taking a tag and text.
 */
package com.tencent.iwan.log;

public interface LogDelegate {
    int warn(String appTag, String text);

    int error(String appTag, String text);

    int debug(String appTag, String text);

    int info(String appTag, String text);
}
