/*
 * Holds this package's own message source, created by Catalogs for this class, and the code used
 * to wrap raw text as a message.
 */
package com.misalia.basis.message;

import com.misalia.basis.text.label.LabelResources;
import com.misalia.basis.xmlmessages.Catalogs;

final class InternalMessages {

    private static final Class ownerClass = InternalMessages.class;

    static final MessageSource messageSource = Catalogs.create(ownerClass, LabelResources.INSTANCE);

    static final String defaultCode = "001";

}
