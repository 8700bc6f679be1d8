package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.DimensionData;

/**
 * What the dimension editor's toolbar reads: the loaded data, and whether its members may be moved.
 */
interface ToolbarSource {

    /** The loaded data; null while none is loaded. */
    DimensionData getDocument();

    boolean isMovable();
}
