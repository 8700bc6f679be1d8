package com.misalia.app.common.values;

import com.misalia.basis.message.Element;
import com.misalia.basis.message.MessageCatalog;
import com.misalia.basis.resource.bundle.Bundles;
import com.misalia.basis.resource.catalog.MessageCatalogs;

final class ErrorCodes {
    /**
     * Message codes below are keys in this class's message catalog.
     */
    private static final Class OWNER_CLASS = ErrorCodes.class;
    static final MessageCatalog LOGGER = MessageCatalogs.forClass(OWNER_CLASS, Bundles.DEFAULT);

    /**
     * BoundedText passes "001" as a literal, so changing this code needs that use changed too.
     */
    static final String LENGTH_ERROR_CODE = "001";
    static final String DATE_ERROR_CODE = "002";

    static final Element[] NO_ITEMS = new Element[0];
}
