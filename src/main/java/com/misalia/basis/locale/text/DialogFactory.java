package com.misalia.basis.locale.text;

import java.util.Locale;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.model.entry.Named;

/**
 * The localized name of an item as a label-and-name field edits it ({@link LocalizedString} is
 * one).
 */
public interface DialogFactory extends LocalizedText {

    /** The name of a named item (or the text of anything else); null for null. */
    static DialogFactory of(final Object item) {
        if (item == null || item instanceof DialogFactory) {
            return (DialogFactory) item;
        }
        if (item instanceof Named) {
            return ((Named) item).getName();
        }
        return LocalizedString.fromString(item.toString());
    }

    /** The name of the item, as the access label table reads it: {@link #of(Object)}. */
    static DialogFactory nameOf(final Object item) {
        return of(item);
    }

    /** The name's text in the locale; null for no name. */
    static String toText(final DialogFactory name, final Locale locale) {
        return name == null ? null : name.getText(locale);
    }

    /** The name as a localized string. */
    static LocalizedString toName(final DialogFactory name) {
        if (name == null || name instanceof LocalizedString) {
            return (LocalizedString) name;
        }
        return LocalizedString.fromPairs(com.misalia.basis.kernel.domain.LocalizedText.of(name).toPairs());
    }
}
