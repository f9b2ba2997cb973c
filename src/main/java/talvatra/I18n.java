/*
 * Translates UI texts into the configured locale using two catalogs: a master catalog that holds
 * each key's expected source text, and a locale mapping catalog that holds the translations. init
 * must run first; until it sets currentLocale, every translate method returns its input unchanged.
 * Each text loses its affixes and mnemonics and is turned into a key built from the window, the
 * element type, the parent and the text; after lookup the affixes are put back. In debug mode,
 * lookups also collect unknown, unmapped and inconsistent texts into shared maps, which
 * MappingFlusher writes out after a debounce.
 */
package talvatra;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.miratra.fs.io.FileOps;
import com.miratra.fs.io.PathUtils;

/**
 * Internationalization API.
 */
@SuppressWarnings("ALL")
public class I18n {

	public static final String configKey;
	/**
	 * When on, applyAffixes shows a changed text as the English clipped to englishMaxLength, then
	 * the separator, then the translation.
	 */
	private static final boolean dualLanguage;
	private static final String dualLanguageSeparator;
	private static final int englishMaxLength;
	private static final boolean collectUnknownOnly;
	private static final String developmentDir;
	private static final String masterFile;
	private static final boolean debugMode;

	/**
	 * Maps each master key to its master text; filled by init only in development mode, and
	 * layered over unknownTexts when the mapping file is flushed.
	 */
	static final Map mappedTexts;
	/**
	 * Escaped key to escaped text for texts the master does not know. This map, unmappedTexts and
	 * problems are each locked on themselves while they are updated or flushed.
	 */
	static final Map unknownTexts;
	/**
	 * Keys that the master knows but the locale mapping does not yet translate.
	 */
	static final Map unmappedTexts;
	/**
	 * Per window key, the first text seen for each unique element type.
	 */
	private static final Map elementCache;
	/**
	 * Key to a description of a text that differs from the text the master expects.
	 */
	static final Map problems;

	private static Locale defaultLocale;
	private static Locale currentLocale;

	@Nullable
	private static Path devMappingFile;
	@Nullable
	private static Path devMappingSource;
	/**
	 * The size and modification time of devMappingSource at the last regeneration. Both start at
	 * zero and init never sets them, so the first reloadDevMapping check normally regenerates once
	 * more.
	 */
	private static long devMappingLength;
	private static long devMappingModified;

	/**
	 * These stay null outside development mode, which makes scheduleFlush do nothing.
	 */
	@Nullable
	static Path mappingFile;
	@Nullable
	static Path unmappedFile;
	@Nullable
	static Path unknownFile;
	@Nullable
	static Path problemsFile;

	private static MappingFile mappingCatalog;
	private static MappingFile masterCatalog;
	private static DebouncedTask flushTask;
	private static Class resourceOwner;

	static {
		configKey = Settings.qualifiedKey("i18n");
		dualLanguage = Settings.getBoolean("i18n.dualLanguage", false);
		dualLanguageSeparator = Settings.getString("i18n.dualLanguage.separator", "|");
		englishMaxLength = Settings.getInt("i18n.dualLanguage.englishMax", 10, Integer.MAX_VALUE, Integer.MAX_VALUE);
		collectUnknownOnly = Settings.getBoolean("debug.i18n.collectUnknownOnly", false);
		developmentDir = Settings.getString("debug.i18n.development", null);
		masterFile = Settings.getString("debug.i18n.master", null);
		// Any of the three debug settings switches translateForWindow to its collecting path.
		debugMode = collectUnknownOnly || developmentDir != null || masterFile != null;
		mappedTexts = new HashMap();
		unknownTexts = new HashMap();
		unmappedTexts = new HashMap();
		elementCache = new HashMap();
		problems = new HashMap();
		mappingCatalog = MappingFile.empty();
		masterCatalog = MappingFile.empty();
	}

	/**
	 * A null or "true" tag follows the JVM default, but only when that default is Simplified
	 * Chinese. "false" turns translation off. Any other tag has its underscores turned into
	 * hyphens, so "de_DE" gives de-DE.
	 */
	@Nullable
	public static Locale parseLocale(@Nullable String languageTag) {
		if (languageTag != null && !"true".equals(languageTag)) {
			return "false".equals(languageTag) ? null : Locale.forLanguageTag(languageTag.replace("_", "-"));
		} else {
			return isSimplifiedChinese(defaultLocale) ? defaultLocale : null;
		}
	}

