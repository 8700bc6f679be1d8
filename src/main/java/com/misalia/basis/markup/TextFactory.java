package com.misalia.basis.markup;

/**
 * Builds locale-tagged texts of one class.
 */
public interface TextFactory<T> {

    /**
     * The shared instance without entries.
     */
    T empty();

    /**
     * An instance with the texts at matching indexes of tags and values.
     */
    T create( String[] tags, String[] values);
}
