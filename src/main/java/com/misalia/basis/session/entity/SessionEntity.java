package com.misalia.basis.session.entity;

/**
 * An entity that a user's session edits: the bound of a design dialog's document type.
 */
public interface SessionEntity {
}
