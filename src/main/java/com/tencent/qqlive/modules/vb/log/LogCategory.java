/*
 * There are two tag categories; LogTagParser inserts a findCaller value only for Base.
 */
package com.tencent.qqlive.modules.vb.log;

enum LogCategory {
    Business,
    Base,
}
