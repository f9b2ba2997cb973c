/*
 * Owns all of the application's settings sections, which are created together from one settings
 * directory and saved together. The constructor builds the password store first and passes it to
 * the sections that need it. It builds each section with the container's shared context and the
 * option set, and it calls initialize only after all fields are assigned. saveSettings wraps a
 * full save between the password store's beginSave and finishSave, while saveAll writes the other
 * sections one by one. Getters return the held section objects, some of them through narrower
 * access types.
 */
package com.miratra.talvatra;

import java.io.IOException;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import com.miratra.sc.application.Application;

import talvatra.ApplicationDefaults;
import talvatra.LogSettingsAccess;
import talvatra.LogSettings;
import talvatra.BugTrackerSettingsAccess;
import talvatra.BugTrackerSettings;
import talvatra.PasswordStore;
import talvatra.CredentialStore;
import talvatra.BookmarkSettings;
import talvatra.FileStatusSettings;
import talvatra.EditorSettings;
import talvatra.TreeSettings;
import talvatra.DiffSettings;
import talvatra.HistorySettings;
import talvatra.GeneralSettings;
import talvatra.SshSettings;
import talvatra.ConnectionSettings;
import talvatra.RecentSettings;
import talvatra.ExternalToolSettings;
import talvatra.WindowSettings;
import talvatra.SettingsEnvironment;
import talvatra.AppLogging;
import talvatra.SettingsContainer;
import talvatra.SettingsView;

public final class ApplicationSettings extends SettingsContainer
{
	private final GeneralSettings generalSettings;
	private final PasswordStore passwordStore;
	private final HistorySettings historySettings;
	private final FileStatusSettings fileStatusSettings;
	private final LogSettings logSettings;
	private final ConnectionSettings connectionSettings;
	private final CredentialStore credentialStore;
	private final WindowSettings windowSettings;
	private final ExternalToolSettings externalToolSettings;
	private final DiffSettings diffSettings;
	private final BookmarkSettings bookmarkSettings;
	private final TreeSettings treeSettings;
	private final RecentSettings recentSettings;
	private final SshSettings sshSettings;
	private final BugTrackerSettings bugTrackerSettings;
	private final EditorSettings editorSettings;

	public ApplicationSettings(@NotNull final Application application, @NotNull final Set options)
	{
		super();
		// Switches on the SettingsEnvironment flag before any section is created.
		SettingsEnvironment.setActive(true);
		final Path directory = application.getSettingsDirectory();
		// The password store is created first, in a "passwords" entry under the settings
		// directory, because connection settings, the credential store and the bug tracker
		// settings all receive it.
		this.passwordStore = CredentialStore.createPasswordStore(directory.resolve("passwords"), application, options);
		this.generalSettings = GeneralSettings.create(directory, this.context, options);
		this.historySettings = HistorySettings.create(directory, this.context, options);
		// History settings must exist before file status settings are built, because they are
		// passed in as an argument.
		this.fileStatusSettings = FileStatusSettings.create(directory, this.context, options, this.historySettings);
		this.logSettings = LogSettings.create(directory, this.context, options);
		this.connectionSettings = ConnectionSettings.create(directory, this.context, options, application, this.passwordStore);
		this.windowSettings = WindowSettings.create(directory, this.context, options);
		this.externalToolSettings = ExternalToolSettings.create(directory, this.context, options);
		this.credentialStore = CredentialStore.create(directory, this.context, options, this.passwordStore);
		this.diffSettings = DiffSettings.create(directory, this.context, options);
		this.bookmarkSettings = BookmarkSettings.create(directory, this.context, options);
		this.treeSettings = TreeSettings.create(directory, this.context, options);
		this.recentSettings = RecentSettings.create(directory, this.context, options);
		this.sshSettings = SshSettings.create(directory, this.context, options);
		// Unlike the other sections, bug tracker settings get a file path, bugtracker.yml, plus a
		// second name string, instead of the bare directory.
		this.bugTrackerSettings = BugTrackerSettings.create(directory.resolve("bugtracker.yml"), "bug-tracker.xml", this.context, this.passwordStore, options);
		this.editorSettings = EditorSettings.create(directory, this.context, options, application);
		// initialize runs last, after every final field has been set.
		this.initialize();
	}

	@Override
	protected void saveAll(final boolean canWriteIni)
	{
		this.generalSettings.save(canWriteIni);
		this.bugTrackerSettings.save(canWriteIni);
		this.fileStatusSettings.save(canWriteIni);
		this.historySettings.save(canWriteIni);
		this.logSettings.save(canWriteIni);
		this.connectionSettings.save(canWriteIni);
		this.windowSettings.save(canWriteIni);
		this.externalToolSettings.save(canWriteIni);
		this.credentialStore.save(canWriteIni);
		this.diffSettings.save(canWriteIni);
		this.bookmarkSettings.save(canWriteIni);
		this.editorSettings.save(canWriteIni);
		this.treeSettings.save(canWriteIni);
		this.recentSettings.save(canWriteIni);
		this.sshSettings.save(canWriteIni);
	}

	public void applyDefaults(@NotNull final ApplicationDefaults defaults)
	{
		this.bookmarkSettings.applyDefaults(defaults);
		this.windowSettings.applyDefaults(defaults);
		this.recentSettings.applyDefaults(defaults);
	}

	public GeneralSettings getGeneralSettings()
	{
		return this.generalSettings;
	}

	public FileStatusSettings getFileStatusSettings()
	{
		return this.fileStatusSettings;
	}

	public HistorySettings getHistorySettings()
	{
		return this.historySettings;
	}

	public LogSettingsAccess getLogSettings()
	{
		return this.logSettings;
	}

	public PasswordStore getPasswordStore()
	{
		return this.passwordStore;
	}

	public ConnectionSettings getConnectionSettings()
	{
		return this.connectionSettings;
	}

	public ExternalToolSettings getExternalToolSettings()
	{
		return this.externalToolSettings;
	}

	public WindowSettings getWindowSettings()
	{
		return this.windowSettings;
	}

	public CredentialStore getCredentialStore()
	{
		return this.credentialStore;
	}

	public DiffSettings getDiffSettings()
	{
		return this.diffSettings;
	}

	public BookmarkSettings getBookmarkSettings()
	{
		return this.bookmarkSettings;
	}

	public TreeSettings getTreeSettings()
	{
		return this.treeSettings;
	}

	public RecentSettings getRecentSettings()
	{
		return this.recentSettings;
	}

	public SshSettings getSshSettings()
	{
		return this.sshSettings;
	}

	public BugTrackerSettingsAccess getBugTrackerSettings()
	{
		return this.bugTrackerSettings;
	}

	public EditorSettings getEditorSettings()
	{
		return this.editorSettings;
	}

	public SettingsView getSettingsView()
	{
		return new SettingsView(this.diffSettings);
	}

	public void saveSettings()
	{
		// IOException and GeneralSecurityException are checked exceptions and saveAll declares
		// neither, so here they can only come from beginSave or finishSave. If beginSave fails,
		// nothing is saved; if finishSave fails, the sections have already been written. In both
		// cases the error is only logged, and the caller gets no signal.
		try
		{
			this.passwordStore.beginSave();
			this.saveAll(true);
			this.passwordStore.finishSave();
		}
		catch(IOException | GeneralSecurityException e)
		{
			AppLogging.getLogger("talvatra.settings").error("failed to save settings", e);
		}
	}
}
