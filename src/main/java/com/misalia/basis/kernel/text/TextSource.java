package com.misalia.basis.kernel.text;

/**
 * The source of a localized text.
 */
public interface TextSource {
}
