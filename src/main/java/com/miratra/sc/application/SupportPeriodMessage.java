/*
 * Notification saying the support period has expired or will end, followed by purchase, postpone
 * and disable links. A click on the purchase link opens the purchase URL in a browser, other
 * actions go to Notification, a timeout postpones by 7, and dismissing closes it with true.
 */
package com.miratra.sc.application;

import org.jetbrains.annotations.NotNull;

import talvatra.BrowserLauncher;
import talvatra.LicenseTexts;
import talvatra.Notification;
import talvatra.NotificationListener;
import talvatra.NotificationScope;
import talvatra.NotificationStyle;
import talvatra.ProductInfo;
import talvatra.RichTextBuilder;
import talvatra.WebLinks;

class SupportPeriodMessage extends Notification {
	/**
	 * Created in a field initializer, so it exists before render or handleAction can run; the same
	 * key is appended as the link and compared in handleAction, so the two must keep using this
	 * one field.
	 */
	private final String notificationKey = this.createLinkKey("purchase-update");
	final boolean supportExpired;
	final WebLinks settings;
	final ApplicationNotifications owner;

	SupportPeriodMessage(ApplicationNotifications owner, String id, String title, String text, NotificationStyle style, NotificationScope scope, boolean closable, NotificationListener listener, boolean supportExpired, WebLinks settings) {
		super(id, title, text, style, scope, closable, listener);
		this.owner = owner;
		this.supportExpired = supportExpired;
		this.settings = settings;
	}

	@Override
	public void render(@NotNull RichTextBuilder builder) {
		if (builder == null) {
			throwNullArgument(0);
		}

		// supportExpired picks between the "expired" and the "will end" sentence; the rest of the
		// text is the same.
		builder.append(this.supportExpired ? "You may continue to use " + ProductInfo.getProductName() + ", just your support period expired." : "You may continue to use " + ProductInfo.getProductName() + ", just your support period will end.");
		builder.appendLineBreaks(2);
		builder.append("To extend your support, please purchase an update license and upgrade to the latest " + ProductInfo.getProductName() + " version.");
		builder.appendLineBreaks(2);
		// The links come in a fixed order: purchase, separator, postpone, separator, disable.
		this.appendLink(LicenseTexts.getPurchaseLabel(true), this.notificationKey, builder);
		this.appendSeparator(builder);
		this.appendPostponeLink(builder);
		this.appendSeparator(builder);
		this.appendDisableLink(builder);
	}

	@Override
	public void handleAction(@NotNull String action) {
		if (action == null) {
			throwNullArgument(1);
		}

		if (this.notificationKey.equals(action)) {
			// The "notification" argument is passed to getPurchaseLink, and the URL it returns
			// opens in the browser.
			BrowserLauncher.open(settings.getPurchaseLink("notification").url);
		} else {
			// Any action other than the purchase key, such as postpone or disable, is left to
			// Notification.
			super.handleAction(action);
		}

	}

	@Override
	protected void onTimeout() {
		this.postpone(7);
	}

	@Override
	public void onDismiss() {
		this.close(true);
	}

	/**
	 * The index is ignored, so both the builder check and the action check report argument "0".
	 */
	private static void throwNullArgument(int index) {
		String message = String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"});
		throw new IllegalArgumentException(message);
	}
}
