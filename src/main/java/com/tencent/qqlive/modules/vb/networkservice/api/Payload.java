/*
 * Mutable holder for one request's binary body, numeric type and name. Nothing is checked or
 * copied, so the getter returns the same array the setter received.
 */
package com.tencent.qqlive.modules.vb.networkservice.api;

/**
 * @name: Payload
 * @description: 请求负载数据
 */
public class Payload {
    // Payload二进制数据
    private byte[] data;
    // Payload类型
    private int type;
    // 请求名
    private String name;

    public byte[] getData() {
        return this.data;
    }

    public int getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
