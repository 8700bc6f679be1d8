package com.misalia.app.common.binding;

import com.misalia.basis.localization.source.ChangeListener2;
import com.misalia.basis.i18n.context.DocumentSource;

import java.lang.ref.WeakReference;
import java.util.Locale;

// Binds a FormPanel to locale changes from a DocumentSource.
final class LocaleBinder implements ChangeListener2 {

    // Weak reference to the FormPanel to avoid memory leaks.
    private final WeakReference formRef;

    // Source of locale information for localization.
    private final DocumentSource localeSource;

    // Creates a binding for the given FormPanel and DocumentSource.
    LocaleBinder(FormPanel form, DocumentSource localeSource) {
        this.formRef = new WeakReference(form);
        this.localeSource = localeSource;

        // Applied at once, so the labels use the source's locale before any change notice arrives.
        applyLocale(form, currentLocale());
    }

    // Retrieves the current locale from the source.
    private Locale currentLocale() {
        return localeSource.currentLocale();
    }

    // Returns true if the referenced FormPanel has not been garbage collected.
    public final boolean isAlive() {
        // Only the form is held weakly; the source is held strongly.
        return null != formRef.get();
    }

    // Refreshes the FormPanel with the current locale.
    @Override
    public void refresh2() {
        final FormPanel form = (FormPanel) formRef.get();
        if (null == form) {
            return;
        }

        applyLocale(form, currentLocale());
    }

    // Applies the given locale to the FormPanel.
    private void applyLocale(FormPanel form, Locale locale) {
        // Only the label language changes; the editors, their text and the locale list stay as
        // they are.
        form.setDisplayLocale(locale);
    }
}
