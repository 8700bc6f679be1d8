package com.misalia.lib.util.swing;

import com.misalia.app.swing.layout.SpringGridUtils;

/**
 * Lays out a panel's components in a grid of a {@link javax.swing.SpringLayout} (see
 * {@link SpringGridUtils}).
 */
public final class SpringLayoutUtil extends SpringGridUtils {

    private SpringLayoutUtil() {
    }
}
