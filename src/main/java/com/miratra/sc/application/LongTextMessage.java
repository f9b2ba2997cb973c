/*
 * Notification that renders a fixed paragraph of short words, made of the same two sentences
 * repeated, which exercises wrapping and the height of the rendered text.
 */
package com.miratra.sc.application;

import org.jetbrains.annotations.NotNull;

import talvatra.Notification;
import talvatra.NotificationListener;
import talvatra.NotificationScope;
import talvatra.NotificationStyle;
import talvatra.RichTextBuilder;

class LongTextMessage extends Notification {
	final ApplicationNotifications owner;

	LongTextMessage(ApplicationNotifications owner, String id, String title, String text, NotificationStyle style, NotificationScope scope, boolean closable, NotificationListener listener) {
		super(id, title, text, style, scope, closable, listener);
		this.owner = owner;
	}

	@Override
	public void render(@NotNull RichTextBuilder builder) {
		if (builder == null) {
			throwNullArgument(0);
		}

		// The text and title passed to the constructor are not used here; render always appends
		// this same literal.
		builder.append("This is a longer text with short words. It should be wrapped easily and must not be rendered too long (in the height). This is a longer text with short words. It should be wrapped easily and must not be rendered too long (in the height).");
	}

	/**
	 * The index is ignored, and the message always names argument "0".
	 */
	private static void throwNullArgument(int index) {
		String message = String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"});
		throw new IllegalArgumentException(message);
	}
}
