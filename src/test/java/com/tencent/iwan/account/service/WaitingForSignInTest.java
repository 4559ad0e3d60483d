package com.tencent.iwan.account.service;

import com.tencent.iwan.RunningApp;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/** A caller that waits for a sign-in hears of it (Settings' personal info, Mine's gated rows). */
public class WaitingForSignInTest extends RunningApp {

    @Test
    public void aCallerWaitingForTheSignInHearsIt() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        LoginControllerLocator.getController().runAfterLogin(() -> {
            ran.set(true);
            return Unit.INSTANCE;
        });
        signInOnTheLoginPage();
        idleUntil(ran::get);
    }
}
