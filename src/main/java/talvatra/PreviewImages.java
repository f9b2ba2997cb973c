/*
 * Holds the preview icons in static fields that loadImages fills; the getters return null until
 * loadImages has run. Every name is resolved under one shared resource folder through the UI image
 * loader.
 */
package talvatra;

import org.eclipse.swt.graphics.Image;

public class PreviewImages {

	private static Image failureImage;
	private static Image nextImage;
	private static Image previousImage;
	private static Image refreshImage;
	private static Image undoImage;

	public static void loadImages() {
		failureImage = loadImage("failure");
		nextImage = loadImage("small-diff-next");
		previousImage = loadImage("small-diff-previous");
		refreshImage = loadImage("small-refresh");
		undoImage = loadImage("small-undo");
	}

	public static Image getFailureImage() {
		return failureImage;
	}

	public static Image getRefreshImage() {
		return refreshImage;
	}

	public static Image getPreviousImage() {
		return previousImage;
	}

	public static Image getNextImage() {
		return nextImage;
	}

	private static Image loadImage(String name) {
		return UiUtils.getImageLoader().load("/images/comparepreview/" + name);
	}

}
