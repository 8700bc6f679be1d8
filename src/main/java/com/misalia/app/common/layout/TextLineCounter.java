/*
 * Declares a package-private, abstract way to count the lines that text takes when wrapped to a
 * pixel width under given font metrics.
 */
package com.misalia.app.common.layout;

import java.awt.FontMetrics;

public abstract class TextLineCounter {
	abstract int countLines(String text, int maxWidth, FontMetrics fontMetrics);
}
