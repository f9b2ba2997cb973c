/*
 * Gives each menu and tool bar icon a getter that names a fixed file stem and hands it to get,
 * which builds the resource path and asks the shared UI image loader for the image. The getters
 * differ only in the stem, so the path layout lives in get alone. Whether repeated calls return
 * the same Image is up to that loader.
 */
package com.miratra.talvatra;

import org.eclipse.swt.graphics.Image;

import talvatra.UiUtils;

/** The menu and tool bar icons, loaded once each from /images/icons/<name>.png (on the UI thread). */
public final class Icons
{
	/**
	 * A stem must match a PNG file name under the icon folder exactly; a misspelled stem breaks
	 * only that one icon.
	 */
	public static Image getAddIcon() { return get("add"); }
	public static Image getAnnotateIcon() { return get("annotate"); }
	/**
	 * Multi-word stems are lowercase and joined by hyphens, so "changeset-files" names
	 * changeset-files.png.
	 */
	public static Image getChangesetFilesIcon() { return get("changeset-files"); }
	public static Image getCommitIcon() { return get("commit"); }
	public static Image getCompareWithBaseIcon() { return get("compare-with-base"); }
	public static Image getDirectoryContentsIcon() { return get("directory-contents"); }
	public static Image getFilterIcon() { return get("filter"); }
	public static Image getFindIcon() { return get("find"); }
	public static Image getFinishReviewIcon() { return get("finish-review"); }
	public static Image getFlatViewIcon() { return get("flat-view"); }
	public static Image getHistoryIcon() { return get("history"); }
	public static Image getIgnoredFilesIcon() { return get("ignored-files"); }
	public static Image getIncomingChangesIcon() { return get("incoming-changes"); }
	public static Image getLockIcon() { return get("lock"); }
	public static Image getLogIcon() { return get("log"); }
	public static Image getMainPerspectiveIcon() { return get("main-perspective"); }
	public static Image getMarkAsReadIcon() { return get("mark-as-read"); }
	public static Image getMergeIcon() { return get("merge"); }
	public static Image getMoveIcon() { return get("move"); }
	public static Image getPatchIcon() { return get("patch"); }
	public static Image getRemoteChangesIcon() { return get("remote-changes"); }
	public static Image getRemoveIcon() { return get("remove"); }
	public static Image getRemovedFilesIcon() { return get("removed-files"); }
	public static Image getRescanIcon() { return get("rescan"); }
	public static Image getResolveIcon() { return get("resolve"); }
	public static Image getRevertIcon() { return get("revert"); }
	/**
	 * Perspective icons follow the same pattern: "review-perspective" next to "main-perspective".
	 */
	public static Image getReviewPerspectiveIcon() { return get("review-perspective"); }
	public static Image getRevisionGraphIcon() { return get("revision-graph"); }
	public static Image getStartReviewIcon() { return get("start-review"); }
	public static Image getSubdirectoryFilesIcon() { return get("subdirectory-files"); }
	public static Image getUnchangedFilesIcon() { return get("unchanged-files"); }
	public static Image getUnversionedFilesIcon() { return get("unversioned-files"); }
	public static Image getUpdateIcon() { return get("update"); }
	public static Image getWhitespaceIcon() { return get("whitespace"); }

	private static Image get(String name)
	{
		// The path is absolute from the resource root: "commit" becomes
		// "/images/icons/commit.png".
		return UiUtils.getImageLoader().load("/images/icons/" + name + ".png");
	}
}
