package com.misalia.app.common.binding;

import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.JTextPane;

/**
 * Binding for text panes.
 *
 * Applies localized text to a JTextPane using a resource key.
 */
final class TextPaneBinding extends ResourceBinding {

    /**
     * Creates a binding to a JTextPane for the specified message key.
     */
    TextPaneBinding(JTextPane target, MessageSource bundle, String key) {
        // Only the first key is used; each refresh replaces the whole pane text, discarding
        // anything typed into it.
        super(target, bundle, new String[]{key});
    }

    /**
     * Applies the localized string for the first key to the JTextPane.
     */
    @Override
    protected void apply(Object target, MessageSource bundle, String[] keys) {
        ((JTextPane) target).setText(bundle.text(keys[0]));
    }
}
