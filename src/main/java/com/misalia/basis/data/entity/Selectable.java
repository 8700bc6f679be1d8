package com.misalia.basis.data.entity;

/**
 * An entity that can be selected.
 */
public interface Selectable {
}
