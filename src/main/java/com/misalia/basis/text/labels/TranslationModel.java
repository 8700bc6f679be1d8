package com.misalia.basis.text.labels;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.text.label.Language;

import java.util.Locale;

/**
 * The label and language of a translation table as its editor's header shows and edits them.
 */
public interface TranslationModel extends Labeled {

    void setLabel(Label label);

    boolean isLabelEditable();

    Language getLanguage();

    void setLanguage(Language language);

    boolean isLanguageEditable();

    boolean isLanguageRequired();

    /** The languages that may be chosen. */
    Locale[] getLocales();
}
