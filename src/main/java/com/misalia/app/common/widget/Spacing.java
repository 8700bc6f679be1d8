package com.misalia.app.common.widget;

import com.misalia.app.common.widgets.FieldSize;

/**
 * The box of a selector, wider and higher than its items by the given room (the browser panels):
 * a {@link FieldSize}.
 */
public class Spacing extends FieldSize {

    public Spacing(int extraWidth, int extraHeight) {
        super(extraWidth, extraHeight);
    }
}
