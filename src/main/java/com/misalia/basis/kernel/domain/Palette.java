package com.misalia.basis.kernel.domain;

/**
 * The colour palette of a document.
 */
public interface Palette {
}
