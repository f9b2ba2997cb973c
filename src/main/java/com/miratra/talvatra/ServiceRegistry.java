/*
 * Holds the settings and session given at construction, plus a licence manager, docking actions
 * and extensions that are made together with the registry. The password and credential stores are
 * not held here; each call fetches them from the settings. Each remaining getter and factory
 * returns null whatever arguments it is given, so every caller of those must cope with null.
 */
package com.miratra.talvatra;

import org.eclipse.swt.widgets.Shell;

import talvatra.Bookmarks;
import talvatra.ChangeTracker;
import talvatra.Configuration;
import talvatra.CredentialStore;
import talvatra.LicenseManager;
import talvatra.MessageService;
import talvatra.PasswordStore;
import talvatra.PathResolver;
import talvatra.RepositoryView;
import talvatra.Session;
import talvatra.StatusCache;
import talvatra.SvnClient;
import talvatra.SvnSettings;
import talvatra.UiAction;

/**
 * The application's services: settings, session, licence manager, docking. The svn client, status,
 * progress, projects, messages and diagnostics are not part of this program (null).
 */
public class ServiceRegistry
{
	private final ApplicationSettings settings;
	private final Session session;
	/**
	 * Made once per registry, so getLicenseManager returns the same instance on every call; the
	 * docking actions and extensions below work the same way.
	 */
	private final LicenseManager licenseManager = new LicenseManager();
	private final DockingActions dockingActions = new DockingActions();
	private final Extensions extensions = new Extensions();

	public ServiceRegistry(ApplicationSettings settings, Session session)
	{
		this.settings = settings;
		this.session = session;
	}

	public ApplicationSettings getApplicationSettings() { return settings; }
	public Session getSession() { return session; }
	/**
	 * Delegates on each call instead of keeping a copy, so the registry holds no reference of its
	 * own to either store.
	 */
	public PasswordStore getPasswordStore() { return settings.getPasswordStore(); }
	public CredentialStore getCredentialStore() { return settings.getCredentialStore(); }
	public LicenseManager getLicenseManager() { return licenseManager; }
	public DockingActions getDockingActions() { return dockingActions; }
	public Extensions getExtensions() { return extensions; }
	/**
	 * The arguments are ignored; neither this nor createChangeTracker builds anything.
	 */
	public StatusCache createStatusCache(AppContext context, Configuration configuration) { return null; }
	public ChangeTracker createChangeTracker(RepositoryView view, PathResolver resolver) { return null; }
	public MessageService getMessageService() { return null; }
	public Bookmarks getBookmarks() { return null; }
	public SvnClient getSvnClient() { return null; }
	public SvnSettings getSvnSettings() { return null; }
	public Object getProgressService() { return null; }
	public Object getDiagnosticsService() { return null; }
	public Object getProjectManager() { return null; }
	public Object getProjectLocator() { return null; }
	public Object getColumnSettings() { return null; }
	public UiAction createSettingsAction(Shell frame) { return null; }
	public UiAction createProxySettingsAction(Shell frame) { return null; }
}
