package com.misalia.core.i18n.text;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.text.TextKey;

import java.util.Locale;

/**
 * The label (key) and the names of the item that a design editor edits, as the editor's label and
 * name form shows them: a {@link Labelled} {@link Named} target.
 */
public interface LocalizedEditor extends Labelled, Named {

    TextKey getKey();

    void setKey(TextKey key);

    boolean isKeyEditable();

    LocalizedString getTexts();

    void setTexts(LocalizedString texts);

    boolean isEditable();

    boolean isRequired();

    Locale[] getLocales();
}
