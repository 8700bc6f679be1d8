package com.misalia.core.ui.swing;

import com.misalia.app.common.swing.ListRenderer;
import com.misalia.core.ui.settings.DisplaySettings;

/**
 * A renderer of the choices of a combo box, each shown as the display settings read it.
 */
public class ChoiceRenderer extends ListRenderer {

    public ChoiceRenderer(DisplaySettings settings) {
        super(settings);
    }
}
