package com.misalia.core.i18n.translation;

/**
 * The base of the screens' translation sources: a subclass says what the scope and settings are
 * and whether they may change.
 */
public abstract class AbstractTranslationSource implements TranslationSource {

    protected AbstractTranslationSource() {
    }
}
