/*
 * Builds a debug-only sample notification for checking how text wraps around non-breaking spaces.
 */
package com.miratra.sc.application;

import talvatra.Notification;
import talvatra.NotificationListener;
import talvatra.NotificationScope;
import talvatra.NotificationStyle;

/** Layout samples shown in debug mode. */
final class NotificationSamples {
	Notification createNonBreakingSpaceSample(NotificationListener listener) {
		// Session scope, so a close is never stored and the sample returns on every debug start.
		return new NonBreakingSpaceTestMessage(this, "sample.nonBreakingSpace", "Non-breaking spaces sample", "Wrapping around non-breaking spaces", NotificationStyle.INFO, NotificationScope.SESSION, true, listener);
	}
}