	/**
	 * Every exit taken before currentLocale is set leaves translation off. Turning it on requires
	 * a bundled mapping for the parsed locale.
	 */
	public static void init(@NotNull Class resourceCaller, @NotNull AppLogger log) throws IOException {
		String languageTag = Settings.getString(configKey, null);
		if (languageTag != null) {
			languageTag = languageTag.replace("_", "-");
		}

		// This must come before parseLocale, which reads defaultLocale when the tag is null or
		// "true".
		defaultLocale = Locale.getDefault();
		resourceOwner = resourceCaller;
		Locale locale = parseLocale(languageTag);
		if (locale == null) {
			log.info("Internationalization turned off.");
			return;
		}

		InputStream mappingStream = openMapping(locale);
		if (mappingStream == null) {
			log.error("Missing mapping file '" + locale + "'");
			return;
		}

		currentLocale = locale;
		log.info("Internationalization set to '" + locale.toLanguageTag() + "'");

		Path devDir = developmentDir != null ? PathUtils.toPath(developmentDir) : null;
		Path masterPath = masterFile != null ? PathUtils.toPath(masterFile) : null;
		String localeCode = localeCode(locale);
		String mappingFileName = mappingFileName(locale);

		// The try block closes the bundled stream on both paths.
		try (InputStream in = mappingStream) {
			// Without a development directory, only the two catalogs are loaded and no output
			// paths are set.
			if (devDir == null) {
				mappingCatalog = MappingFile.read(in);
				// The master comes from the debug master setting if one is given, otherwise from
				// the bundled /i18n/mapping resource.
				try (InputStream master = masterPath != null ? Files.newInputStream(masterPath) : resourceOwner.getResourceAsStream("/i18n/mapping")) {
					if (master == null) {
						throw new IOException("Missing master mapping file.");
					}
					masterCatalog = MappingFile.read(master);
				}
				return;
			}

			Files.createDirectories(devDir);

			// Working copy, regenerated from the editable source whenever that changes.
			devMappingFile = PathUtils.resolve(devDir, mappingFileName);

			// Editable source, seeded from the bundled locale mapping if it does not exist yet.
			devMappingSource = devDir.resolve("mapping_dev." + localeCode);

			// Seeding only when the file is absent keeps edits to the source across restarts.
			if (!Files.exists(devMappingSource)) {
				try (OutputStream out = Files.newOutputStream(devMappingSource)) {
					FileOps.copy(in, out);
				}
			}

			// The working copy is rewritten from the source on every start, then loaded once the
			// stream has closed.
			MappingFile catalog = MappingFile.load(devMappingSource);
			MappingFile.write(devMappingFile, catalog);
		}

		mappingCatalog = MappingFile.load(devMappingFile);
		mappingFile = devDir.resolve("mapping");
		unmappedFile = devDir.resolve("unmapped." + localeCode);
		unknownFile = devDir.resolve("unknown");
		problemsFile = devDir.resolve("PROBLEMS");

		try (InputStream master = masterPath != null ? Files.newInputStream(masterPath) : resourceOwner.getResourceAsStream("/i18n/mapping")) {
			if (master == null) {
				throw new IOException("Missing master mapping file.");
			}

			masterCatalog = MappingFile.read(master);
			if (!DebugMode.isEnabled()) {
				MappingFile.verify(masterCatalog);
			}

			// Each master text goes into mappedTexts. A key counts as unmapped unless the mapping
			// catalog has its entry or resolves every one of its alternatives; for example,
			// alternatives {a, b} with only a mapped leaves the key unmapped.
			for (String key : MappingFile.sortedKeys(masterCatalog.keys())) {
				MappingEntry entry = masterCatalog.getEntry(key);
				MappingResult r = masterCatalog.getResult(entry);
				mappedTexts.put(key, r.getText());
				if (mappingCatalog.getEntry(key) != null) {
					continue;
				}

				Set alternatives = entry.getAlternatives();
				if (alternatives != null) {
					boolean allMapped = true;
					for (String alternative : (Set<String>)alternatives) {
						allMapped &= mappingCatalog.lookup(alternative) != null;
					}

					if (allMapped) {
						continue;
					}
				}

				r = masterCatalog.getResult(masterCatalog.getEntry(key));
				unmappedTexts.put(key, r.getText());
			}

			MappingFile.writeTexts(unmappedFile, unmappedTexts);
			MappingFile.writeTexts(unknownFile, unknownTexts);
			// Now that all four output paths are set, this flush actually runs.
			scheduleFlush();
		}
	}

