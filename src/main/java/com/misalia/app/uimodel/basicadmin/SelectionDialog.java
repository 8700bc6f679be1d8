package com.misalia.app.uimodel.basicadmin;

import com.misalia.basis.i18n.bundle.MessageBundles;
import com.misalia.basis.i18n.text.BundleKind;
import com.misalia.basis.messaging.MessageBundle;

/**
 * The messages of the basic administration screen's actions on the workspace. Key 002 is
 * formatted with one argument, the key of the ledger edition that the action works on.
 */
final class SelectionDialog {
    private static final Class declaringClass = SelectionDialog.class;

    static final MessageBundle messages = MessageBundles.forClass(declaringClass,
            BundleKind.DEFAULT);

    private SelectionDialog() {
    }
}
