package com.misalia.app.common.binding;

import com.misalia.framework.ui.i18n.MessageSource;

import java.awt.Frame;

// Binds a Frame title to a localized MessageSource key.
final class FrameTitleBinding extends ResourceBinding {

    // Creates a binding that updates the Frame title using the given resource key.
    FrameTitleBinding(Frame frame, MessageSource bundle, String key) {
        // The localized title is applied during this call and again on every refresh.
        super(frame, bundle, new String[]{key});
    }

    // Applies the localized title String to the Frame.
    @Override
    protected final void apply(Object component, MessageSource bundle, String[] keys) {
        ((Frame) component).setTitle(bundle.text(keys[0]));
    }
}
