/*
 * Gathers the message catalog and code strings used by the system actions. LOGGER is resolved once
 * for this class with the default bundle. Action classes look up warnings in it by code, for
 * example "001" and "002".
 */
package com.misalia.app.swing.system;

import com.misalia.basis.kernel.resources.MessageCatalogs;
import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.messages.MessageCatalog;

public final class LicenseMessages {
    /**
     * The catalog is looked up for this class, so its message resources belong with
     * LicenseMessages.
     */
    private static final Class<?> ownerClass = LicenseMessages.class;
    public static final MessageCatalog LOGGER = MessageCatalogs.forClass(ownerClass, MessageBundle.DEFAULT);
    static final String CODE_SETTINGS_BLOCKED = "001";
    static final String CODE_LICENSE_BLOCKED = "002";
    public static final String CODE_ACCESS_DENIED = "003";
    static final String CODE_ENTRY_DENIED = "004";
    static final String CODE_OPERATION_DENIED = "005";
}
