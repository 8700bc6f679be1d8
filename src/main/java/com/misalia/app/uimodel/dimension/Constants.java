package com.misalia.app.uimodel.dimension;

import com.misalia.basis.util.logging.LocalizedName;

/**
 * The messages of the dimension editor's member file tasks ("002": the members were read or written
 * in the encoding named).
 */
final class Constants {

    static final LocalizedName logger = new LocalizedName(Constants.class);

    private Constants() {
    }
}
