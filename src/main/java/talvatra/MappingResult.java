package talvatra;

/** What a mapping file holds for one key; the text is in its escaped, written form. */
public final class MappingResult {
	final MappingEntry entry;

	MappingResult(MappingEntry entry) {
		this.entry = entry;
	}

	/**
	 * Returns the text exactly as written in the mapping file; nothing here unescapes it.
	 */
	public String getText() {
		return entry.text;
	}
}
