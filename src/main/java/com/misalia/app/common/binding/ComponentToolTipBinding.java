package com.misalia.app.common.binding;

import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.JComponent;

// Binds a Swing component's tooltip to a localizable string resource.
final class ComponentToolTipBinding extends ResourceBinding {

    /**
     * Creates a binding that associates a component's tooltip with the given
     * message key.
     *
     * @param component the component whose tooltip will be managed
     * @param bundle the message source used to resolve the localized text
     * @param key the message key for the tooltip text
     */
    ComponentToolTipBinding(JComponent component, MessageSource bundle, String key) {
        super(component, bundle, new String[]{key});
    }

    /**
     * Replaces the whole tooltip, so a tooltip set elsewhere on the component is overwritten on
     * the next refresh.
     */
    @Override
    protected void apply(Object target, MessageSource bundle, String[] keys) {
        ((JComponent) target).setToolTipText(bundle.text(keys[0]));
    }
}
