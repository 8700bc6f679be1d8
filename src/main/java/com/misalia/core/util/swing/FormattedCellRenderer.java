package com.misalia.core.util.swing;

import com.misalia.app.common.swing.UnitListRenderer;
import com.misalia.core.util.format.DisplayFormat;

/**
 * A list cell renderer that shows each value as the display format reads it.
 */
public class FormattedCellRenderer extends UnitListRenderer {

    public FormattedCellRenderer(DisplayFormat format) {
        super(format);
    }
}
