package com.misalia.basis.types.base;

/**
 * A value that reads differently in each language, as a localized value editor shows it.
 */
public interface LocalizedObject extends com.misalia.basis.message.LocalizedText {
}
