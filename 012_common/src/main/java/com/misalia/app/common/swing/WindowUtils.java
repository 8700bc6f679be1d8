package com.misalia.app.common.swing;

import com.misalia.app.common.layout.grid.ComponentSizer;

/**
 * The contributor simulator's (006) name for the screens' sizing and layout helpers
 * ({@link ComponentSizer}: fitToScreen sizes a window to the screen less a margin).
 */
public class WindowUtils extends ComponentSizer {
}
