/*
 * Declares one no-argument start() entry point for implementers to define.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

/**
 * @name Startable
 */

interface Startable {
    void start();
}
