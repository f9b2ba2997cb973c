package talvatra;

/** Web addresses the program opens; they come from the general settings (key "link.purchase"). */
public final class WebLinks {
	private final GeneralSettings settings;

	public WebLinks(GeneralSettings settings) {
		this.settings = settings;
	}

	/** The purchase page, tagged with where the user came from; url is null when none is set. */
	public Link getPurchaseLink(String source) {
		String url = settings.getString("link.purchase", null);
		// Example: x gives x?source=s, and x?a=1 gives x?a=1&source=s.
		return new Link(url == null ? null : url + (url.contains("?") ? "&" : "?") + "source=" + source);
	}

	public static final class Link {
		public final String url;

		Link(String url) {
			this.url = url;
		}
	}
}
