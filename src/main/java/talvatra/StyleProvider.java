package talvatra;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Picks a document's syntax colouring by its file name (extension, or a few whole names).
 */
public class StyleProvider
{
	private static final Map<String, TextStyle> BY_NAME = new HashMap<>();

	static
	{
		// language, then the extensions and whole file names (lower case) it claims
		final Object[] table = {
				new GoHighlighter(), "go",
				new HtmlHighlighter(), "html htm xhtml",
				new InnoSetupLanguage(), "iss isl",
				new JavaLanguage(), "java",
				new JavaScriptLanguage(), "js mjs cjs jsx",
				new JsonLanguage(), "json",
				new KotlinLanguage(), "kt kts",
				new MumpsLanguage(), "mps mumps",
				new NimLanguage(), "nim nims nimble",
				new ObjectiveCLanguage(), "m mm h",
				new PascalLanguage(), "pas pp dpr lpr dpk",
				new PerlLanguage(), "pl pm t pod",
				new PhpLanguage(), "php phtml php3 php4 php5 phps",
				new PropertiesLanguage(), "properties",
				new PythonLanguage(), "py pyw pyi",
				new RubyLanguage(), "rb rake gemspec ru gemfile rakefile",
				new RubyTemplateHighlighter(), "erb rhtml",
				new RustLanguage(), "rs",
				new ScalaLanguage(), "scala sc",
				new ShellScriptLanguage(), "sh bash zsh ksh .bashrc .bash_profile .profile .zshrc",
				new SqlLanguage(), "sql ddl",
				new VLanguage(), "v vsh",
				new Vhdl93Language(), "vhd vhdl",
		};
		// The table holds pairs of a style and its space-separated keys. A later pair claiming the
		// same key replaces an earlier one.
		for (int i = 0; i < table.length; i += 2)
		{
			for (String key : ((String)table[i + 1]).split(" "))
			{
				// One style instance is shared by every lookup of its keys.
				BY_NAME.put(key, (TextStyle)table[i]);
			}
		}
	}

	/**
	 * The style for the left name, else for the right one; null for plain text.
	 */
	@Nullable
	public TextStyle getStyle(@Nullable String leftName, @Nullable String rightName)
	{
		final TextStyle style = forName(leftName);
		// The right name is tried only when the left one gives no style, a null left name
		// included.
		return style != null ? style : forName(rightName);
	}

	@Nullable
	private static TextStyle forName(@Nullable String path)
	{
		if (path == null)
		{
			return null;
		}
		// This keeps the part after the last '/' or '\'. With neither present, -1 + 1 keeps the
		// whole path. E.g. "src/A.Java" gives "a.java".
		final String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1).toLowerCase(Locale.ROOT);
		final TextStyle style = BY_NAME.get(name);
		final int dot = name.lastIndexOf('.');
		// A whole-name match wins over the extension, e.g. ".bashrc" or "gemfile". "x.tar.rs"
		// falls back to "rs". A name without a dot gets only the whole-name lookup.
		return style != null || dot < 0 ? style : BY_NAME.get(name.substring(dot + 1));
	}
}
