/*
 * Assembles the application's user actions at startup and makes them available by key. The
 * constructor pulls services and models from AppContext and ServiceRegistry and builds shared
 * helpers from them, such as the status cache, change tracker, remote client, icon cache and hook
 * manager. It combines operations with handlers into composite actions, then hands each action to
 * register, which puts it into the ActionBinding passed in. Debug mode, the restricted edition,
 * secure-storage support and explorer support decide whether some keys are bound at all. Once
 * construction is done, lookup, getEntries and getProvider only read from the binding and the
 * stored EntriesAction.
 */
package com.miratra.talvatra;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import talvatra.Capabilities;
import talvatra.Session;
import talvatra.ToolsDebugAction;
import talvatra.ShortcutAction;
import talvatra.CapabilityFilter;
import talvatra.EmptyAction;
import talvatra.RegisterAction;
import talvatra.ManualAction;
import talvatra.MessagesAction;
import talvatra.LockAction;
import talvatra.DiffOperation;
import talvatra.Diagnostics;
import talvatra.CopyRevisionAction;
import talvatra.SelectAllAction;
import talvatra.CopyPathAction;
import talvatra.RefreshAction;
import talvatra.CopyNameAction;
import talvatra.UnlockAction;
import talvatra.MergeAction;
import talvatra.RevertAction;
import talvatra.ExpandAction;
import talvatra.ResolveAction;
import talvatra.OpenWorkspaceAction;
import talvatra.RemoteStateAction;
import talvatra.DebugOperation;
import talvatra.UpdateToRevisionAction;
import talvatra.UpdateSelectionAction;
import talvatra.MergeFromAction;
import talvatra.RemoteOperations;
import talvatra.IntegrateAction;
import talvatra.ChangeTracker;
import talvatra.EntriesAction;
import talvatra.MoveAction;
import talvatra.HistoryAction;
import talvatra.DeletePropertyAction;
import talvatra.SetPropertyAction;
import talvatra.PropertiesAction;
import talvatra.RemoveAction;
import talvatra.ProjectSettingsAction;
import talvatra.ViewOptionsAction;
import talvatra.OpenProjectAction;
import talvatra.ManageProjectsAction;
import talvatra.ResourceManager;
import talvatra.ProjectIconAction;
import talvatra.RenameProjectAction;
import talvatra.Bookmarks;
import talvatra.StatusCache;
import talvatra.TransactionsAction;
import talvatra.BookmarkAction;
import talvatra.OpenTerminalAction;
import talvatra.RunHookAction;
import talvatra.HookManager;
import talvatra.SelectColumnsAction;
import talvatra.FilterAction;
import talvatra.MarkResolvedAction;
import talvatra.ClearAction;
import talvatra.CleanupAction;
import talvatra.AddAction;
import talvatra.ConflictSolverAction;
import talvatra.RenameAction;
import talvatra.OpenAction;
import talvatra.EditAction;
import talvatra.IgnoreAction;
import talvatra.CommitOperation;
import talvatra.RemoteClient;
import talvatra.CheckoutHandler;
import talvatra.LogHandler;
import talvatra.FindPreviousAction;
import talvatra.ClearFilterAction;
import talvatra.DiffHandler;
import talvatra.Shortcuts;
import talvatra.ShortcutHandler;
import talvatra.ToolbarToggleAction;
import talvatra.CommitHandler;
import talvatra.FindNextAction;
import talvatra.TagAction;
import talvatra.SwitchAction;
import talvatra.ChangeEventBus;
import talvatra.ShowChangesAction;
import talvatra.BranchAction;
import talvatra.CompareRevisionsAction;
import talvatra.AnnotateAction;
import talvatra.BlameAction;
import talvatra.RevisionGraphAction;
import talvatra.CheckoutOperation;
import talvatra.CompareWithBaseAction;
import talvatra.RunCommandAction;
import talvatra.CommandRunner;
import talvatra.CopyUrlAction;
import talvatra.LogRangeAction;
import talvatra.MoveToChangelistAction;
import talvatra.RemoveChangelistAction;
import talvatra.ShelveAction;
import talvatra.ExternalMergeAction;
import talvatra.ExternalDiffAction;
import talvatra.ExportAction;
import talvatra.ChangelistAction;
import talvatra.IconCache;
import talvatra.UnshelveAction;
import talvatra.LogOperation;
import talvatra.ApplyPatchAction;
import talvatra.ExportPatchAction;
import talvatra.PatchAction;
import talvatra.RelocateAction;
import talvatra.RepositoryBrowser;
import talvatra.UpgradeAction;
import talvatra.PatchFromClipboardAction;
import talvatra.ViewOperation;
import talvatra.CompareOperation;
import talvatra.ReviewOperation;
import talvatra.WindowOperation;
import talvatra.ToolOperation;
import talvatra.NavigateOperation;
import talvatra.OpenRepositoryBrowserAction;
import talvatra.RepositoryModel;
import talvatra.PathResolver;
import talvatra.ChangePasswordAction;
import talvatra.PasswordStore;
import talvatra.MasterPasswordAction;
import talvatra.CommitDialogHandler;
import talvatra.AboutHandler;
import talvatra.SvnSettings;
import talvatra.UpdateHandler;
import talvatra.DebugHandler;
import talvatra.Icons;
import talvatra.IconHandler;
import talvatra.RepositoryView;
import talvatra.ClearLogCacheAction;
import talvatra.WorkingCopyFormatAction;
import talvatra.SvnSettingsAction;
import talvatra.SettingsView;
import talvatra.MainWindow;
import talvatra.UiSupport;
import talvatra.ExternalToolSettings;
import talvatra.CheckForUpdatesAction;
import talvatra.CloseWorkspaceAction;
import talvatra.AddToWorkspaceAction;
import talvatra.ImportAction;
import talvatra.WorkspaceFileActions;
import talvatra.PreferencesActions;
import talvatra.HandlerFactory;
import talvatra.NewProjectAction;
import talvatra.Workspace;
import talvatra.SearchAction;
import talvatra.Toolkit;
import talvatra.AboutOperation;
import talvatra.CloseProjectAction;
import talvatra.SelectionSource;
import talvatra.DebugMode;
import talvatra.Edition;
import talvatra.LogCache;
import talvatra.ContextKeys;
import talvatra.UiAction;
import talvatra.ActionKey;
import talvatra.KeyBindings;
import talvatra.HelpAction;
import talvatra.ActionBinding;
import talvatra.Configuration;
import talvatra.SvnClient;
import talvatra.ConnectionSettingsAction;
import talvatra.MessageReporter;
import talvatra.FileStatusProvider;
import talvatra.MessageService;
import talvatra.MemoryInfoAction;
import talvatra.DumpStateAction;
import talvatra.DumpThreadsAction;
import talvatra.UiInspectorAction;
import talvatra.ThrowExceptionAction;
import talvatra.GarbageCollectAction;
import talvatra.ToolsResetAction;

