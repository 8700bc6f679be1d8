package com.misalia.app.swing.system;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.MessageSource;

/**
 * The messages of the system dialogs and settings pages, by code, from this package's bundle.
 */
public final class SystemMessages {

    public static final MessageSource MESSAGES = new BundleMessageRegistry(SystemMessages.class.getPackage().getName());

    private SystemMessages() {
    }
}
