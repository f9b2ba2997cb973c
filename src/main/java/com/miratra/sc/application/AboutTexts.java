/*
 * Holds the fixed dialog title string "About" as a shared constant.
 */
package com.miratra.sc.application;

public final class AboutTexts {
	public static final String TITLE = "About";
}
