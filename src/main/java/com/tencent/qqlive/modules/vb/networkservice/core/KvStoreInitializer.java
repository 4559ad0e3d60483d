/*
 * Receives the ExtraInfo from NetworkBootstrap.init; its method body is empty and stores nothing.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

class KvStoreInitializer {

    //暂不做任何初始化
    static void setKvStore(ExtraInfo extraInfo) {
    }

}
