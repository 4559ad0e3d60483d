/*
 * Kinds of resolved address; TaskCreator picks a task class from these.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

enum AddressType {
    DOMAIN,
    V4,
    V6
}
