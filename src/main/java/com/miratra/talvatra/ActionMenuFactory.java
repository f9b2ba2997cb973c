/*
 * Builds the application's whole menu structure once, in the constructor, and then serves it
 * through getters. Each create method makes one MenuDefinition and fills it through addMenuItem.
 * That call both registers an action id with its title in the shared ActionRegistry and places the
 * id in the menu, and the returned ActionDefinition is chained to attach contexts, toolbar buttons
 * or icons. Some menus also pass the menu and the registry to helper classes, which append their
 * own items. After all fifteen menus are added and the bar is completed, an index keyed by name is
 * derived from the bar and the registry. The three context getters query that same registry for
 * ids tagged with the directory, file or changeset context.
 */
package com.miratra.talvatra;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import talvatra.WelcomeAction;
import talvatra.ActionNameLookup;
import talvatra.LicenseTexts;
import talvatra.ChangesViewActions;
import talvatra.ComparePreviewController;
import talvatra.PreviewImages;
import talvatra.ReleaseNotesTexts;
import talvatra.KeyboardShortcutTexts;
import talvatra.AddTexts;
import talvatra.CompareWithBaseTexts;
import talvatra.CompareWithBranchTexts;
import talvatra.CompareWithClipboardTexts;
import talvatra.CompareWithHeadTexts;
import talvatra.ChangesetTexts;
import talvatra.CompareWithRepositoryTexts;
import talvatra.BranchTexts;
import talvatra.NewProjectTexts;
import talvatra.RevertTexts;
import talvatra.HistoryTexts;
import talvatra.BaseFileTexts;
import talvatra.RevisionInfoTexts;
import talvatra.RenameProjectTexts;
import talvatra.MoveTexts;
import talvatra.LockTexts;
import talvatra.CreateDirectoryTexts;
import talvatra.CheckoutTexts;
import talvatra.RepositoryBrowserTexts;
import talvatra.ProjectSettingsTexts;
import talvatra.ReviewHistoryTexts;
import talvatra.ReviewSettingsTexts;
import talvatra.TransactionsTexts;
import talvatra.TransactionsViewActions;
import talvatra.ConsoleTexts;
import talvatra.SupportTexts;
import talvatra.PropertiesTexts;
import talvatra.CompareWithFileTexts;
import talvatra.RemoteStateTexts;
import talvatra.InfoTexts;
import talvatra.CompareDirectoriesTexts;
import talvatra.RevisionGraphTexts;
import talvatra.ClipboardTexts;
import talvatra.ChangeReportTexts;
import talvatra.CommitTexts;
import talvatra.ExternalCompareTexts;
import talvatra.CleanupTexts;
import talvatra.ResolveAndLockTexts;
import talvatra.JumpTexts;
import talvatra.ExternalsTexts;
import talvatra.ViewModeTexts;
import talvatra.CompareTexts;
import talvatra.RemoveTexts;
import talvatra.PatchTexts;
import talvatra.ShowChangesTexts;
import talvatra.ReintegrateTexts;
import talvatra.AnnotateTexts;
import talvatra.LogTexts;
import talvatra.MergeTexts;
import talvatra.ConflictSolverTexts;
import talvatra.TagTexts;
import talvatra.ReviewTexts;
import talvatra.OpenTexts;
import talvatra.UpdateTexts;
import talvatra.VersionCheckTexts;
import talvatra.MaintenanceTexts;
import talvatra.RescanTexts;
import talvatra.PreferencesTexts;
import talvatra.ProjectManagerTexts;
import talvatra.SelectionTexts;
import talvatra.FileFilterTexts;
import talvatra.FindTexts;
import talvatra.ProjectTexts;
import talvatra.TransactionStateTexts;
import talvatra.SettingsTransferTexts;
import talvatra.OsInfo;
import talvatra.ViewActions;
import talvatra.ActionKey;
import talvatra.MenuBar;
import talvatra.MenuDefinition;
import talvatra.ActionDefinition;
import talvatra.ActionRegistry;
import talvatra.TextUtil;
import talvatra.ActionNameIndex;

/**
 * Holds only the finished bar, the registry and the name index, and none of them is reassigned
 * after construction; the getters return these same shared objects directly.
 */
public final class ActionMenuFactory implements MenuSupport
{
	/**
	 * The completed bar of fifteen top-level menus, holding them in the sequence the constructor
	 * adds them.
	 */
	private final MenuBar menuGroups;
	/**
	 * A raw Map returned by ActionNameIndex.create; the lookup from getActionLookup casts each
	 * value to String, so a value of any other type would raise ClassCastException when it is
	 * looked up.
	 */
	private final Map actionsByName;

