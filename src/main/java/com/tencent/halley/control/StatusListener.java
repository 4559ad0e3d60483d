/*
 * Marker type for HalleyContext event listeners that adds no members.
 */
package com.tencent.halley.control;

import com.tencent.halley.core.HalleyContext;

public interface StatusListener extends HalleyContext.Events.EventListener {
}
