package com.misalia.basis.core.text;

/**
 * A text made of pieces, each shown in the user's language (see
 * {@link com.misalia.basis.model.text.TextBuilder}).
 */
public class TextBuilder extends com.misalia.basis.model.text.TextBuilder {
}
