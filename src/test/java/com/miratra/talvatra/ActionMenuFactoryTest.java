/*
 * Checks the static menu model built by ActionMenuFactory: the order of the menu bar and that the
 * list is closed, menu entries with separators and placeholder strings, which action ids belong to
 * directory, file and changeset contexts, and toolbar data and title-to-id lookup. One factory is
 * built once and only read by every test.
 */
package com.miratra.talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import talvatra.ActionDefinition;
import talvatra.CompareActions;
import talvatra.MenuDefinition;

class ActionMenuFactoryTest {
	/**
	 * Set once in build() and shared by every test; no test changes it.
	 */
	static ActionMenuFactory factory;

	@BeforeAll
	static void build() {
		// The SWT display is created before the factory; definitions such as the Update action
		// carry an image, which SWT ties to a display.
		Display.getDefault();
		factory = new ActionMenuFactory();
	}

	static MenuDefinition menu(String title) {
		// Matches the exact title and throws NoSuchElementException when no menu has it.
		return factory.getMenuGroups().getMenus().stream().filter(m -> m.getTitle().equals(title)).findFirst().orElseThrow();
	}

	@Test
	void menusInBarOrderAndComplete() {
		List<String> titles = factory.getMenuGroups().getMenus().stream().map(MenuDefinition::getTitle).collect(Collectors.toList());
		assertEquals(List.of("Repository", "File", "View", "Version Control", "Changeset", "Review", "Navigation", "Compare",
				"Repository Browser", "Changes", "Transactions", "Tools", "Window", "Help", "Debug"), titles);
		// The menu group list is fixed once built: adding another menu throws.
		assertThrows(RuntimeException.class, () -> factory.getMenuGroups().add(new MenuDefinition("More")));
	}

	@Test
	void entriesSeparatorsAndPlaceholders() {
		List<Object> repository = menu("Repository").getEntries();
		// Entries mix action ids, the SEPARATOR marker and plain strings naming placeholders.
		assertEquals(List.of(ActionIds.NEW_PROJECT, MenuDefinition.SEPARATOR, ActionIds.OPEN_PROJECT), repository.subList(0, 3));
		assertEquals(List.of(MenuDefinition.SEPARATOR, ApplicationActionIds.EXIT), repository.subList(repository.size() - 2, repository.size()));
		// The Tools menu consists of nothing but the "tools" placeholder.
		assertEquals(List.of("tools"), menu("Tools").getEntries());
		List<Object> window = menu("Window").getEntries();
		assertEquals("windows", window.get(window.size() - 1));
		// Placeholder strings turn into shown titles through getMenuTitles, here "<Window List>".
		assertEquals("<Window List>", factory.getMenuTitles().getPlaceholderTitle("windows"));
		// the controller's entries land in the Changes menu, under the same keys it binds its actions to
		assertTrue(menu("Changes").getEntries().containsAll(List.of(ActionIds.RELOAD, CompareActions.PREVIOUS_CHANGE, CompareActions.NEXT_CHANGE)));
	}

	@Test
	void contextsToolbarButtonsAndNameLookup() {
		assertTrue(factory.getDirectoryActionIds().contains(ActionIds.CHECK_OUT));
		// INVERT_SELECTION is a file action but not a directory action, so the context sets
		// differ.
		assertFalse(factory.getDirectoryActionIds().contains(ActionIds.INVERT_SELECTION));
		assertTrue(factory.getFileActionIds().contains(ActionIds.INVERT_SELECTION));
		assertTrue(factory.getChangesetActionIds().contains(ActionIds.EDIT_CHANGESET));
		assertFalse(factory.getChangesetActionIds().contains(ActionIds.UPDATE));

		ActionDefinition update = factory.getMenuTitles().getDefinition(ActionIds.UPDATE);
		assertTrue(update.isToolbarButton());
		assertEquals("Update", update.getShortTitle());
		assertNotNull(update.getImage());
		assertFalse(factory.getMenuTitles().getDefinition(ActionIds.RESCAN).isToolbarButton());

		// The lookup maps a shown title to its id string and gives null for an unknown title.
		assertEquals("COMMIT", factory.getActionLookup().getActionId("Commit"));
		assertNull(factory.getActionLookup().getActionId("No Such Action"));
	}
}
