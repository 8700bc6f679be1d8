package com.misalia.app.uimodel.processadmin;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.MessageSource;
import com.misalia.core.progress.ProgressMessage;

/**
 * The messages that the process administration shows while its jobs run, by code, from this
 * package's bundle.
 */
final class ProcessAdminMessages {

    static final ProcessAdminMessages MESSAGES = new ProcessAdminMessages();

    private final MessageSource bundle = new BundleMessageRegistry(ProcessAdminMessages.class.getPackage().getName());

    private ProcessAdminMessages() {
    }

    ProgressMessage getMessage(String code) {
        return new ProgressMessage(bundle.getPlainMessage(code));
    }
}
