package com.misalia.app.common.binding;

import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.AbstractButton;

// Binds a button's text and mnemonic to localized resource keys.
final class ButtonBinding extends ResourceBinding {

    /**
     * Constructs a new ButtonBinding.
     *
     * @param button the button to bind
     * @param bundle the message source
     * @param key the resource key for the button text and mnemonic
     */
    ButtonBinding(AbstractButton button, MessageSource bundle, String key) {
        super(button, bundle, new String[]{key});
    }

    @Override
    protected void apply(Object target, MessageSource bundle, String[] keys) {
        final AbstractButton button = (AbstractButton) target;
        button.setText(bundle.text(keys[0]));
        // The mnemonic comes from the same key as the text, so both change together on a refresh.
        button.setMnemonic(bundle.mnemonic(keys[0]));
    }
}
