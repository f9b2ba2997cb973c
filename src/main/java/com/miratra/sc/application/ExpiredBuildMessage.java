/*
 * Notification whose body is one fixed sentence asking the user to download a new build, with the
 * product name read when it renders.
 */
package com.miratra.sc.application;

import org.jetbrains.annotations.NotNull;

import talvatra.Notification;
import talvatra.NotificationListener;
import talvatra.NotificationScope;
import talvatra.NotificationStyle;
import talvatra.ProductInfo;
import talvatra.RichTextBuilder;

class ExpiredBuildMessage extends Notification {
	final ApplicationNotifications owner;

	ExpiredBuildMessage(ApplicationNotifications owner, String id, String title, String text, NotificationStyle style, NotificationScope scope, boolean closable, NotificationListener listener) {
		super(id, title, text, style, scope, closable, listener);
		this.owner = owner;
	}

	@Override
	public void render(@NotNull RichTextBuilder builder) {
		// A null builder throws IllegalArgumentException; the id, title, text and the other
		// settings go unchanged to Notification.
		if (builder == null) {
			throwNullArgument(0);
		}

		builder.append("Please download a new build to continue using " + ProductInfo.getProductName() + " after that date.");
	}

	/**
	 * The index is ignored, and the message always names argument "0".
	 */
	private static void throwNullArgument(int index) {
		String message = String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"});
		throw new IllegalArgumentException(message);
	}
}
