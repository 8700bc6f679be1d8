package com.misalia.base.core.entity;

/**
 * The type of an entity, which its references are shown with (a
 * {@link com.misalia.basis.entity.core.Style}); DEFAULT is the plain one.
 */
public enum EntityType implements com.misalia.basis.entity.core.Style {
    DEFAULT
}
