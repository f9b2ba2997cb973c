/*
 * Builds a full ActionRegistry over a fresh SWT shell and checks several things: keys map to
 * labelled actions, actions left unset turn into EmptyAction, toolkit contributions replace built
 * actions, and debug, restricted-edition and secure-storage keys appear only under the matching
 * system properties and capabilities. The settings directory is a static temp directory shared by
 * all tests.
 */
package com.miratra.talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Set;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.miratra.sc.application.Application;

import talvatra.ActionKey;
import talvatra.Capabilities;
import talvatra.Configuration;
import talvatra.ContextKeys;
import talvatra.EmptyAction;
import talvatra.KeyBindings;
import talvatra.MainWindow;
import talvatra.PreferencesActions;
import talvatra.RepositoryModel;
import talvatra.Session;
import talvatra.Toolkit;
import talvatra.UiAction;

class ActionRegistryTest {
	static Display display;
	@TempDir
	static Path settingsDirectory;
	/**
	 * Reassigned on each registry() call so a test can check whether running Exit disposed it.
	 */
	Shell shell;
	/**
	 * The contributions map is read while the registry is built, so entries must be put before
	 * registry() is called.
	 */
	Toolkit toolkit = new Toolkit(new KeyBindings());

	@BeforeAll
	static void start() {
		display = Display.getDefault();
	}

	@AfterEach
	void clear() {
		// Removes the edition property so a restricted run cannot leak into later tests.
		System.clearProperty("talvatra.edition");
	}

	/**
	 * secureStorage goes into the Capabilities of the Session; several collaborators are passed as
	 * null.
	 */
	ActionRegistry registry(boolean secureStorage) {
		shell = new Shell(display);
		ActionMenuFactory menus = new ActionMenuFactory();
		Application application = new Application(display, settingsDirectory);
		AppContext context = new AppContext(application, shell, new RepositoryModel(new Configuration()), toolkit);
		ServiceRegistry services = new ServiceRegistry(new ApplicationSettings(application, Set.of()), new Session(new Capabilities(secureStorage)));
		return new ActionRegistry(context, new MainWindow(shell), null, null, new ActionEnvironment(), menus.getMenuTitles().getBinding(), services,
				new talvatra.HandlerFactory(), new PreferencesActions(), menus, new talvatra.ResourceManager(), null, new ActionGroups(), null);
	}

	@Test
	void bindsEveryActionLabelledAndExitRuns() {
		ActionRegistry registry = registry(false);
		UiAction commit = registry.lookup(ActionKeys.COMMIT);
		// Commit is a CompositeAction and starts disabled in a fresh registry.
		assertTrue(commit instanceof CompositeAction);
		assertEquals("Commit", commit.getTitle());
		assertFalse(commit.isEnabled());
		// The ENTRIES key resolves to the provider of the registry itself, not to a separate
		// action.
		assertSame(registry.getProvider(), registry.lookup(ActionKeys.ENTRIES));
		assertTrue(registry.getEntries().contains(commit));

		UiAction exit = registry.lookup(ActionKeys.EXIT);
		assertEquals("Exit", exit.getTitle());
		assertTrue(exit.isEnabled());
		// Running Exit disposes the shell the registry was built over.
		exit.run();
		assertTrue(shell.isDisposed());
	}

	@Test
	void nullBecomesEmptyActionAndContributionsComeLast() {
		UiAction contributed = new EmptyAction();
		// Put before construction; the lookup then returns this action instead of the built Commit
		// action, so contributions are applied last.
		toolkit.getContributions().put(ActionKeys.COMMIT, contributed);
		ActionRegistry registry = registry(false);
		// Keys with no action resolve to EmptyAction rather than null.
		assertTrue(registry.lookup(ActionKeys.PREFERENCES) instanceof EmptyAction);
		assertTrue(registry.lookup(ContextKeys.CONSOLE) instanceof EmptyAction);
		assertSame(contributed, registry.lookup(ActionKeys.COMMIT));
	}

	@Test
	void debugRestrictedAndSecureStorageKeys() {
		// These keys exist in the default edition and must all vanish when talvatra.edition is
		// "restricted".
		ActionKey[] restricted = { ActionKeys.CHECK_UPDATES, ActionKeys.REGISTER, ActionKeys.SUPPORT_REPORT, CommonKeys.CONNECTION };
		ActionRegistry registry = registry(false);
		// debug mode is off unless the talvatra.debug property is given
		assertNull(registry.lookup(ActionKeys.DEBUG_EXCEPTION));
		assertNull(registry.lookup(ActionKeys.DEBUG_GC));
		// MASTER_PASSWORD is absent without secure storage and present once registry(true) turns
		// it on.
		assertNull(registry.lookup(ActionKeys.MASTER_PASSWORD));
		for (ActionKey key : restricted) {
			assertNotNull(registry.lookup(key), key.name());
		}

		System.setProperty("talvatra.edition", "restricted");
		registry = registry(true);
		for (ActionKey key : restricted) {
			assertNull(registry.lookup(key), key.name());
		}
		assertNotNull(registry.lookup(ActionKeys.MASTER_PASSWORD));
	}
}
