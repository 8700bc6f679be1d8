package com.misalia.app.common.widget;

import com.misalia.app.common.widgets.IconButton;

/**
 * A button with small margins, as 009's browser panels put on their bars: an {@link IconButton}
 * under that name.
 */
public class CompactButton extends IconButton {

    public CompactButton(int verticalMargin, int horizontalMargin) {
        super(verticalMargin, horizontalMargin);
    }
}
