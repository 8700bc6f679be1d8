package com.misalia.app.common.widget;

import com.misalia.app.common.widgets.IconButton;

/**
 * A button with small margins, as the browser panels put on their bars: an {@link IconButton}.
 */
public class CompactButton extends IconButton {

    public CompactButton(int verticalMargin, int horizontalMargin) {
        super(verticalMargin, horizontalMargin);
    }
}
