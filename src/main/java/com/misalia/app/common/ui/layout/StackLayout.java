package com.misalia.app.common.ui.layout;

import com.misalia.app.common.layout.ColumnLayout;

/**
 * Lays the components of a panel out in a column ({@link ColumnLayout}).
 */
public class StackLayout extends ColumnLayout {

    public StackLayout(int align) {
        super(align);
    }
}
