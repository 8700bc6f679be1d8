package com.misalia.app.common.swingkit.layout;

import com.misalia.app.common.layout.AlignedFlowLayout;

/**
 * The components side by side, aligned by the given alignment, each at least its minimum size
 * ({@link AlignedFlowLayout}).
 */
public class AlignedLayout extends AlignedFlowLayout {

    public AlignedLayout(int align) {
        super(align);
    }
}
