package com.misalia.app.common.binding;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.framework.ui.i18n.MessageSource;

// Updates a component based on both a localized message key and the current element key.
public abstract class LocalizedTextBinding extends ResourceBinding {

    // Document used to format the current key.
    private final LocalizedString formatter;
    // Provides the current key; nothing is applied while it is null.
    private final DocumentSource localizer;

    // Creates a localized text binding and applies the current state immediately.
    public LocalizedTextBinding(Object component, MessageSource bundle, String key, LocalizedString formatter, DocumentSource localizer) {
        super(component, bundle, new String[]{key});
        this.formatter = formatter;
        this.localizer = localizer;
        refresh();
    }

    /**
     * Receives the resolved message text and the formatted current key.
     */
    protected abstract void apply(Object component, String bundle, String val);

    @Override
    protected void apply(Object component, MessageSource bundle, String[] keys) {
        // Null during the superclass constructor's first apply, because fields are assigned only
        // after it returns; the refresh at the end of the constructor then applies the text.
        if (null == localizer) {
            return;
        }

        apply(component, bundle.text(keys[0]), LocalizedString.format(this.formatter, localizer.currentKey()));
    }
}