/**
 * Builds every UI action once and binds each to its key in the shared ActionBinding. The
 * constructor does all the work; after it returns, the registry only reads from the binding. Every
 * registration goes through register, so each key is bound with the same menu titles and never to
 * null.
 */
final class ActionRegistry {
	/**
	 * Titles taken from MenuSupport once, in the constructor, and passed along with every
	 * binding.put. The fully qualified type is needed because talvatra.ActionRegistry has the same
	 * simple name as this class.
	 */
	private final talvatra.ActionRegistry menuTitles;
	/**
	 * Shared binding supplied by the caller rather than created here. The preferences calls also
	 * write into it, so lookup and getEntries see those entries as well as the ones added through
	 * register.
	 */
	private final ActionBinding binding;
	/**
	 * The only action kept in a field. It is assigned once in the constructor and bound under
	 * ENTRIES, so getProvider and lookup(ENTRIES) refer to the same instance.
	 */
	private final EntriesAction entries;

	/**
	 * The binding is stored before anything else because register reads binding, and menuTitles must
	 * be set before the first register call as well. Both fields are assigned above the first
	 * registration, and reordering them below it would pass null to register.
	 */
	public ActionRegistry(@NotNull AppContext context, MainWindow host, SelectionSource actionSource, CommandRunner commands, ActionEnvironment env, ActionBinding binding,
	                      @NotNull ServiceRegistry services, HandlerFactory factories,
	                      PreferencesActions preferences, @NotNull MenuSupport menus,
	                      ResourceManager resources, ChangeEventBus eventBus, @NotNull ActionGroups groups,
	                      Comparator comparator) {
		this.binding = binding;
		this.menuTitles = menus.getMenuTitles();

		// The SWT display feeds the view, compare, navigate, review, tool and window operations,
		// their Shortcuts and Icons factories, and the toolbar toggle.
		final Display display = context.getApplication().getDisplay();
		final Session session = services.getSession();
		final Capabilities capabilities = session.getCapabilities();
		// One filter built from the session's capabilities is shared by NewProjectAction,
		// ProjectIconAction, CloseProjectAction and ViewOptionsAction.
		final CapabilityFilter capabilityFilter = new CapabilityFilter(capabilities);
		final RepositoryModel repository = context.getRepositoryModel();
		final Configuration config = repository.getConfiguration();
		// A single status cache is created for this registry and passed to every action below that
		// takes one, including OpenWorkspaceAction, EntriesAction, the property actions, switch,
		// branch and conflict solving. They therefore work from one shared cache.
		final StatusCache cache = services.createStatusCache(context, config);
		// The tracker is used only by IntegrateAction further down.
		final ChangeTracker tracker = services.createChangeTracker(context.getRepositoryView(), context.getPathResolver());
		final MessageService messages = services.getMessageService();
		final ApplicationSettings appSettings = services.getApplicationSettings();
		final SettingsView settingsView = appSettings.getSettingsView();
		final LogCache logCache = settingsView.getLogCache();
		final ExternalToolSettings externalTools = appSettings.getExternalToolSettings();
		final Bookmarks bookmarks = services.getBookmarks();
		final SvnClient svnClient = services.getSvnClient();
		final RepositoryView repoView = context.getRepositoryView();
		// The remote client is built from the same progress service, credential store and external
		// tool settings that the commit, diff and log operations receive. Its only users here are
		// the icon cache and the commit dialog handler.
		final RemoteClient remoteClient = RemoteClient.create(context, svnClient, context.getProject(), context, repoView,
				eventBus, services.getProgressService(), services, services.getCredentialStore(), externalTools);
		final IconCache iconCache = new IconCache(remoteClient, context.getUi());
		final SvnSettings svnSettings = services.getSvnSettings();
		// The hook manager is consumed only by RunHookAction.
		final HookManager hooks = new HookManager(context, context.getFileSystem(), svnSettings, settingsView, repoView, messages);
		final Workspace workspace = context.getWorkspace();
		final FileStatusProvider fileStatus = workspace.getFileStatus();
		// Built here, before most other actions, but only bound later under OPEN_WORKSPACE.
		// Construction order and registration order are independent.
		final OpenWorkspaceAction openWorkspaceAction = new OpenWorkspaceAction(env, repoView, cache, repository, workspace);

		// Created through the factory and kept in the field so getProvider can return it without a
		// lookup. It is bound under ENTRIES along with the other workspace actions.
		entries = EntriesAction.create(env, cache, repository, workspace);

		final Toolkit toolkit = context.getToolkit();
		final UiSupport ui = context.getUi();
		final RemoteOperations remoteOps = new RemoteOperations(env, context, repoView, repository);
		final KeyBindings keyBindings = toolkit.getKeyBindings();
		final PathResolver resolver = context.getPathResolver();
		// Each composite action pairs one operation with its handlers, the environment and the
		// action context. The withHandlers form also takes the factory context, and the
		// withHandler form takes a single handler. Update puts the key bindings where the other
		// withHandlers calls put a second handler.
		final CompositeAction updateAction = CompositeAction.withHandlers(remoteOps,
				keyBindings,
				UpdateHandler.create(factories.getFactoryContext(),
						config, resolver, svnClient, messages),
				env, toolkit.getActionContext(), factories.getFactoryContext());
		// Commit is the only composite that gets both an activation handler (CommitHandler) and a
		// dialog handler (CommitDialogHandler). The dialog handler works through the remote client
		// built above.
		final CompositeAction commitAction = CompositeAction.withHandlers(new CommitOperation(env, context, repoView, eventBus, repository, services.getProgressService(), services, services.getCredentialStore(), externalTools),
				CommitHandler.create(true, toolkit.getActionContext(), toolkit.getSelectionProvider(), config),
				CommitDialogHandler.create(factories.getFactoryContext(), remoteClient,
						config), env, toolkit.getActionContext(), factories.getFactoryContext());
		// Diff, log and checkout each pair one operation with a single handler that reads the
		// toolkit's selection provider and the configuration.
		final CompositeAction diffAction = CompositeAction.withHandler(new DiffOperation(env, context, repoView, eventBus, repository, services.getProgressService(), services, services.getCredentialStore(), externalTools),
				DiffHandler.create(toolkit.getActionContext(), toolkit.getSelectionProvider(), config), env, toolkit.getActionContext());
		final CompositeAction logAction = CompositeAction.withHandler(LogOperation.create(env, context, repoView, eventBus, repository, services.getProgressService(), services, services.getCredentialStore(), externalTools),
				LogHandler.create(true, toolkit.getActionContext(), toolkit.getSelectionProvider(), config), env, toolkit.getActionContext());
		final CompositeAction checkoutAction = CompositeAction.withHandler(new CheckoutOperation(env, context, repoView, repository, services.getProgressService()),
				CheckoutHandler.create(toolkit.getActionContext(), toolkit.getSelectionProvider(), config), env, toolkit.getActionContext());
		// The view, compare, navigate, review, tool and window composites all have the same shape:
		// an operation created from env, repository and display, a ShortcutHandler over the
		// matching Shortcuts set, and an IconHandler over an Icons set. They are bound together
		// further down.
		final CompositeAction viewAction = CompositeAction.withHandlers(ViewOperation.create(env, repository, display),
				ShortcutHandler.create(Shortcuts.forView(display), toolkit.getActionContext()),
				IconHandler.create(Icons.view(display),
						factories.getFactoryContext()), env, toolkit.getActionContext(), factories.getFactoryContext());
		final CompositeAction compareAction = CompositeAction.withHandlers(CompareOperation.create(env, repository, display),
				ShortcutHandler.create(Shortcuts.forCompare(display), toolkit.getActionContext()), IconHandler.create(Icons.compare(display),
						factories.getFactoryContext()), env, toolkit.getActionContext(), factories.getFactoryContext());
		final CompositeAction navigateAction = CompositeAction.withHandlers(NavigateOperation.create(env, repository, display),
				ShortcutHandler.create(Shortcuts.forNavigate(display), toolkit.getActionContext()), IconHandler.create(Icons.navigate(display),
						factories.getFactoryContext()), env, toolkit.getActionContext(), factories.getFactoryContext());
		final CompositeAction reviewAction = CompositeAction.withHandlers(ReviewOperation.create(env, repository, display),
				ShortcutHandler.create(Shortcuts.forReview(display), toolkit.getActionContext()), IconHandler.create(Icons.navigate(display),
						factories.getFactoryContext()), env, toolkit.getActionContext(), factories.getFactoryContext());
		final CompositeAction toolAction = CompositeAction.withHandlers(ToolOperation.create(env, repository, display),
				ShortcutHandler.create(Shortcuts.forTool(display), toolkit.getActionContext()), IconHandler.create(Icons.tool(display),
						factories.getFactoryContext()), env, toolkit.getActionContext(), factories.getFactoryContext());
		final CompositeAction windowAction = CompositeAction.withHandlers(WindowOperation.create(env, repository, display),
				ShortcutHandler.create(Shortcuts.forWindow(display), toolkit.getActionContext()), IconHandler.create(Icons.window(display),
						factories.getFactoryContext()), env, toolkit.getActionContext(), factories.getFactoryContext());
		// The about action is built without the environment argument, although AboutOperation
		// itself still receives env.
		final CompositeAction aboutAction = CompositeAction.withoutEnvironment(AboutOperation.create(toolkit.getActionContext(), context, env, context.getRepositoryModel()),
				AboutHandler.create(factories.getFactoryContext(), context, context), toolkit.getActionContext(), factories.getFactoryContext());
		// The debug composite is bound under DEBUG with no DebugMode check, unlike the DEBUG_*
		// diagnostic keys below.
		final CompositeAction debugAction = CompositeAction.withFactoryHandler(new DebugOperation(env, context, repoView, repository),
				DebugHandler.create(factories.getFactoryContext(), context, repoView, svnClient, config), env, factories.getFactoryContext());

		// Registration can begin here because binding and menuTitles are both already set.
		// Register reads both of them.
		register(ActionKeys.REFRESH, RefreshAction.create(env, repository));
		register(ActionKeys.REVERT, RevertAction.create(env, repoView, repoView, repository, eventBus));
		register(ActionKeys.EXPAND_ALL, ExpandAction.expandAll(env, repository));
		register(ActionKeys.COLLAPSE_ALL, ExpandAction.collapseAll(env, repository));
		register(ActionKeys.RESOLVE, ResolveAction.create(env, repoView, repoView, eventBus, repository));

		// The four basic diagnostic actions are bound only when debug mode is enabled. The four
		// under EXTENDED additionally need that flag, so with debug mode off, none of the eight
		// DEBUG_* keys is bound and lookup gets whatever binding.get returns for them.
		if (DebugMode.isEnabled()) {
			register(ActionKeys.DEBUG_EXCEPTION, new ThrowExceptionAction());
			register(ActionKeys.DEBUG_THREADS, new DumpThreadsAction(Diagnostics.getLogger()));
			register(ActionKeys.DEBUG_STATE, new DumpStateAction(services.getDiagnosticsService(), Diagnostics.getLogger(), config));
			register(ActionKeys.DEBUG_GC, new GarbageCollectAction());
			if (DebugMode.EXTENDED) {
				// Both tool debug actions read the same tool configuration through appSettings
				// rather than the externalTools local, which comes from the same settings getter.
				register(ActionKeys.DEBUG_TOOLS, new ToolsDebugAction(appSettings.getExternalToolSettings().getToolConfiguration()));
				register(ActionKeys.DEBUG_TOOLS_RESET, new ToolsResetAction(appSettings.getExternalToolSettings().getToolConfiguration()));
				register(ActionKeys.DEBUG_MEMORY, new MemoryInfoAction());
				register(ActionKeys.DEBUG_UI, new UiInspectorAction(ui));
			}
		}
		// The reset action comes ready-made from the handler factory rather than being constructed
		// here.
		register(ActionKeys.RESET, factories.getResetAction());

		register(ActionKeys.CLEAR_LOG_CACHE, new ClearLogCacheAction(services, logCache, config));
		// ShortcutAction is given the same binding this registry fills, plus the menu action
		// lookup. It is keyed by its own ShortcutAction.KEY rather than an ActionKeys constant.
		register(ShortcutAction.KEY, new ShortcutAction(binding, menus.getActionLookup(), logCache, config));

		register(ActionKeys.VIEW, viewAction);
		register(ActionKeys.COMPARE, compareAction);
		register(ActionKeys.NAVIGATE, navigateAction);
		register(ActionKeys.REVIEW, reviewAction);
		register(ActionKeys.TOOL, toolAction);
		register(ActionKeys.WINDOW, windowAction);
		register(ActionKeys.TOGGLE_TOOLBAR, ToolbarToggleAction.create(toolkit.getActionContext(), display));
		register(ActionKeys.HELP, new HelpAction(context.getDocumentation().getIndex()));
		register(ActionKeys.CHECKOUT, checkoutAction);
		// The restricted edition skips CHECK_UPDATES here, REGISTER and SUPPORT_REPORT below, and
		// the connection settings key. Each check calls Edition.isRestricted separately.
		if (!Edition.isRestricted()) {
			register(ActionKeys.CHECK_UPDATES, new CheckForUpdatesAction(services, context.getMainFrame()));
		}
		register(ActionKeys.WORKSPACE_ADD, AddToWorkspaceAction.create(env, repository, fileStatus, workspace));
		register(ActionKeys.IMPORT, ImportAction.create(env, context.getDocumentation(), repository));
		register(ActionKeys.ABOUT, aboutAction);
		register(ActionKeys.EXIT, host.getExitAction());

		// One password store serves CHANGE_PASSWORD, which is always bound, and MASTER_PASSWORD,
		// which is bound only with secure storage.
		final PasswordStore passwords = services.getPasswordStore();
		if (!Edition.isRestricted()) {
			register(ActionKeys.REGISTER, new RegisterAction(services.getLicenseManager(), context.getMainFrame()));
			register(ActionKeys.SUPPORT_REPORT, new com.miratra.sc.application.SupportReportAction(services.getDiagnosticsService(), config));
		}
		register(ActionKeys.SETTINGS, services.createSettingsAction(context.getMainFrame()));
		register(ActionKeys.PROXY_SETTINGS, services.createProxySettingsAction(context.getMainFrame()));
		register(ActionKeys.MANUAL, new ManualAction(context.getMainFrame()));
		register(ActionKeys.MESSAGES, new MessagesAction(messages, config));
		register(ActionKeys.SVN_SETTINGS, new SvnSettingsAction(env, svnSettings, repository));
		register(ActionKeys.CHANGE_PASSWORD, new ChangePasswordAction(passwords, config));
		// Without secure storage in the session capabilities, MASTER_PASSWORD stays unbound, so
		// lookup for it does not return an EmptyAction.
		if (capabilities.hasSecureStorage()) {
			register(ActionKeys.MASTER_PASSWORD, new MasterPasswordAction(session, config, passwords));
		}

		register(ActionKeys.ADD, new AddAction(env, repository));
		// The open and edit actions take their command and editor from the external tool settings.
		// Edit also receives the workspace file status.
		register(ActionKeys.OPEN, new OpenAction(env, externalTools.getOpenerSettings().getCommand(), repository));
		register(ActionKeys.CLEANUP, new CleanupAction(env, repository, services.getProgressService()));
		register(ActionKeys.EDIT, new EditAction(env, fileStatus, externalTools.getEditorSettings().getEditor(), repository));
		register(ActionKeys.IGNORE, new IgnoreAction(env, repository));
		register(ActionKeys.LOCK, new LockAction(env, repository));
		register(ActionKeys.MERGE, new MergeAction(env, context, repoView, config, eventBus, context.getDocumentation(), svnClient, resolver, context, comparator, repository));
		register(ActionKeys.UNLOCK, new UnlockAction(env, repository));
		register(ActionKeys.REMOVE, RemoveAction.create(env, repository));
		// The leading true here and false under BLAME_REVISION are the only difference between the
		// two blame registrations.
		register(ActionKeys.BLAME, BlameAction.create(true, env, repository, logCache));
		register(ActionKeys.PROPERTIES, new PropertiesAction(env, cache, repository));
		register(ActionKeys.SET_PROPERTY, new SetPropertyAction(env, cache, eventBus, repository));
		register(ActionKeys.DELETE_PROPERTY, new DeletePropertyAction(env, cache, eventBus, repository));
		register(ActionKeys.MOVE, new MoveAction(env, repository));
		register(ActionKeys.RENAME, RenameAction.create(env, services.getExtensions().getPatchSettings().getFormat(), repository));
		// Switch gets repoView in three argument positions and both the current capabilities and
		// the command runner. Those arguments are passed exactly as the constructor expects them.
		register(ActionKeys.SWITCH, new SwitchAction(env, svnClient, repoView, cache, eventBus, context.getPathResolver(), services.getSvnSettings(), repoView, repoView, iconCache, repository, workspace, commands, capabilities));
		register(ActionKeys.BRANCH, new BranchAction(env, context, repoView, repoView, cache, eventBus, resolver, repoView, services.getExtensions().getPatchSettings().getFormat(), iconCache, repository));
		register(ActionKeys.BLAME_REVISION, BlameAction.create(false, env, repository, logCache));
		register(ActionKeys.ANNOTATE, AnnotateAction.create(env, repository, repoView));
		register(ActionKeys.EXPORT, new ExportAction(env, repoView, context.getFileSystem(), repository));
		register(ActionKeys.CHANGELIST, new ChangelistAction(env, repository));
		register(ActionKeys.MOVE_TO_CHANGELIST, new MoveToChangelistAction(env, repository));
		register(ActionKeys.REVISION_GRAPH, new RevisionGraphAction(env, logCache, repository));
		register(ActionKeys.REMOVE_CHANGELIST, RemoveChangelistAction.create(env, repository));
		register(ActionKeys.SHELVE, new ShelveAction(env, repoView, repository));
		register(ActionKeys.UNSHELVE, new UnshelveAction(env, repository));
		register(ActionKeys.TAG, new TagAction(env, repository));
		register(ActionKeys.PATCH, PatchAction.create(env, repoView, ui, context, resolver, context.getApplication(), messages, repository));
		// ApplyPatchAction gets its titles by calling menus.getMenuTitles() again rather than from
		// the menuTitles field.
		register(ActionKeys.APPLY_PATCH, new ApplyPatchAction(env, repoView, cache, eventBus, repoView, repository, menus.getMenuTitles()));
		// One browser instance backs two keys. It is passed into OpenRepositoryBrowserAction and
		// also bound itself under REPOSITORY_BROWSER, so both keys act on the same browser state.
		final RepositoryBrowser repositoryBrowser = new RepositoryBrowser(env, repoView, logCache, repository);
		register(ActionKeys.OPEN_REPOSITORY_BROWSER, new OpenRepositoryBrowserAction(repositoryBrowser, env, repoView, eventBus, repository, capabilities));
		register(ActionKeys.REPOSITORY_BROWSER, repositoryBrowser);
		register(ActionKeys.RELOCATE, new RelocateAction(env, repository));
		register(ActionKeys.UPGRADE, new UpgradeAction(env, repository));

		// These four calls receive the binding and menu titles directly and add their own entries.
		// They do not go through register, so its null-to-EmptyAction replacement is not part of
		// their path. Only the preferences action itself is bound through register afterwards.
		preferences.registerGeneral(binding, menuTitles);
		// The compact-changes option is bound under the literal name project.compactChanges, taken
		// from the settings view.
		preferences.registerOption("project.compactChanges", settingsView.getCompactChangesOption(), binding, menuTitles);
		preferences.registerShortcuts(binding, menuTitles);
		preferences.registerConfigured(config, binding, menuTitles);
		register(ActionKeys.PREFERENCES, preferences.getPreferencesAction());

		register(ActionKeys.COPY_NAME, new CopyNameAction(env, repository));
		register(ActionKeys.COPY_PATH, new CopyPathAction(env, repository));
		register(ActionKeys.COPY_URL, new CopyUrlAction(env, repoView, repository));
		register(ActionKeys.COPY_REVISION, new CopyRevisionAction(env, context, repository));
		register(ActionKeys.SELECT_ALL, new SelectAllAction(env, repository));
		register(ActionKeys.CONFLICT_SOLVER, new ConflictSolverAction(env, cache, eventBus, repoView, repository));
		register(ActionKeys.MARK_RESOLVED, new MarkResolvedAction(env, repoView, repository));
		register(ActionKeys.CLEAR, new ClearAction(env, repository));
		register(ActionKeys.SHOW_CHANGES, new ShowChangesAction(env, repository));
		register(ActionKeys.LOG_RANGE, new LogRangeAction(env, repoView, repoView, logCache, repository));

		// Binds the instance created near the top of the constructor.
		register(ActionKeys.OPEN_WORKSPACE, openWorkspaceAction);
		register(ActionKeys.CLOSE_WORKSPACE, new CloseWorkspaceAction(env, context, workspace));
		register(ActionKeys.ENTRIES, entries);
		// The project actions share the project manager from services and, where they take one,
		// the capability filter built from the session.
		register(ActionKeys.NEW_PROJECT, new NewProjectAction(services.getProjectManager(), capabilityFilter, config));
		register(ActionKeys.OPEN_PROJECT, new OpenProjectAction(env, workspace, commands));
		register(ActionKeys.MANAGE_PROJECTS, new ManageProjectsAction(env, workspace, services.getProjectLocator(), services.getProjectManager(), config));
		if (!Edition.isRestricted()) {
			// This key comes from CommonKeys rather than ActionKeys and is skipped in the
			// restricted edition.
			register(CommonKeys.CONNECTION, new ConnectionSettingsAction(svnClient));
		}
		register(ActionKeys.PROJECT_SETTINGS, new ProjectSettingsAction(resources.getImageRegistry(), services.getProjectManager(), config));
		register(ActionKeys.WC_FORMAT, new WorkingCopyFormatAction(svnSettings, context, services.getMessageService(), config, context));
		register(ActionKeys.BOOKMARKS, new BookmarkAction(env, cache, repository, workspace, config, bookmarks, messages));
		register(ActionKeys.PROJECT_ICON, new ProjectIconAction(resources, env, capabilityFilter, config));
		register(ActionKeys.RENAME_PROJECT, new RenameProjectAction(env, workspace, services.getProjectManager(), commands));
		// CloseProjectAction receives the workspace itself, its selection, and the workspace
		// again, along with the log cache and the action source given to the constructor.
		register(ActionKeys.CLOSE_PROJECT, new CloseProjectAction(env, actionSource, services.getProjectManager(), capabilityFilter, commands, workspace, workspace.getSelection(), workspace, logCache));

		// The composite actions assembled at the top are bound in this block, mixed with single
		// actions that use the same repository view and event bus.
		register(ActionKeys.DIFF, diffAction);
		register(ActionKeys.DEBUG, debugAction);
		register(ActionKeys.HISTORY, HistoryAction.create(env, repoView, repository));
		register(ActionKeys.UPDATE, updateAction);
		register(ActionKeys.UPDATE_TO_REVISION, UpdateToRevisionAction.create(env, context, repoView, messages, repository));
		register(ActionKeys.UPDATE_SELECTION, UpdateSelectionAction.create(env, context, repoView, repository));
		register(ActionKeys.MERGE_FROM, new MergeFromAction(env, context, repoView, cache, eventBus, repository));
		register(ActionKeys.REFRESH_REMOTE, RemoteStateAction.create(env, context, repoView, repository));
		register(ActionKeys.INTEGRATE, IntegrateAction.create(env, repoView, repoView, tracker, cache, eventBus, repoView, repository));
		register(ActionKeys.COMPARE_WITH_BASE, new CompareWithBaseAction(env, repoView, repoView, repository));
		register(ActionKeys.COMPARE_REVISIONS, new CompareRevisionsAction(env, repoView, cache, eventBus, repoView, repository));
		register(ActionKeys.COMMIT, commitAction);
		// Wraps the message service in a new MessageReporter just for this action.
		register(ActionKeys.EXTERNAL_DIFF, ExternalDiffAction.create(env, fileStatus, context, externalTools.getEditorSettings().getEditor(), repository, new MessageReporter(services.getMessageService())));
		register(ActionKeys.EXTERNAL_MERGE, ExternalMergeAction.create(env, fileStatus, repository));
		register(ActionKeys.LOG, logAction);
		register(ActionKeys.TRANSACTIONS, TransactionsAction.create(env, services, repository));
		// The two patch export actions read the patch format from the extensions settings, the
		// same source used by rename and branch.
		register(ActionKeys.EXPORT_PATCH, ExportPatchAction.create(env, eventBus, services.getExtensions().getPatchSettings().getFormat(), repository, services.getProgressService()));
		register(ActionKeys.PATCH_FROM_CLIPBOARD, PatchFromClipboardAction.create(env, eventBus, services.getExtensions().getPatchSettings().getFormat(), repository, services.getProgressService()));
		register(ActionKeys.RUN_HOOK, RunHookAction.create(env, hooks, repository, services.getProgressService()));
		register(ActionKeys.OPEN_TERMINAL, OpenTerminalAction.create(env, context.getFileSystem(), repository));

		// The search, find, filter and column actions are driven by the toolkit's action context
		// rather than the environment alone.
		register(ActionKeys.SEARCH, SearchAction.create(toolkit.getActionContext(), toolkit, logCache, cache, context, config));
		register(ActionKeys.FIND_NEXT, FindNextAction.create(toolkit.getActionContext(), env, config));
		register(ActionKeys.FIND_PREVIOUS, FindPreviousAction.create(toolkit.getActionContext(), env, config));
		register(ActionKeys.FILTER, FilterAction.create(toolkit.getActionContext(), toolkit, services.getProgressService(), svnSettings, toolkit.getSelectionProvider(), config));
		register(ActionKeys.CLEAR_FILTER, ClearFilterAction.create(toolkit.getActionContext(), env, config));
		// The tree expand/collapse and zoom actions are taken ready-made from the toolkit.
		register(ActionKeys.EXPAND_TREE, toolkit.getExpandTreeAction());
		register(ActionKeys.COLLAPSE_TREE, toolkit.getCollapseTreeAction());
		register(ActionKeys.SELECT_COLUMNS, SelectColumnsAction.create(toolkit.getActionContext(), services.getColumnSettings(), toolkit.getTableSupport()));
		register(ActionKeys.ZOOM_IN, toolkit.getZoomInAction());
		register(ActionKeys.ZOOM_OUT, toolkit.getZoomOutAction());
		register(ActionKeys.VIEW_OPTIONS, new ViewOptionsAction(toolkit, capabilityFilter, config));

		// The contributions map is raw, so the casts are unchecked. A key that is not an ActionKey
		// or a value that is not a UiAction throws ClassCastException partway through the loop and
		// ends the constructor. The later registrations are then never made.
		final Map contributions = context.getToolkit().getContributions();
		for (final ActionKey key : (Set<ActionKey>)contributions.keySet()) {
			register(key, (UiAction)contributions.get(key));
		}

		// Explorer integration is bound only when the ContextKeys flag allows it. Console and
		// notifications are bound without such a check.
		if (ContextKeys.EXPLORER_SUPPORTED) {
			register(ContextKeys.EXPLORER, context.getExplorerAction());
		}

		register(ContextKeys.CONSOLE, context.getConsoleAction());
		register(ContextKeys.NOTIFICATIONS, context.getNotificationsAction());

		// The WorkspaceFileActions factories receive env twice, in the first and last positions.
		// Only the add-files and remove-folders variants also take the repository.
		register(ActionKeys.ADD_FILES, WorkspaceFileActions.createAddFiles(env, repository, fileStatus, workspace, env));
		register(ActionKeys.REMOVE_FILES, WorkspaceFileActions.createRemoveFiles(env, fileStatus, workspace, env));
		register(ActionKeys.ADD_FOLDERS, WorkspaceFileActions.createAddFolders(env, fileStatus, workspace, env));
		register(ActionKeys.RUN_COMMAND, new RunCommandAction(env, commands, repoView, repository));
		register(ActionKeys.REMOVE_FOLDERS, WorkspaceFileActions.createRemoveFolders(env, repository, fileStatus, workspace, env));
		register(ActionKeys.OPEN_FILES, WorkspaceFileActions.createOpenFiles(env, fileStatus, workspace, env));
		register(ActionKeys.OPEN_FOLDERS, WorkspaceFileActions.createOpenFolders(env, fileStatus, workspace, env));

		// Maximize, restore and layout reset come from the docking service and use CommonKeys.
		final DockingActions dockingActions = services.getDockingActions();

		register(CommonKeys.MAXIMIZE, dockingActions.getMaximizeAction());
		register(CommonKeys.RESTORE, dockingActions.getRestoreAction());
		register(CommonKeys.RESET_LAYOUT, dockingActions.getResetLayoutAction());

		// Toolbars and view menus are fetched from ActionGroups by name. Each name string maps to
		// one key, for example "changes" to VIEW_CHANGES.
		register(ActionKeys.TOOLBAR_MAIN, groups.toolbarFor("main"));
		register(ActionKeys.TOOLBAR_REVIEW, groups.toolbarFor("review"));
		register(ActionKeys.CUSTOMIZE_TOOLBAR, groups.customizeToolbar());
		register(ActionKeys.TOOLBAR_MENU, groups.toolbarContextMenu());
		register(ActionKeys.VIEW_CHANGES, groups.viewMenuFor("changes"));
		register(ActionKeys.VIEW_DIRECTORIES, groups.viewMenuFor("directories"));
		register(ActionKeys.VIEW_FILES, groups.viewMenuFor("files"));
		register(ActionKeys.VIEW_OUTPUT, groups.viewMenuFor("output"));
		register(ActionKeys.VIEW_TRANSACTIONS, groups.viewMenuFor("transactions"));
	}

