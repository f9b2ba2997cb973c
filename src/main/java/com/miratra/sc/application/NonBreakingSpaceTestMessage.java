/*
 * Test notification whose text joins one phrase with no-break spaces among filler words, to show
 * whether that phrase is kept unwrapped.
 */
package com.miratra.sc.application;

import org.jetbrains.annotations.NotNull;

import talvatra.Notification;
import talvatra.NotificationListener;
import talvatra.NotificationScope;
import talvatra.NotificationStyle;
import talvatra.RichTextBuilder;

class NonBreakingSpaceTestMessage extends Notification {
	final NotificationSamples owner;

	NonBreakingSpaceTestMessage(NotificationSamples owner, String id, String title, String text, NotificationStyle style, NotificationScope scope, boolean closable, NotificationListener listener) {
		super(id, title, text, style, scope, closable, listener);
		this.owner = owner;
	}

	@Override
	public void render(@NotNull RichTextBuilder builder) {
		if (builder == null) {
			throwNullArgument(0);
		}

		// The no-break spaces turn "non-breakable-spaces should not be wrapped" into a single run
		// that a wrapper cannot split; the leading space is part of the literal.
		builder.append(" dfk fk sfjsd fd fs lf dfj ksdjf sdk fksdkf dskf s non-breakable-spaces\u00a0should\u00a0not\u00a0be\u00a0wrapped fdsfj dksfj sdkfj sdfj sdkf ksdjfksdj fkd sfksd f");
	}

	private static void throwNullArgument(int index) {
		String message = String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"});
		throw new IllegalArgumentException(message);
	}
}
