/*
 * Builds user-facing text about raising the Java heap limit: restart advice, plus editing
 * instructions for either a macOS bundle's Info.plist or a .vmoptions file in the settings
 * directory.
 */
package com.miratra.sc.application;

import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;

import talvatra.OsInfo;
import talvatra.PathFormatter;
import talvatra.ProductInfo;

public final class MemoryAdvice {
	private final boolean macBundle;

	@NotNull
	public static Path getVmOptionsPath() {
		// The file name is the lowercased executable name plus ".vmoptions", so "Tool" resolves to
		// "tool.vmoptions" in the settings directory.
		Path path = ApplicationPaths.getSettingsDirectory().resolve(ProductInfo.getExecutableName().toLowerCase() + ".vmoptions");
		if (path == null) {
			throwNullReturn(0);
		}

		return path;
	}

	public static void appendMemoryInstructions(boolean macBundle, StringBuilder builder) {
		builder.append("edit ");
		// The Info.plist wording needs both macOS and a bundled install; in every other case the
		// vmoptions path is shown.
		if (OsInfo.isMacOs() && macBundle) {
			builder.append("Contents/Info.plist inside the ");
			builder.append(ProductInfo.getProductName());
			builder.append(" application bundle, increase the -Xmx value");
		} else {
			builder.append(PathFormatter.format(getVmOptionsPath()));
			builder.append(" increase the value of the -Xmx option, for example to -Xmx1024m (or add it if not yet existing)");
		}

	}

	public MemoryAdvice(boolean macBundle) {
		this.macBundle = macBundle;
	}

	public String getRestartAdvice() {
		StringBuilder builder = new StringBuilder();
		builder.append("It is strongly recommended to restart ");
		builder.append(ProductInfo.getProductName());
		builder.append(".");
		// With a maximum heap of 2147483648 bytes only the restart sentence is returned, while
		// 536870912 bytes also adds the instructions; exactly 1000000000 counts as low.
		if (Runtime.getRuntime().maxMemory() > 1000000000L) {
			return builder.toString();
		} else {
			builder.append("\n\n");
			builder.append("To increase the maximum memory limit ");
			appendMemoryInstructions(this.macBundle, builder);
			builder.append(" and restart ");
			builder.append(ProductInfo.getProductName());
			builder.append(".");
			return builder.toString();
		}
	}

	private static void throwNullReturn(int index) {
		String message = String.format("@NotNull method must not return null");
		throw new IllegalStateException(message);
	}
}
