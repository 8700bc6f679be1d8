package com.misalia.app.common.swing;

import com.misalia.app.common.layout.grid.ComponentSizer;

/**
 * The screens' sizing and layout helpers that the contributor simulator calls
 * ({@link ComponentSizer}: fitToScreen sizes a window to the screen less a margin).
 */
public class WindowUtils extends ComponentSizer {
}