	@Nullable
	public static String translate(@Nullable String text, @NotNull UiElementType type, @Nullable Composite composite) {
		return text == null ? null : translateText(null, text, false, type, composite);
	}

	@Nullable
	public static String translateChild(@Nullable String parent, @Nullable String text, @NotNull UiElementType type, @Nullable Composite composite) {
		// With a parent and unique set to false, the key leaves out the text; for example, parent
		// "file" on a menu item gives "mniFile".
		return translateOptional(parent, text, false, type, composite);
	}

	@Nullable
	public static String translateOptional(@Nullable String parent, @Nullable String text, boolean unique, @NotNull UiElementType type, @Nullable Composite composite) {
		return text == null ? null : translateText(parent, text, unique, type, composite);
	}


	@NotNull
	public static String translateRequired(@NotNull String text, @NotNull UiElementType type, @Nullable Composite ui){
		return translateText(null, text, false, type, ui);
	}

	@NotNull
	public static String translateText(@Nullable String parent, @NotNull String text, boolean unique, @NotNull UiElementType type, @Nullable Composite ui) {
		if (currentLocale != null && !StringUtil.isBlank(text)) {
			Shell shell = ui != null ? findShell(ui) : null;
			Object windowData = shell != null ? shell.getData("smartgit.wndKey") : null;
			String windowKey = windowData instanceof String ? (String)windowData : null;
			List uniqueItems = shell != null ? (List)shell.getData("smartgit.wndUniqueItems") : null;
			boolean collect = shell == null || shell.getData("smartgit.wndIgnore") == null;
			return translateForWindow(parent, text, unique, type, windowKey, uniqueItems, collect);
		}

		return text;
	}

	@NotNull
	public static String translateForWindow(@Nullable String parent, @NotNull String text, boolean unique, @NotNull UiElementType type, @Nullable String windowKey, @Nullable List uniqueItems, boolean collect) {
		if (currentLocale != null && !StringUtil.isBlank(text)) {
			StringBuilder affixes = new StringBuilder();
			String undecorated = stripDecorations(type, text, affixes);
			String stripped = removeMnemonics(type, undecorated);
			TranslationKey key = buildKey(parent, stripped, type, windowKey, uniqueItems, true, unique);
			if (!debugMode) {
				// Outside debug mode only the main key is tried, and no alternative key is built.
				String singleKey = key.key;
				MappingResult r = masterCatalog.getResultByKey(singleKey);
				String translated = mappingCatalog.lookupText(singleKey, r, stripped);
				return applyAffixes(translated, stripped, affixes);
			} else {
				// Compare against the master catalog and collect unknown, unmapped and inconsistent texts.
				reloadDevMapping();
				// active switches to the alternative key only if the master knows the text under
				// that key.
				TranslationKey active = key;
				boolean filesDirty = false;
				MappingResult result = masterCatalog.getResultByKey(active.key);
				String expected = masterCatalog.lookupText(active.key, result, stripped);
				if (expected == null) {
					// Passing isMain as false skips buildKey's unique-item branch, so this key
					// ends with the quoted text.
					TranslationKey alternative = buildKey(parent, stripped, type, windowKey, uniqueItems, false, unique);
					MappingResult alternativeResult = masterCatalog.getResultByKey(alternative.key);
					String alternativeText = masterCatalog.lookupText(alternative.key, alternativeResult, stripped);
					if (alternativeText != null) {
						result = alternativeResult;
						active = alternative;
						expected = alternativeText;
					}
				} else if (!expected.equals(stripped)) {
					// A master text that differs from the shown text is recorded as a problem.
					synchronized (problems) {
						problems.put(active.key, key + ": current '" + stripped + "', expected: '" + expected + "'");
						filesDirty = true;
					}
				}

				String activeKey = active.key;
				// Unknown texts are stored under the escaped main key, even when the alternative
				// key is active.
				if (collect && expected == null) {
					synchronized (unknownTexts) {
						if (unknownTexts.put(key.escapedKey, Escaper.escape(stripped, false)) == null) {
							filesDirty = true;
						}
					}
				}

				String translated = mappingCatalog.lookupText(activeKey, result, stripped);
				synchronized (unmappedTexts) {
					// A found translation clears any unmapped record for the key. A missing one,
					// when collecting, registers the key and records the text.
					if (translated != null) {
						if (unmappedTexts.remove(active.escapedKey) != null) {
							filesDirty = true;
						}
					} else if (collect) {
						try {
							MappingEntry.register(active.escapedKey);
						} catch (IOException e) {
							throw new TranslationException(active.escapedKey, e);
						}

						if (unmappedTexts.put(active.escapedKey, Escaper.escape(stripped, false)) == null) {
							filesDirty = true;
						}
					}
				}

				if (filesDirty) {
					// A flush is scheduled only when a collected map actually changed.
					scheduleFlush();
				}

				if (collectUnknownOnly) {
					// This returns the original text, with its mnemonics and affixes still in
					// place.
					return text;
				} else {
					if (translated == null && collect) {
						// For example, an untranslated "&Open\tCtrl+O" is returned as
						// "*Open\tCtrl+O".
						translated = "*" + stripped;
					}

					return applyAffixes(translated, stripped, affixes);
				}
			}
		} else {
			return text;
		}
	}


