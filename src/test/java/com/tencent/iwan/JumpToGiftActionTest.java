package com.tencent.iwan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.iwan.activity.ReceivedGiftActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** iwan://jumpGiftList opens My gifts by the route the start registered. */
public class JumpToGiftActionTest extends RunningApp {

    @Test
    public void jumpGiftListOpensMyGifts() {
        // the action iwan://jumpGiftList runs once the user is logged in (AppServiceImpl)
        JumpToGiftAction.INSTANCE.invoke();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReceivedGiftActivity.class.getName(), started.getComponent().getClassName());
    }
}