	public ActionMenuFactory()
	{
		// menuTitles is declared below the constructor, but Java runs field initializers before
		// the constructor body, so the registry already exists here. The placeholder keys
		// "windows" and "tools" are the same strings later passed to addPlaceholder in the Window
		// and Tools menus.
		menuTitles.registerPlaceholder("windows", "<Window List>");
		menuTitles.registerPlaceholder("tools", "<Tools>");

		// The add calls run in a different sequence from the create methods' declarations (View
		// comes before Version Control here), and this sequence is what the bar receives. Each
		// create method registers its items in menuTitles as a side effect, so building the menus
		// also fills the registry.
		menuGroups = new MenuBar();
		menuGroups.add(createRepositoryMenu());
		menuGroups.add(createFileMenu());
		menuGroups.add(createViewMenu());
		menuGroups.add(createVersionControlMenu());
		menuGroups.add(createChangesetMenu());
		menuGroups.add(createReviewMenu());
		menuGroups.add(createNavigationMenu());
		menuGroups.add(createCompareMenu());
		menuGroups.add(createRepositoryBrowserMenu());
		menuGroups.add(createChangesMenu());
		menuGroups.add(createTransactionsMenu());
		menuGroups.add(createToolsMenu());
		menuGroups.add(createWindowMenu());
		menuGroups.add(createHelpMenu());
		menuGroups.add(createDebugMenu());
		// complete is called only after the fifteenth menu is added, and the index below reads the
		// bar in this finished state.
		menuGroups.complete();

		// Built last, once every create method and helper call has run, so it is derived from the
		// full bar and registry; the third argument is passed as null.
		actionsByName = ActionNameIndex.create(menuGroups, menuTitles, null);
	}

	/**
	 * The one registry shared by all menus: addMenuItem and the helper classes receive it, the
	 * context getters query it, and getMenuTitles exposes it directly.
	 */
	private final ActionRegistry menuTitles = new ActionRegistry();

	@NotNull
	public ActionRegistry getMenuTitles()
	{
		return menuTitles;
	}

	@NotNull
	public ActionNameLookup getActionLookup()
	{
		// The lambda reads the final map on each call instead of copying it, so every lookup sees
		// the index built in the constructor. A name that is not a key yields null under the usual
		// Map contract.
		return name -> (String)actionsByName.get(name);
	}

	/**
	 * Nullable: the registry's answer for DIRECTORY is passed through unchanged. In this class,
	 * DIRECTORY is set on the definitions whose setContexts call lists it, such as CHECK_OUT,
	 * EXPORT, UPDATE and MERGE.
	 */
	@Nullable
	public Set getDirectoryActionIds()
	{
		return menuTitles.getActionIds(ActionContext.DIRECTORY);
	}

	/**
	 * Same pass-through for CHANGESET. In this class that context is set directly on the six Open
	 * and Copy items of the File menu, on REVERT and LOG, on the five Changeset menu items, on
	 * JUMP_TO, HISTORY and REVISION_GRAPH, and on COMPARE and COMPARE_WITH_REVISION.
	 */
	@Nullable
	public Set getChangesetActionIds()
	{
		return menuTitles.getActionIds(ActionContext.CHANGESET);
	}

	/**
	 * Same pass-through for FILE. Some items carry FILE alone, for example INVERT_SELECTION,
	 * CONFLICT_SOLVER, the four version-stepping items in Navigation, the compare-with head,
	 * branch, file and clipboard items, and five of the View filters.
	 */
	@Nullable
	public Set getFileActionIds()
	{
		return menuTitles.getActionIds(ActionContext.FILE);
	}

	/**
	 * Returns the bar itself, which the constructor has already completed.
	 */
	@NotNull
	public MenuBar getMenuGroups()
	{
		return menuGroups;
	}

	/**
	 * Couples registration and placement: the id and title go into the shared registry first, and
	 * then only the id is appended to the menu, so a menu holds ids whose titles live in
	 * menuTitles. Callers chain setContexts, setToolbarButton or setIconAndTooltip on the returned
	 * definition. An item added without such a chain gets no context, icon or button from this
	 * class.
	 */
	private ActionDefinition addMenuItem(@NotNull final MenuDefinition menu, @NotNull final ActionKey id, @NotNull final String title)
	{
		final ActionDefinition item = menuTitles.register(id, title);
		menu.addAction(id);
		return item;
	}

