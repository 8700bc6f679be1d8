package com.misalia.basis.data.entity;

/**
 * The display format of a document item.
 */
public interface Format {
}
