package com.evvira.rogers.vrouter.remote.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The router's injector picks the public constructor that its arguments fit. */
public class ConstructorInjectorTest {

    @Test
    public void aBoxedArgumentReachesAPrimitiveParameter() throws Exception {
        // StringBuilder(int) is the only constructor that an Integer fits
        StringBuilder built = new ConstructorInjector<>(StringBuilder.class, new Object[] {32}).newInstance();
        assertEquals(32, built.capacity());
    }
}
