/*
 * Collects the notifications for this start and records which ones the user closed or postponed.
 * The constructor loads the stored state, then create adds each candidate through add, which drops
 * any whose id is marked closed or postponed past today; createControls renders what remains.
 * Closing and postponing come back through the listener methods, which remove the notification
 * and, for application-scope ones only, rewrite the state file whole. Every check uses the single
 * date taken at construction.
 */
package com.miratra.sc.application;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.Nullable;

import com.miratra.talvatra.ApplicationSettings;

import talvatra.AppLogging;
import talvatra.DebugMode;
import talvatra.LicenseManager;
import talvatra.Notification;
import talvatra.NotificationListener;
import talvatra.NotificationScope;
import talvatra.NotificationStyle;
import talvatra.SettingsContext;
import talvatra.WebLinks;

/**
 * The notifications of this start. Closing one for good or postponing it is remembered per id in
 * "notifications.properties" in the settings folder ("closed" or "until:<date>").
 */
public final class ApplicationNotifications implements NotificationListener {
	/**
	 * With the support end 30 days away, end minus 30 is today and the notice shows; at 31 days
	 * away it stays hidden.
	 */
	static final int SUPPORT_NOTICE_DAYS = 30;
	/**
	 * Same rule for the build expiry: 14 days ahead shows, 15 days ahead does not.
	 */
	static final int BUILD_NOTICE_DAYS = 14;
	private final Path stateFile;
	/**
	 * Maps an id to "closed" or "until:" plus an ISO date; it stays empty when the file is
	 * missing, so nothing is hidden.
	 */
	private final Properties state = new Properties();
	private final WebLinks links;
	private final LocalDate today;
	/**
	 * Insertion order is display order; entries leave as the user closes or postpones them.
	 */
	private final List<Notification> notifications = new ArrayList<>();

	ApplicationNotifications(Path settingsDirectory, WebLinks links, LocalDate today) {
		this.stateFile = settingsDirectory.resolve("notifications.properties");
		this.links = links;
		this.today = today;
		// A missing file is normal, and a read failure is only logged, so construction still
		// succeeds.
		if (Files.exists(stateFile)) {
			try (Reader reader = Files.newBufferedReader(stateFile, StandardCharsets.UTF_8)) {
				state.load(reader);
			} catch (IOException | IllegalArgumentException e) {
				AppLogging.getLogger("talvatra.notifications").warn("cannot read " + stateFile + ": " + e);
			}
		}
	}

	/** Creates what is due after the settings were loaded: unreadable settings files, the support period, the debug samples. */
	public static ApplicationNotifications create(Application application, ApplicationSettings settings, LicenseManager licenseManager) {
		// The date is taken once here, so every later check in this object uses the start date.
		ApplicationNotifications result = new ApplicationNotifications(application.getSettingsDirectory(), new WebLinks(settings.getGeneralSettings()), LocalDate.now());
		SettingsContext context = settings.getContext();
		result.addUnreadableSettings(context.getBackupFiles(), context.getUnreadableFileNames());
		result.addSupportPeriod(licenseManager.getSupportEnd());
		// This build carries no expiry date.
		result.addBuildExpiry(null);
		if (DebugMode.isEnabled()) {
			result.addSamples();
		}
		return result;
	}

	public List<Notification> getNotifications() {
		// A read-only view of the live list, so it reflects later closes.
		return Collections.unmodifiableList(notifications);
	}

	/** Renders each current notification into the parent (which should have a one-column GridLayout). */
	public void createControls(Composite parent) {
		// Walks a copy, so a close reported while the controls are being created cannot disturb
		// the loop.
		for (Notification notification : new ArrayList<>(notifications)) {
			notification.createControl(parent);
		}
	}

	void addUnreadableSettings(Set<Path> backupFiles, List<String> fileNames) {
		// Only unreadable file names trigger the message; backup files alone add nothing.
		if (!fileNames.isEmpty()) {
			add(new UnreadableSettingsMessage(this, "settings.unreadable", "Settings could not be read", "Some settings were reset", NotificationStyle.WARNING, NotificationScope.SESSION, true, this, backupFiles, fileNames));
		}
	}

	/** From some days before the support period ends, and after it ended. */
	void addSupportPeriod(@Nullable LocalDate supportEnd) {
		if (supportEnd == null || today.isBefore(supportEnd.minusDays(SUPPORT_NOTICE_DAYS))) {
			return;
		}
		// The end date itself already counts as expired, because isBefore is false on that day.
		boolean expired = !today.isBefore(supportEnd);
		String title = (expired ? "Your support period expired on " : "Your support period ends on ") + supportEnd;
		// The id includes the end date, so a new end date gets a new id and shows again even if
		// the old notice was closed for good.
		add(new SupportPeriodMessage(this, "support." + supportEnd, title, title, NotificationStyle.INFO, NotificationScope.APPLICATION, true, this, expired, links));
	}

	/** For a build that expires: from some days before that date on. */
	void addBuildExpiry(@Nullable LocalDate expiry) {
		if (expiry == null || today.isBefore(expiry.minusDays(BUILD_NOTICE_DAYS))) {
			return;
		}
		String title = (today.isBefore(expiry) ? "This build expires on " : "This build expired on ") + expiry;
		// Session scope, so closing it is never stored and it comes back on the next start.
		add(new ExpiredBuildMessage(this, "build.expiry." + expiry, title, title, NotificationStyle.WARNING, NotificationScope.SESSION, false, this));
	}

	void addSamples() {
		add(new LongTextMessage(this, "sample.longText", "Long text sample", "Wrapping of a long text", NotificationStyle.INFO, NotificationScope.SESSION, true, this));
		add(new NotificationSamples().createNonBreakingSpaceSample(this));
	}

	private void add(Notification notification) {
		// A missing id reads as empty, which matches neither rule.
		String value = state.getProperty(notification.getId(), "");
		try {
			// An "until:" entry hides only while today is strictly before the stored date:
			// postponing by 7 days stores today plus 7, still hidden on day 6 and shown again on
			// day 7.
			if (value.equals("closed") || value.startsWith("until:") && today.isBefore(LocalDate.parse(value.substring(6)))) {
				return;
			}
		} catch (DateTimeParseException e) {
			// a damaged entry does not hide the notification
		}
		notifications.add(notification);
	}

	@Override
	public void closed(Notification notification, boolean remember) {
		// With remember false the notification is gone only until the next start.
		notifications.remove(notification);
		if (remember) {
			remember(notification, "closed");
		}
	}

	@Override
	public void postponed(Notification notification, int days) {
		notifications.remove(notification);
		// remember ignores session-scope notifications, so postponing one of those only lasts for
		// this start.
		remember(notification, "until:" + today.plusDays(days));
	}

	private void remember(Notification notification, String value) {
		if (notification.getScope() != NotificationScope.APPLICATION) {
			return;
		}
		state.setProperty(notification.getId(), value);
		try {
			// The folder may not exist yet; the file is then rewritten with every entry, including
			// those read at start.
			Files.createDirectories(stateFile.getParent());
			try (Writer writer = Files.newBufferedWriter(stateFile, StandardCharsets.UTF_8)) {
				state.store(writer, null);
			}
		} catch (IOException e) {
			// A failed save is only logged; the decision then holds in memory for this start only.
			AppLogging.getLogger("talvatra.notifications").error("cannot save " + stateFile, e);
		}
	}
}
