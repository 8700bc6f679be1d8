/*
 * Holds package-level constants: a message catalog looked up for this class in the default bundle,
 * and two message identifiers.
 */
package com.misalia.app.uimodel.editor;

/**
 * Constants shared across the dimension model classes.
 */
public final class ModelConstants {

    private static final Class loggerClass = com.misalia.app.uimodel.editor.ModelConstants.class;
    /**
     * Built once, when the class is initialized, and shared by the whole package.
     */
    static final com.misalia.basis.messages.MessageCatalog logger =
        com.misalia.basis.kernel.resources.MessageCatalogs.forClass(
                loggerClass, com.misalia.basis.kernel.domain.MessageBundle.DEFAULT);

    static final String firstMessageId = "004";
    static final String secondMessageId = "005";
}
