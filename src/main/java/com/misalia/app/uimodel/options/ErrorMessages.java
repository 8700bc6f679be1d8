/*
 * Holds this package's message bundle, looked up for the ErrorMessages class in the default
 * resource scope, and the keys of the error messages the toggle actions here raise.
 */
package com.misalia.app.uimodel.options;

import com.misalia.basis.messaging.MessageBundle;
import com.misalia.basis.i18n.bundle.MessageBundles;
import com.misalia.basis.runtime.types.ResourceScope;

/**
 * Message bundle and error message keys of this package.
 */
final class ErrorMessages {
    private static final Class OWNER_CLASS = ErrorMessages.class;
    static final MessageBundle LOGGER = MessageBundles.forClass(OWNER_CLASS, ResourceScope.DEFAULT);
    /**
     * Keys passed to the bundle's get or format calls; LogToggle passes "002" as a literal rather
     * than through this constant.
     */
    static final String ERROR_CODE_002 = "002";
    static final String ERROR_CODE_003 = "003";
    static final String ERROR_CODE_004 = "004";
}
