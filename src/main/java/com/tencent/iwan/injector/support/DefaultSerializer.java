/*
 * Serializer that returns null from both methods for any input; KvConfig starts with it.
 */
package com.tencent.iwan.injector.support;

public class DefaultSerializer implements Serializer {
    @Override
    public String serialize(Object o) {
        return null;
    }

    @Override
    public <T> T deserialize(String str, Class<T> c) {
        return null;
    }
}
