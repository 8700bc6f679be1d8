package com.misalia.app.common.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon that paints nothing, so that entries without an icon keep the same indent as those with
 * one.
 */
final class BlankIcon implements Icon {

	private static final int SIZE = 16;

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
	}

	@Override
	public int getIconWidth() {
		return SIZE;
	}

	@Override
	public int getIconHeight() {
		return SIZE;
	}
}
