package com.misalia.basis.session.entity;

/**
 * An entity that a user's session edits, as a design dialog's document type names it (the bound
 * of its type).
 */
public interface SessionEntity {
}
