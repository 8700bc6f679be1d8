package com.misalia.app.uimodel.dimension;

import com.misalia.basis.util.logging.LocalizedName;

/**
 * The messages of the dimension editor's checks ("001": the dimension named holds no error).
 */
final class DimensionMessages {

    static final LocalizedName logger = new LocalizedName(DimensionMessages.class);

    private DimensionMessages() {
    }
}
