package com.misalia.basis.i18n.text;

/**
 * The base of a {@link TextModel} that a page binds to the item it edits.
 */
public abstract class AbstractTextModel implements TextModel {

    protected AbstractTextModel() {
    }
}
