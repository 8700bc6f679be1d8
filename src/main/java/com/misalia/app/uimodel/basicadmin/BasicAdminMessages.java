/*
 * Message bundle for this package, loaded once for this class with the default bundle kind,
 * together with the keys that the actions and tasks look up in it.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.basis.i18n.bundle.MessageBundles;
import com.misalia.basis.i18n.text.BundleKind;
import com.misalia.basis.messaging.MessageBundle;

public final class BasicAdminMessages {
    private static final Class declaringClass = BasicAdminMessages.class;

    static final MessageBundle messages = MessageBundles.forClass(declaringClass,
            BundleKind.DEFAULT);

    /**
     * All keys are read with get except key 2, which is formatted with one argument.
     */
    static final String MESSAGE_KEY_1 = "001";
    static final String MESSAGE_KEY_2 = "002";
    static final String MESSAGE_KEY_3 = "003";
    static final String MESSAGE_KEY_4 = "004";
    static final String MESSAGE_KEY_5 = "005";
    static final String MESSAGE_KEY_6 = "006";
}
