package com.misalia.base.i18n.text;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * A field that edits the label (raw text) and the localized name (text) of the item that a model
 * has selected; a form shows it as a {@link Labelled} {@link Named} target.
 */
public interface TextModel extends Labelled, Named {

    RawText getRawText();

    LocalizedText getText();

    boolean isRequired();

    boolean isMultiline();
}
