/*
 * An action whose constructor accepts any arguments and keeps none of them.
 */
package com.miratra.sc.application;

public final class SupportReportAction extends talvatra.UnavailableAction { public SupportReportAction(Object... a) {} }
