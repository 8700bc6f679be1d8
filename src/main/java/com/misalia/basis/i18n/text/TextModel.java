package com.misalia.basis.i18n.text;

import com.misalia.basis.kernel.domain.LocalizedText;

import java.util.Locale;

/**
 * The label and the name of an item, as a label-and-name field shows and edits them, in the locales
 * that the name may be given in.
 */
public interface TextModel {

    LocalizedText label();

    void setLabel(LocalizedText label);

    boolean isLabelEditable();

    TranslationSet getTranslations();

    void setTranslations(TranslationSet translations);

    boolean isEditable();

    boolean isMandatory();

    Locale[] getLocales();
}
