package talvatra;

/** Names of the product; the support address is a setting (system property "talvatra.supportAddress"). */
public final class ProductInfo {
	private ProductInfo() {
	}

	public static String getProductName() {
		return "Talvatra";
	}

	public static String getExecutableName() {
		return "Talvatra";
	}

	public static String getVersion() {
		// Taken from the manifest's Implementation-Version; null when that entry is missing, hence
		// the fallback.
		String version = ProductInfo.class.getPackage().getImplementationVersion();
		return version == null ? "1.0-SNAPSHOT" : version;
	}

	public static String getSupportAddress() {
		// Read on each call, so a property set later is seen.
		return System.getProperty("talvatra.supportAddress", "your support contact");
	}
}
