/*
 * Lifecycle of a PbTask; cancel() can set Canceled from either other state.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

enum TaskState {
    Pending,
    Running,
    Canceled
}
