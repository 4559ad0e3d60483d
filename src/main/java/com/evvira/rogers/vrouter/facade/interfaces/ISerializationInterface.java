package com.evvira.rogers.vrouter.facade.interfaces;

/**
 * Converts objects to JSON strings and back into a given class.
 */
public interface ISerializationInterface {

    /**
     * Object to json string.
     *
     * @param object
     * @return
     */
    String object2Json(Object object);

    /**
     * Json string to Object.
     *
     * @param jsonStr
     * @param clazz
     * @param <T>
     * @return
     */
    <T> T json2Object(String jsonStr, Class<T> clazz);
}
