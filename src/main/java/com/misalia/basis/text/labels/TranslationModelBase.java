package com.misalia.basis.text.labels;

/**
 * The base of a translation table editor's header model: a subclass gives the table's label and
 * language and says which of them may be edited.
 */
public abstract class TranslationModelBase implements TranslationModel {

    protected TranslationModelBase() {
    }
}
