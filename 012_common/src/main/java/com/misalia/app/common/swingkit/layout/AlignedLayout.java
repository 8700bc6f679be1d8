package com.misalia.app.common.swingkit.layout;

import com.misalia.app.common.layout.AlignedFlowLayout;

/**
 * 007's name for {@link AlignedFlowLayout}: the components side by side, aligned by the given
 * alignment, each at least its minimum size.
 */
public class AlignedLayout extends AlignedFlowLayout {

    public AlignedLayout(int align) {
        super(align);
    }
}