	/**
	 * Hands out the EntriesAction built in the constructor. This is the same object bound under
	 * ENTRIES, so callers need no lookup or cast.
	 */
	public EntriesAction getProvider() {
		return entries;
	}

	/**
	 * Delegates to the shared binding. It is nullable because some keys are bound only
	 * conditionally, for example the DEBUG_* keys outside debug mode or MASTER_PASSWORD without
	 * secure storage.
	 */
	@Nullable
	public UiAction lookup(@NotNull ActionKey key) {
		return binding.get(key);
	}

	/**
	 * Returns the binding's full contents as a raw collection. That includes the entries added by
	 * the preferences calls, not only those passed through register.
	 */
	@NotNull
	public Collection getEntries() {
		return binding.getAll();
	}

	/**
	 * Binds key to value in the shared binding, passing the menu titles taken from MenuSupport so
	 * the entry can be labelled. A null value becomes an EmptyAction, so lookup returns a non-null
	 * action for every key registered here. Registering the same key twice hands both values to
	 * binding.put; which one wins depends on that method, so a later loop (such as the toolkit
	 * contributions) can collide with an earlier key.
	 */
	private void register(@NotNull ActionKey key, @Nullable UiAction value) {
		// A missing action is replaced by a placeholder so that the key stays bound.
		if (value == null) {
			value = new EmptyAction();
		}
		// The menu titles travel with every entry, so the binding can label each action at the
		// moment it is stored.
		binding.put(key, value, menuTitles);
	}
}
