package com.misalia.app.common.binding;

import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.border.TitledBorder;

/**
 * Binding for titled borders.
 *
 * Synchronizes a TitledBorder's title with a localized string from a
 * MessageSource.
 */
final class TitledBorderBinding extends ResourceBinding {

    /**
     * Creates a binding that attaches a TitledBorder to a resource key.
     *
     * @param border the titled border that will receive the localized title
     * @param bundle the MessageSource containing localized strings
     * @param key the resource key used to fetch the title
     */
    TitledBorderBinding(TitledBorder border, MessageSource bundle, String key) {
        // The border is held only weakly, so it keeps receiving titles just as long as some other
        // object still references it.
        super(border, bundle, new String[]{key});
    }

    /**
     * Applies the localized title string to the TitledBorder.
     */
    @Override
    protected void apply(Object target, MessageSource bundle, String[] keys) {
        ((TitledBorder) target).setTitle(bundle.text(keys[0]));
    }
}
