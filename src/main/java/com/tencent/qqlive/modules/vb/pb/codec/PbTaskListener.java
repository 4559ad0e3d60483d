/*
 * Lets PbTask tell its manager when it starts running and when it finishes.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

interface PbTaskListener {
    void onTaskRemoved(int requestId);

    void onTaskAdded(PbTask task, int requestId);
}
