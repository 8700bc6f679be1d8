package com.misalia.basis.store.entity;

/**
 * Gives the text of a key.
 */
public interface KeyTextProvider {
    String getKeyText();
}
