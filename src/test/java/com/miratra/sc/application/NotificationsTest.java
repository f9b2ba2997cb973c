/*
 * Checks the notification list of the application: each add method either appends a notification
 * or does nothing, and the test checks the title and the rendered text of each one. A fixed TODAY
 * drives the support-period and build-expiry windows. Postpone and disable actions are stored
 * under the temp directory, so a fresh instance built over the same directory sees them as a
 * restart would.
 */
package com.miratra.sc.application;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.miratra.talvatra.ApplicationSettings;

import talvatra.Notification;
import talvatra.RichTextBuilder;

class NotificationsTest {
	/**
	 * A fixed day keeps every date-relative threshold and rendered date reproducible; all expected
	 * dates are offsets from it.
	 */
	private static final LocalDate TODAY = LocalDate.of(2026, 12, 12);
	@TempDir
	Path dir;

	/**
	 * Every call builds a new instance over the same temp directory, which is what lets a later
	 * instance observe state stored by an earlier one.
	 */
	private ApplicationNotifications notifications() {
		ApplicationSettings settings = new ApplicationSettings(new Application(null, dir), Collections.emptySet());
		return new ApplicationNotifications(dir, new talvatra.WebLinks(settings.getGeneralSettings()), TODAY);
	}

	/**
	 * Only the plain text of the builder is returned, so action links appear in the expected
	 * strings as their labels joined by "   |   ".
	 */
	private static String render(Notification notification) {
		RichTextBuilder builder = new RichTextBuilder();
		notification.render(builder);
		return builder.getText();
	}

	@Test
	void unreadableSettingsNameFilesAndBackupsInSingularOrPlural() {
		ApplicationNotifications n = notifications();
		// One backup and one name give the singular wording, while two backups and three names
		// give "a, b and c" and the plural. The empty call adds nothing, so the list holds two
		// entries.
		n.addUnreadableSettings(Set.of(dir.resolve("a.bak")), List.of("a.properties"));
		n.addUnreadableSettings(new LinkedHashSet<>(List.of(dir.resolve("a.bak"), dir.resolve("b.bak"))), List.of("a", "b", "c"));
		n.addUnreadableSettings(Set.of(), List.of());
		assertEquals(2, n.getNotifications().size());
		assertEquals("Settings file a.properties could not be read.\n\nA backup file was created for further investigation.", render(n.getNotifications().get(0)));
		assertEquals("Settings files a, b and c could not be read.\n\nBackup files were created for further investigation.", render(n.getNotifications().get(1)));
	}

	@Test
	void supportPeriodIsShownFromThirtyDaysBeforeItsEnd() {
		ApplicationNotifications n = notifications();
		// A null end date and one 31 days ahead add nothing; the window opens at exactly 30 days
		// before the end.
		n.addSupportPeriod(null);
		n.addSupportPeriod(TODAY.plusDays(31));
		assertTrue(n.getNotifications().isEmpty());
		n.addSupportPeriod(TODAY.plusDays(30));
		// Ending today already counts as expired: the second notification uses the expired wording
		// rather than "will end".
		n.addSupportPeriod(TODAY);
		assertEquals("Your support period ends on 2027-01-11", n.getNotifications().get(0).getTitle());
		assertEquals("You may continue to use Talvatra, just your support period will end.\n\nTo extend your support, please purchase an update license and upgrade to the latest Talvatra version.\n\n"
				+ "Purchase Update   |   Remind me tomorrow   |   Don't show again", render(n.getNotifications().get(0)));
		assertTrue(render(n.getNotifications().get(1)).startsWith("You may continue to use Talvatra, just your support period expired."));
	}

	@Test
	void postponedOrDisabledNotificationsStayAwayAcrossStarts() {
		ApplicationNotifications n = notifications();
		n.addSupportPeriod(TODAY.minusDays(1));
		n.addSupportPeriod(TODAY.minusDays(2));
		Notification postponed = n.getNotifications().get(0);
		// Action ids take the form "support.<end date>.postpone" or ".disable", using the end date
		// passed to addSupportPeriod.
		postponed.handleAction("support." + TODAY.minusDays(1) + ".postpone");
		n.getNotifications().get(0).handleAction("support." + TODAY.minusDays(2) + ".disable");
		assertTrue(n.getNotifications().isEmpty());

		ApplicationNotifications next = notifications();
		next.addSupportPeriod(TODAY.minusDays(1));
		next.addSupportPeriod(TODAY.minusDays(2));
		assertTrue(next.getNotifications().isEmpty());
		// One day later the postponed notification comes back but the disabled one stays away,
		// hence a single entry; WebLinks is null here.
		ApplicationNotifications tomorrow = new ApplicationNotifications(dir, null, TODAY.plusDays(1));
		tomorrow.addSupportPeriod(TODAY.minusDays(1));
		tomorrow.addSupportPeriod(TODAY.minusDays(2));
		assertEquals(1, tomorrow.getNotifications().size());
	}

	@Test
	void expiredBuildMessageRefersToTheDateInItsTitle() {
		ApplicationNotifications n = notifications();
		// Three days ahead; the title shows that date, and the body refers to it only as "that
		// date".
		n.addBuildExpiry(TODAY.plusDays(3));
		assertEquals("This build expires on 2026-12-15", n.getNotifications().get(0).getTitle());
		assertEquals("Please download a new build to continue using Talvatra after that date.", render(n.getNotifications().get(0)));
	}
}
