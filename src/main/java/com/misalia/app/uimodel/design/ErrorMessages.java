package com.misalia.app.uimodel.design;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.MessageSource;

/**
 * Messages of the design editors, from the package's bundle.
 */
final class ErrorMessages {

    static final MessageSource BUNDLE = new BundleMessageRegistry(ErrorMessages.class.getPackage().getName());

    private ErrorMessages() {
    }
}
