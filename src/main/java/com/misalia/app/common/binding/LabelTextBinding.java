package com.misalia.app.common.binding;

import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.JLabel;

// Binds a label's text to a message key.
final class LabelTextBinding extends ResourceBinding {

    // Creates a new binding for a label.
    LabelTextBinding(JLabel label, MessageSource bundle, String key) {
        // The label text is set during construction and replaced on every refresh.
        super(label, bundle, new String[]{key});
    }

    // Applies the localized text to the label.
    @Override
    protected void apply(Object component, MessageSource bundle, String[] keys) {
        ((JLabel) component).setText(bundle.text(keys[0]));
    }
}