	@Nullable
	private static InputStream openMapping(@NotNull Locale locale) {
		return resourceOwner.getResourceAsStream("/i18n/" + mappingFileName(locale));
	}


	@NotNull
	private static String mappingFileName(@NotNull Locale locale) {
		return "mapping." + localeCode(locale);
	}

	@NotNull
	private static String localeCode(@NotNull Locale locale) {
		// A locale with no country yields "de_".
		return locale.getLanguage() + "_" + locale.getCountry();
	}

	@NotNull
	private static String applyAffixes(@Nullable String translated, @NotNull String stripped, @NotNull StringBuilder affixes) {
		if (translated == null) {
			translated = stripped;
		}

		String suffix = affixes.toString();
		// The dual form applies only to changed texts; with the separator "|", "Open" yields
		// "Open|" followed by the translation and the affixes.
		return dualLanguage && !stripped.equals(translated) ? StringUtil.substringClamped(stripped, 0, englishMaxLength) + dualLanguageSeparator + translated + suffix : translated + suffix;
	}

	/**
	 * For menus, the text from the first tab after position zero moves into the affixes, and a
	 * trailing ellipsis is then inserted in front of it so the original order is kept. Buttons
	 * drop a trailing ellipsis, and tool bar tips are cut at their first run of three spaces.
	 */
	private static String stripDecorations(UiElementType type, String text, StringBuilder affixes) {
		if (type == UiElementType.menu || type == UiElementType.menuItem) {
			int i = text.indexOf("\t");
			if (i > 0) {
				affixes.append(text.substring(i));
				text = text.substring(0, i);
			}

			if (text.endsWith(Labels.ellipsis)) {
				i = text.length() - Labels.ellipsis.length();
				affixes.insert(0, text.substring(i));
				text = text.substring(0, i);
			}
		}

		if (type == UiElementType.button && text.endsWith(Labels.ellipsis)) {
			int i = text.length() - Labels.ellipsis.length();
			affixes.append(text.substring(i));
			text = text.substring(0, i);
		}

		if (type == UiElementType.toolBarTip) {
			int i = text.indexOf("   ");
			if (i > 0) {
				affixes.append(text.substring(i));
				text = text.substring(0, i);
			}
		}

		return text;
	}

	private static String removeMnemonics(UiElementType type, String text) {
		if (type == UiElementType.menu || type == UiElementType.menuItem) {
			// Searching again from the start makes "A&&B" become "A&B" and then "AB".
			for (int i = text.indexOf("&"); i >= 0; i = text.indexOf("&")) {
				text = text.substring(0, i) + text.substring(i + 1);
			}
		}

		return text;
	}

