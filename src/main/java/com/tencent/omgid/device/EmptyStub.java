package com.tencent.omgid.device;

/**
 * 佔位
 */
class EmptyStub {
    
}
