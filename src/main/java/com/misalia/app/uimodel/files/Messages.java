package com.misalia.app.uimodel.files;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.MessageSource;

/**
 * The messages of the file tasks (backup 001-004, restore 005-008, cancel 009), by code, from this
 * package's bundle.
 */
final class Messages {

    static final MessageSource catalog = new BundleMessageRegistry(Messages.class.getPackage().getName());

    private Messages() {
    }
}
