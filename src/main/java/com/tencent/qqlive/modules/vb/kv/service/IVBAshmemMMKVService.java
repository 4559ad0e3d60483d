package com.tencent.qqlive.modules.vb.kv.service;

/**
 * 同{@link IVBKVService}，底层使用基于匿名共享内存的MMKV
 */
public interface IVBAshmemMMKVService extends IVBKVService {
}