	@NotNull
	private static TranslationKey buildKey(@Nullable String parent, @NotNull String text, @NotNull UiElementType type, @Nullable String windowKey, @Nullable List uniqueItems, boolean isMain, boolean unique) {
		StringBuilder buf = new StringBuilder();
		StringBuilder eBuf = new StringBuilder();
		String pre = null;
		String ePre = null;
		if (windowKey != null) {
			// Only the quoted part of such a window key gets escaped; any other window key must
			// round-trip through MappingEntry.parse.
			if (windowKey.endsWith("\"")) {
				int quote = windowKey.indexOf("\"");
				String quoted = windowKey.substring(quote + 1, windowKey.length() - 1);
				pre = windowKey.substring(0, quote) + "\"" + quoted + "\"";
				ePre = windowKey.substring(0, quote) + "\"" + Escaper.escape(quoted, true) + "\"";
			} else {
				Checks.isTrue(MappingEntry.parse(windowKey).getKey().equals(windowKey));
				ePre = windowKey;
				pre = windowKey;
			}
		}

		if (pre != null) {
			appendPair(pre, ePre, buf, eBuf);
			appendPair(".", ".", buf, eBuf);
		}

		appendPair(type.code, type.code, buf, eBuf);
		if (parent != null) {
			appendPair(StringUtil.capitalize(parent), StringUtil.capitalize(parent), buf, eBuf);
			if (unique) {
				appendQuoted(text, buf, eBuf);
			}
		} else if (isMain && pre != null && uniqueItems != null && uniqueItems.contains(type)) {
			// Unique elements share a single text-free key per window, so a second text that
			// differs from the first one cached is an error.
			ElementMap map = (ElementMap)elementCache.computeIfAbsent(windowKey, (key) -> {
				return new ElementMap();
			});
			String cached = (String)map.byType.computeIfAbsent(type, (key) -> {
				return text;
			});
			if (!text.equals(cached)) {
				// This throws unless DebugMode is enabled without EXTENDED and with no development
				// mapping file; in that case the error is only logged.
				if (!DebugMode.isEnabled() || DebugMode.EXTENDED || mappingFile != null) {
					throw new UntranslatedException(buf.toString());
				}

				log().error("Parent with two elements for which there should be only a single, unique one: " + buf.toString());
			}
		} else {
			appendQuoted(text, buf, eBuf);
		}

		return new TranslationKey(buf.toString(), eBuf.toString());
	}

	private static void appendQuoted(@NotNull String text, StringBuilder buf, StringBuilder eBuf) {
		appendPair("\"", "\"", buf, eBuf);
		appendPair(text, Escaper.escape(text, true), buf, eBuf);
		appendPair("\"", "\"", buf, eBuf);
	}

	private static void appendPair(String plain, String escaped, StringBuilder buf, StringBuilder eBuf) {
		buf.append(plain);
		eBuf.append(escaped);
	}

	@Nullable
	private static Shell findShell(Composite ui) {
		for (Composite c = ui; c != null; c = c.getParent()) {
			if (c instanceof Shell) {
				return (Shell)c;
			}
		}

		return null;
	}

	private static void scheduleFlush() {
		if (unmappedFile == null || unknownFile == null || mappingFile == null || problemsFile == null) {
			return;
		}

		// The flusher is created once, with delay 1000 and not recurring; each call after that
		// reschedules it.
		if (flushTask == null) {
			flushTask = new MappingFlusher(1000L, false);
		}

		flushTask.schedule();
	}

	private static void reloadDevMapping() {
		if (devMappingFile == null || devMappingSource == null) {
			return;
		}

		// The snapshot is updated before loading, so if the source fails to load, the catalog is
		// left empty and the load is not retried until the source changes again.
		if (PathUtils.getSize(devMappingSource) != devMappingLength || PathUtils.getLastModified(devMappingSource) != devMappingModified) {
			try {
				devMappingModified = PathUtils.getLastModified(devMappingSource);
				devMappingLength = PathUtils.getSize(devMappingSource);
				MappingFile catalog = MappingFile.load(devMappingSource);
				MappingFile.write(devMappingFile, catalog);
				mappingCatalog = MappingFile.load(devMappingFile);
			} catch (IOException e) {
				mappingCatalog = MappingFile.empty();
				log().error(e.getMessage(), e);
			}
		}
	}

	static AppLogger log() {
		return AppLogging.getLogger("i18n");
	}

	private static boolean isSimplifiedChinese(@Nullable Locale locale) {
		if (locale == null) {
			return false;
		} else {
			return Locale.SIMPLIFIED_CHINESE.equals(locale);
		}
	}

}
