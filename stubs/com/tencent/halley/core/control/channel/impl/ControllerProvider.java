// Stand-in for Halley's channel-controller loader (the Halley download SDK is not served): the
// SDK's scheduling channel talks to its own servers, which can't be had, so there is no
// controller and DispatchManager.init finds none.
package com.tencent.halley.core.control.channel.impl;

import com.tencent.halley.control.ChannelController;

public final class ControllerProvider {
    private ControllerProvider() {
    }

    public static ChannelController getController() {
        return null;
    }
}
