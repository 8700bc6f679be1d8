package com.misalia.basis.data.content;

/**
 * A text value that a translation editor shows and edits: a text in several languages.
 */
public interface TextValue extends com.misalia.basis.message.LocalizedText {
}
