package talvatra;

/** A mapping key as built from the texts (key) and as written to mapping files (escapedKey). */
final class TranslationKey {
	final String key;
	final String escapedKey;

	TranslationKey(String key, String escapedKey) {
		this.key = key;
		this.escapedKey = escapedKey;
	}

	@Override
	public String toString() {
		// Gives the unescaped form, so messages show the text as built.
		return key;
	}
}