	/**
	 * Separators split the addMenuItem calls into groups. Only CHECK_OUT and EXPORT get a context,
	 * DIRECTORY, so from this class the other project entries fall in none of the three context
	 * sets.
	 */
	private MenuDefinition createRepositoryMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getRepositoryMenuTitle());

		this.addMenuItem(menu, ActionIds.NEW_PROJECT, NewProjectTexts.getTitle());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.OPEN_PROJECT, ProjectTexts.getOpenTitle());
		this.addMenuItem(menu, ActionIds.CHECK_OUT, CheckoutTexts.getCheckOutTitle()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.IMPORT_PROJECT, ProjectTexts.getImportTitle());
		this.addMenuItem(menu, ActionIds.EXPORT, CheckoutTexts.getExportTitle()).setContexts(ActionContext.DIRECTORY);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.RENAME_PROJECT, RenameProjectTexts.getTitle());
		this.addMenuItem(menu, ActionIds.PROJECT_SETTINGS, ProjectSettingsTexts.getTitle());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.CLOSE_PROJECT, ProjectTexts.getCloseTitle());
		this.addMenuItem(menu, ActionIds.PROJECT_MANAGER, ProjectManagerTexts.getTitle());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.REPOSITORY_PROFILES, MaintenanceTexts.getRepositoryProfilesTitle());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.EXPORT_SETTINGS, SettingsTransferTexts.getExportTitle());
		this.addMenuItem(menu, ActionIds.IMPORT_SETTINGS, SettingsTransferTexts.getImportTitle());
		// On macOS the Exit item is left out, and its separator sits inside the same branch so the
		// menu does not end in a separator; EXIT comes from ApplicationActionIds instead of
		// ActionIds.
		if(!OsInfo.isMacOs())
		{
			menu.addSeparator();
			this.addMenuItem(menu, ApplicationActionIds.EXIT, MenuTexts.getExitTitle());
		}
		return menu;
	}

	/**
	 * RESCAN and FIND get an icon and a tooltip through setIconAndTooltip. This differs from the
	 * toolbar entries in other menus, which also get a short title through setToolbarButton.
	 */
	private MenuDefinition createFileMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getFileMenuTitle());

		this.addMenuItem(menu, ActionIds.RESCAN, RescanTexts.getTitle()).setIconAndTooltip(Icons.getRescanIcon(), RescanTexts.getTooltip());
		menu.addSeparator();
		// This title and the Customize label further down are written as literals instead of
		// coming from a text class; Customize passes through TextUtil.toMenuLabel first.
		this.addMenuItem(menu, ActionIds.FILE_FILTER, "File Filter");
		this.addMenuItem(menu, ActionIds.SELECT_ALL, SelectionTexts.getSelectAllTitle());
		this.addMenuItem(menu, ActionIds.INVERT_SELECTION, SelectionTexts.getInvertSelectionTitle()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.SEARCH, TransactionsTexts.getSearchTitle());
		menu.addSeparator();
		// The six Open and Copy items from here through COPY_URL all carry the same three
		// contexts, so each appears in every context set; COPY right after them has none.
		this.addMenuItem(menu, ActionIds.OPEN, OpenTexts.getOpenTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE, ActionContext.CHANGESET);
		this.addMenuItem(menu, ActionIds.OPEN_WITH, OpenTexts.getOpenWithTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE, ActionContext.CHANGESET);
		this.addMenuItem(menu, ActionIds.SHOW_IN_FILE_MANAGER, OpenTexts.getShowInFileManagerTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE, ActionContext.CHANGESET);
		this.addMenuItem(menu, ActionIds.COPY_NAME, OpenTexts.getCopyNameTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE, ActionContext.CHANGESET);
		this.addMenuItem(menu, ActionIds.COPY_PATH, OpenTexts.getCopyPathTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE, ActionContext.CHANGESET);
		this.addMenuItem(menu, ActionIds.COPY_URL, OpenTexts.getCopyUrlTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE, ActionContext.CHANGESET);
		this.addMenuItem(menu, ActionIds.COPY, ClipboardTexts.getCopyTitle());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.FIND, FindTexts.getTitle()).setIconAndTooltip(Icons.getFindIcon(), FindTexts.getTooltip());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.CUSTOMIZE, TextUtil.toMenuLabel("Customize"));
		// Preferences is skipped on macOS, and no separator is inside this branch, so on macOS
		// Customize is the last item.
		if(!OsInfo.isMacOs())
		{
			this.addMenuItem(menu, ActionIds.PREFERENCES, PreferencesTexts.getTitle());
		}
		return menu;
	}

	/**
	 * Eleven items here chain setToolbarButton (icon, short title, tooltip) before setContexts:
	 * UPDATE, MERGE, COMMIT, REVERT, ADD, REMOVE, MOVE, RESOLVE, LOCK, LOG and CREATE_PATCH.
	 * REVERT and LOG are the only ones in this menu that include CHANGESET, and SHOW_LOCKS gets no
	 * context at all.
	 */
	private MenuDefinition createVersionControlMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getVersionControlMenuTitle());

		// setToolbarButton returns an object that still offers setContexts, so the button and the
		// contexts are set in one chained statement. UPDATE takes DIRECTORY and FILE, while
		// UPDATE_TO_REVISION and SWITCH take DIRECTORY only.
		this.addMenuItem(menu, ActionIds.UPDATE, UpdateTexts.getTitle()).setToolbarButton(Icons.getUpdateIcon(), UpdateTexts.getShortTitle(), UpdateTexts.getTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.UPDATE_TO_REVISION, UpdateTexts.getUpdateToRevisionTitle()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.SWITCH, UpdateTexts.getSwitchTitle()).setContexts(ActionContext.DIRECTORY);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.MERGE, MergeTexts.getTitle()).setToolbarButton(Icons.getMergeIcon(), MergeTexts.getShortTitle(), MergeTexts.getTooltip()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.REINTEGRATE, ReintegrateTexts.getTitle()).setContexts(ActionContext.DIRECTORY);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.COMMIT, CommitTexts.getTitle()).setToolbarButton(Icons.getCommitIcon(), CommitTexts.getShortTitle(), CommitTexts.getTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.PARTIAL_COMMIT, CommitTexts.getPartialCommitTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		// CLEAN_UP is DIRECTORY only, like REINTEGRATE, REMOVE_MISSING, CREATE_DIRECTORY,
		// BREAK_LOCK, CREATE_BRANCH and CREATE_TAG in this menu.
		this.addMenuItem(menu, ActionIds.CLEAN_UP, CleanupTexts.getTitle()).setContexts(ActionContext.DIRECTORY);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.REVERT, RevertTexts.getTitle()).setToolbarButton(Icons.getRevertIcon(), RevertTexts.getShortTitle(), RevertTexts.getTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE, ActionContext.CHANGESET);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.ADD, AddTexts.getTitle()).setToolbarButton(Icons.getAddIcon(), AddTexts.getShortTitle(), AddTexts.getTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.REMOVE, RemoveTexts.getTitle()).setToolbarButton(Icons.getRemoveIcon(), RemoveTexts.getShortTitle(), RemoveTexts.getTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.REMOVE_MISSING, RemoveTexts.getRemoveMissingTitle()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.EDIT_PROPERTIES, PropertiesTexts.getEditTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.MOVE, MoveTexts.getTitle()).setToolbarButton(Icons.getMoveIcon(), MoveTexts.getShortTitle(), MoveTexts.getTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.CREATE_DIRECTORY, CreateDirectoryTexts.getTitle()).setContexts(ActionContext.DIRECTORY);
		menu.addSeparator();
		// MARK_RESOLVED and RESOLVE take DIRECTORY and FILE, while CONFLICT_SOLVER below takes
		// FILE only.
		this.addMenuItem(menu, ActionIds.MARK_RESOLVED, ResolveAndLockTexts.getMarkResolvedTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.RESOLVE, ResolveAndLockTexts.getResolveTitle()).setToolbarButton(Icons.getResolveIcon(), ResolveAndLockTexts.getResolveShortTitle(), ResolveAndLockTexts.getResolveTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.CONFLICT_SOLVER, ConflictSolverTexts.getTitle()).setContexts(ActionContext.FILE);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.LOCK, ResolveAndLockTexts.getLockTitle()).setToolbarButton(Icons.getLockIcon(), ResolveAndLockTexts.getLockShortTitle(), ResolveAndLockTexts.getLockTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.UNLOCK, LockTexts.getUnlockTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.BREAK_LOCK, LockTexts.getBreakLockTitle()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.SHOW_LOCKS, LockTexts.getShowLocksTitle());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.LOG, LogTexts.getTitle()).setToolbarButton(Icons.getLogIcon(), LogTexts.getShortTitle(), LogTexts.getTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.CHANGESET, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.SHOW_CHANGES, ShowChangesTexts.getTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.CHANGE_REPORT, ChangeReportTexts.getTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.CREATE_BRANCH, BranchTexts.getTitle()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.CREATE_TAG, TagTexts.getTitle()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.CREATE_PATCH, PatchTexts.getTitle()).setToolbarButton(Icons.getPatchIcon(), PatchTexts.getShortTitle(), PatchTexts.getTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		return menu;
	}

	/**
	 * Apart from MOVE_TO_CHANGESET, which also takes DIRECTORY and FILE, each item in this menu is
	 * tagged with CHANGESET alone.
	 */
	private MenuDefinition createChangesetMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getChangesetMenuTitle());

		this.addMenuItem(menu, ActionIds.MOVE_TO_CHANGESET, ChangesetTexts.getMoveToTitle()).setContexts(ActionContext.CHANGESET, ActionContext.DIRECTORY, ActionContext.FILE);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.EDIT_CHANGESET, ChangesetTexts.getEditTitle()).setContexts(ActionContext.CHANGESET);
		this.addMenuItem(menu, ActionIds.REMOVE_CHANGESET, ChangesetTexts.getRemoveTitle()).setContexts(ActionContext.CHANGESET);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.COMMIT_CHANGESET, ChangesetTexts.getCommitTitle()).setContexts(ActionContext.CHANGESET);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.CHANGESET_PROPERTIES, ChangesetTexts.getPropertiesTitle()).setContexts(ActionContext.CHANGESET);
		return menu;
	}

	/**
	 * The start and finish items get toolbar buttons and take DIRECTORY only; the settings and
	 * history items get no context.
	 */
	private MenuDefinition createReviewMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getReviewMenuTitle());

		this.addMenuItem(menu, ActionIds.START_REVIEW, ReviewTexts.getStartTitle()).setToolbarButton(Icons.getStartReviewIcon(), ReviewTexts.getStartShortTitle(), ReviewTexts.getStartTooltip()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.FINISH_REVIEW, ReviewTexts.getFinishTitle()).setToolbarButton(Icons.getFinishReviewIcon(), ReviewTexts.getFinishShortTitle(), ReviewTexts.getFinishTooltip()).setContexts(ActionContext.DIRECTORY);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.REVIEW_SETTINGS, ReviewSettingsTexts.getTitle());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.REVIEW_HISTORY, ReviewHistoryTexts.getTitle());
		return menu;
	}

	/**
	 * Five items here get toolbar buttons: HISTORY, REVISION_GRAPH, ANNOTATE, COMPARE_WITH_BASE
	 * and SHOW_DIRECTORY_CONTENTS. REVISION_INFO, SHOW_ALL_EXTERNALS and SHOW_PARENT_DIRECTORY get
	 * no context.
	 */
	private MenuDefinition createNavigationMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getNavigationMenuTitle());

		this.addMenuItem(menu, ActionIds.JUMP_TO, JumpTexts.getTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE, ActionContext.CHANGESET);

		this.addMenuItem(menu, ActionIds.SHOW_IN_REPOSITORY_BROWSER, RepositoryBrowserTexts.getShowInTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.HISTORY, HistoryTexts.getTitle()).setToolbarButton(Icons.getHistoryIcon(), HistoryTexts.getShortTitle(), HistoryTexts.getTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.CHANGESET, ActionContext.FILE);
		// The previous, next, first and latest version steps are all FILE only.
		this.addMenuItem(menu, ActionIds.PREVIOUS_VERSION, HistoryTexts.getPreviousVersionTitle()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.NEXT_VERSION, HistoryTexts.getNextVersionTitle()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.FIRST_VERSION, HistoryTexts.getFirstVersionTitle()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.LATEST_VERSION, HistoryTexts.getLatestVersionTitle()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.REVISION_INFO, RevisionInfoTexts.getTitle());
		menu.addSeparator();

		this.addMenuItem(menu, ActionIds.REVISION_GRAPH, RevisionGraphTexts.getTitle()).setToolbarButton(Icons.getRevisionGraphIcon(), RevisionGraphTexts.getShortTitle(), RevisionGraphTexts.getTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.CHANGESET, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.ANNOTATE, AnnotateTexts.getTitle()).setToolbarButton(Icons.getAnnotateIcon(), AnnotateTexts.getShortTitle(), AnnotateTexts.getTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.COMPARE_WITH_BASE, CompareWithBaseTexts.getTitle()).setToolbarButton(Icons.getCompareWithBaseIcon(), CompareWithBaseTexts.getShortTitle(), CompareWithBaseTexts.getTooltip()).setContexts(ActionContext.FILE);

		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.SHOW_EXTERNALS, ExternalsTexts.getShowTitle()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.SHOW_ALL_EXTERNALS, ExternalsTexts.getShowAllTitle());
		menu.addSeparator();

		this.addMenuItem(menu, ActionIds.SHOW_INFO, InfoTexts.getTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.OPEN_BASE_FILE, BaseFileTexts.getTitle()).setContexts(ActionContext.FILE);

		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.SHOW_DIRECTORY_CONTENTS, ViewModeTexts.getDirectoryContentsTitle()).setToolbarButton(Icons.getDirectoryContentsIcon(), ViewModeTexts.getDirectoryContentsShortTitle(), ViewModeTexts.getDirectoryContentsTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.SHOW_PARENT_DIRECTORY, ViewModeTexts.getParentDirectoryTitle());
		return menu;
	}

	/**
	 * FLAT_VIEW is the only toolbar button in this menu. The six file filters use
	 * setIconAndTooltip, whose result also accepts setContexts. SHOW_SUBDIRECTORY_FILES takes
	 * DIRECTORY and FILE, and the other five filters take FILE only.
	 */
	private MenuDefinition createViewMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getViewMenuTitle());

		this.addMenuItem(menu, ActionIds.FLAT_VIEW, ViewModeTexts.getFlatViewTitle()).setToolbarButton(Icons.getFlatViewIcon(), ViewModeTexts.getFlatViewShortTitle(), ViewModeTexts.getFlatViewTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.SHOW_SUBDIRECTORY_FILES, FileFilterTexts.getSubdirectoryFilesTitle()).setIconAndTooltip(Icons.getSubdirectoryFilesIcon(), FileFilterTexts.getSubdirectoryFilesTooltip()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.SHOW_UNCHANGED, FileFilterTexts.getUnchangedTitle()).setIconAndTooltip(Icons.getUnchangedFilesIcon(), FileFilterTexts.getUnchangedTooltip()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.SHOW_UNVERSIONED, FileFilterTexts.getUnversionedTitle()).setIconAndTooltip(Icons.getUnversionedFilesIcon(), FileFilterTexts.getUnversionedTooltip()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.SHOW_IGNORED, FileFilterTexts.getIgnoredTitle()).setIconAndTooltip(Icons.getIgnoredFilesIcon(), FileFilterTexts.getIgnoredTooltip()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.SHOW_REMOVED, FileFilterTexts.getRemovedTitle()).setIconAndTooltip(Icons.getRemovedFilesIcon(), FileFilterTexts.getRemovedTooltip()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.SHOW_CHANGESET_FILES, FileFilterTexts.getChangesetFilesTitle()).setIconAndTooltip(Icons.getChangesetFilesIcon(), FileFilterTexts.getChangesetFilesTooltip()).setContexts(ActionContext.FILE);
		// ViewActions is given the menu and the shared registry after the filters; this method
		// adds no separator before it.
		ViewActions.addViewItems(menu, menuTitles);
		return menu;
	}

	/**
	 * COMPARE and COMPARE_WITH_REVISION cover all three contexts. The next four compare items are
	 * FILE only, the directory, properties and repository comparisons are DIRECTORY only, and
	 * EXTERNAL_COMPARE takes both FILE and DIRECTORY.
	 */
	private MenuDefinition createCompareMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getCompareMenuTitle());

		this.addMenuItem(menu, ActionIds.COMPARE, CompareTexts.getTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE, ActionContext.CHANGESET);
		this.addMenuItem(menu, ActionIds.COMPARE_WITH_REVISION, CompareTexts.getWithRevisionTitle()).setContexts(ActionContext.FILE, ActionContext.DIRECTORY, ActionContext.CHANGESET);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.COMPARE_WITH_HEAD, CompareWithHeadTexts.getTitle()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.COMPARE_WITH_BRANCH, CompareWithBranchTexts.getTitle()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.COMPARE_WITH_FILE, CompareWithFileTexts.getTitle()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.COMPARE_WITH_CLIPBOARD, CompareWithClipboardTexts.getTitle()).setContexts(ActionContext.FILE);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.COMPARE_DIRECTORIES, CompareDirectoriesTexts.getTitle()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.COMPARE_PROPERTIES, PropertiesTexts.getCompareTitle()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.COMPARE_WITH_REPOSITORY, CompareWithRepositoryTexts.getTitle()).setContexts(ActionContext.DIRECTORY);
		this.addMenuItem(menu, ActionIds.EXTERNAL_COMPARE, ExternalCompareTexts.getTitle()).setContexts(ActionContext.FILE, ActionContext.DIRECTORY);
		return menu;
	}

	/**
	 * REFRESH_REMOTE_STATE takes DIRECTORY and FILE; the remote-changes and incoming buttons and
	 * the open and save items take FILE only.
	 */
	private MenuDefinition createRepositoryBrowserMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getRepositoryBrowserMenuTitle());

		this.addMenuItem(menu, ActionIds.REFRESH_REMOTE_STATE, RemoteStateTexts.getRefreshTitle()).setContexts(ActionContext.DIRECTORY, ActionContext.FILE);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.SHOW_REMOTE_CHANGES, RemoteStateTexts.getRemoteChangesTitle()).setToolbarButton(Icons.getRemoteChangesIcon(), RemoteStateTexts.getRemoteChangesShortTitle(), RemoteStateTexts.getRemoteChangesTooltip()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.SHOW_INCOMING, RemoteStateTexts.getIncomingTitle()).setToolbarButton(Icons.getIncomingChangesIcon(), RemoteStateTexts.getIncomingShortTitle(), RemoteStateTexts.getIncomingTooltip()).setContexts(ActionContext.FILE);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.OPEN_REMOTE_FILE, RemoteStateTexts.getOpenFileTitle()).setContexts(ActionContext.FILE);
		this.addMenuItem(menu, ActionIds.SAVE_REMOTE_FILE, RemoteStateTexts.getSaveFileTitle()).setContexts(ActionContext.FILE);
		return menu;
	}

	/**
	 * This menu's title is the literal "Changes". Apart from RELOAD, every item comes from helpers
	 * that receive the menu and the registry, and the separators between their groups are added
	 * here.
	 */
	private MenuDefinition createChangesMenu()
	{
		final MenuDefinition menu = new MenuDefinition("Changes");

		// RELOAD uses the same refresh image from PreviewImages as REFRESH_TRANSACTIONS, has a
		// literal tooltip and gets no context.
		this.addMenuItem(menu, ActionIds.RELOAD, "Reload").setIconAndTooltip(PreviewImages.getRefreshImage(), "Reload the previewed file contents.");
		menu.addSeparator();
		ComparePreviewController.registerNavigationMenu(menu, menuTitles);
		menu.addSeparator();
		ComparePreviewController.registerLineSettings(menu, menuTitles);
		menu.addSeparator();
		ComparePreviewController.registerDisplayOptions(menu, menuTitles);
		menu.addSeparator();
		ChangesViewActions.addItems(menu, menuTitles);
		return menu;
	}

	/**
	 * The title is the literal "Transactions". None of the items registered directly here get a
	 * context, so they fall outside the three context sets, and TransactionsViewActions supplies
	 * the middle group.
	 */
	private MenuDefinition createTransactionsMenu()
	{
		final MenuDefinition menu = new MenuDefinition("Transactions");

		this.addMenuItem(menu, ActionIds.REFRESH_TRANSACTIONS, TransactionsTexts.getRefreshTitle()).setIconAndTooltip(PreviewImages.getRefreshImage(), TransactionsTexts.getRefreshTooltip());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.SHOW_ALL_TRANSACTIONS, TransactionsTexts.getShowAllTitle());
		this.addMenuItem(menu, ActionIds.FILTER_TRANSACTIONS, TransactionsTexts.getFilterTitle()).setIconAndTooltip(Icons.getFilterIcon(), TransactionsTexts.getFilterTooltip());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.MARK_AS_READ, TransactionStateTexts.getMarkAsReadTitle()).setIconAndTooltip(Icons.getMarkAsReadIcon(), TransactionStateTexts.getMarkAsReadTooltip());
		this.addMenuItem(menu, ActionIds.MARK_ALL_AS_READ, TransactionStateTexts.getMarkAllAsReadTitle());
		menu.addSeparator();
		TransactionsViewActions.addItems(menu, menuTitles);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.EXPAND_ALL_TRANSACTIONS, TransactionsTexts.getExpandAllTitle());
		this.addMenuItem(menu, ActionIds.COLLAPSE_ALL_TRANSACTIONS, TransactionsTexts.getCollapseAllTitle());
		this.addMenuItem(menu, ActionIds.SHOW_TRANSACTION_DETAILS, TransactionsTexts.getDetailsTitle());
		this.addMenuItem(menu, ActionIds.COPY_TRANSACTION_MESSAGE, ClipboardTexts.getCopyMessageTitle());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.TRANSACTION_SETTINGS, TransactionStateTexts.getSettingsTitle());
		this.addMenuItem(menu, ActionIds.CLEAR_TRANSACTIONS, TransactionStateTexts.getClearTitle());
		return menu;
	}

	/**
	 * Holds only the "tools" placeholder, whose text was registered in the constructor; nothing is
	 * added through addMenuItem.
	 */
	private MenuDefinition createToolsMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getToolsMenuTitle());
		menu.addPlaceholder("tools");
		return menu;
	}

	/**
	 * NEW_WINDOW, OPEN_REPOSITORY_BROWSER and SHOW_CONSOLE use ApplicationActionIds, as EXIT does.
	 * ViewActions then adds its window items before the maximize and hide entries.
	 */
	private MenuDefinition createWindowMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getWindowMenuTitle());

		this.addMenuItem(menu, ApplicationActionIds.NEW_WINDOW, MenuTexts.getNewWindowTitle());
		this.addMenuItem(menu, ApplicationActionIds.OPEN_REPOSITORY_BROWSER, RepositoryBrowserTexts.getOpenTitle());
		this.addMenuItem(menu, ApplicationActionIds.SHOW_CONSOLE, ConsoleTexts.getTitle());
		ViewActions.addWindowItems(menu, menuTitles);
		this.addMenuItem(menu, ActionIds.MAXIMIZE_VIEW, "Maximize View");
		this.addMenuItem(menu, ActionIds.HIDE_VIEW, "Hide View");
		menu.addSeparator();
		// The view and perspective titles, short titles and tooltips are literals instead of
		// coming from a text class, and none of these items get a context.
		this.addMenuItem(menu, ActionIds.SHOW_DIRECTORIES_VIEW, "Directories");
		this.addMenuItem(menu, ActionIds.SHOW_FILES_VIEW, "Files");
		this.addMenuItem(menu, ActionIds.SHOW_OUTPUT_VIEW, "Output");
		this.addMenuItem(menu, ActionIds.SHOW_CHANGES_VIEW, "Changes");
		this.addMenuItem(menu, ActionIds.SHOW_TRANSACTIONS_VIEW, "Transactions");
		menu.addSeparator();
		// The two perspective switches are the only toolbar buttons in this menu.
		this.addMenuItem(menu, ActionIds.MAIN_PERSPECTIVE, "Main Perspective").setToolbarButton(Icons.getMainPerspectiveIcon(), "Main", "Switch to the 'Main' perspective.");
		this.addMenuItem(menu, ActionIds.REVIEW_PERSPECTIVE, "Review Perspective").setToolbarButton(Icons.getReviewPerspectiveIcon(), "Review", "Switch to 'Review' perspective.");
		menu.addSeparator();
		// The "windows" placeholder goes last, after its own separator, and uses the key
		// registered in the constructor.
		menu.addPlaceholder("windows");
		return menu;
	}

	/**
	 * The welcome item takes its id and title from WelcomeAction constants, and the About title
	 * comes from AboutTexts, named by its full package.
	 */
	private MenuDefinition createHelpMenu()
	{
		final MenuDefinition menu = new MenuDefinition(MenuTexts.getHelpMenuTitle());
		this.addMenuItem(menu, WelcomeAction.ID, WelcomeAction.TITLE);
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.HELP_TOPICS, "Help Topics");
		this.addMenuItem(menu, ActionIds.KEYBOARD_SHORTCUTS, KeyboardShortcutTexts.getTitle());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.CONTACT_SUPPORT, SupportTexts.getContactSupportTitle());
		this.addMenuItem(menu, ActionIds.REPORT_BUG, SupportTexts.getReportBugTitle());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.LOG_FILES, MaintenanceTexts.getLogFilesTitle());
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.REGISTER, LicenseTexts.getRegisterTitle());
		this.addMenuItem(menu, ActionIds.CHECK_FOR_NEW_VERSION, VersionCheckTexts.getTitle());
		// On macOS, About and Release Notes are left out, which leaves the version check as the
		// last item; no separator is inside this branch.
		if(!OsInfo.isMacOs())
		{
			this.addMenuItem(menu, ActionIds.ABOUT, com.miratra.sc.application.AboutTexts.TITLE);
			this.addMenuItem(menu, ActionIds.RELEASE_NOTES, ReleaseNotesTexts.getTitle());
		}
		return menu;
	}

	/**
	 * This menu is added to the bar on every run, with no platform check in this class. Each title
	 * is a literal, and no item gets a context, icon or toolbar button.
	 */
	private MenuDefinition createDebugMenu()
	{
		final MenuDefinition menu = new MenuDefinition("Debug");
		this.addMenuItem(menu, ActionIds.LOG_FILE_MONITOR_EVENTS, "Log File Monitor Events");
		this.addMenuItem(menu, ActionIds.CREATE_PERIODICAL_THREAD_DUMPS, "Create Periodical Thread Dumps");
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.CREATE_HEAP_DUMP, "Create Heap Dump");
		this.addMenuItem(menu, ActionIds.RUN_GC, "Run GC");
		menu.addSeparator();
		this.addMenuItem(menu, ActionIds.THROW_VISIBLE_EXCEPTION, "Throw Visible Exception");
		this.addMenuItem(menu, ActionIds.THROW_SILENT_EXCEPTION, "Throw Silent Exception");
		this.addMenuItem(menu, ActionIds.ALLOCATE_RAM, "Allocate RAM");
		this.addMenuItem(menu, ActionIds.START_ENDLESS_OPERATION, "Start Endless Operation");
		return menu;
	}
}
