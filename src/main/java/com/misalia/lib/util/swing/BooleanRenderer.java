package com.misalia.lib.util.swing;

/**
 * Shows a table's flag as a check box (see {@link com.misalia.core.view.renderer.BooleanRenderer}).
 */
public class BooleanRenderer extends com.misalia.core.view.renderer.BooleanRenderer {

    public BooleanRenderer(boolean enabled) {
        super(enabled);
    }
}
