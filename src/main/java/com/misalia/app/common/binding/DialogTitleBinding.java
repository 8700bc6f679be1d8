package com.misalia.app.common.binding;

import com.misalia.framework.ui.i18n.MessageSource;

import java.awt.Dialog;

// Binds a Dialog title to a localized MessageSource key.
final class DialogTitleBinding extends ResourceBinding {

    // Creates a binding that updates the Dialog title using the given resource key.
    DialogTitleBinding(Dialog dialog, MessageSource bundle, String key) {
        // The localized title is applied during this call and again on every refresh.
        super(dialog, bundle, new String[]{key});
    }

    // Applies the localized title String to the Dialog.
    @Override
    protected final void apply(Object component, MessageSource bundle, String[] keys) {
        ((Dialog) component).setTitle(bundle.text(keys[0]));
    }
}
