package com.misalia.app.common.layout.util;

import java.awt.Component;

import com.misalia.app.common.layout.grid.ComponentSizer;

/**
 * The sizing and layout helpers that the notice screens call: the
 * {@link ComponentSizer} helpers (windows centered or sized on the screen, grids).
 */
public class Layouts extends ComponentSizer {

	/** Keeps the component at least the given width, whatever its layout offers it. */
	public static void setFixedWidth(Component component, int width) {
		setMinimumWidth(component, width);
	}
}
