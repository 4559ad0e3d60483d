/*
 * Abstract source of a category and an ordered tag list; LogTagParser may insert into the list
 * returned by getTags.
 */
package com.tencent.qqlive.modules.vb.log;

import java.util.List;

/**
 * 日志的标签信息，区分基础层日志与业务层日志。
 */
public abstract class LogTagInfo {

    public abstract LogCategory getCategory();

    public abstract List<String> getTags();

}
