package com.misalia.app.api.model.entity;

/**
 * A note of a document page.
 */
public interface NoteModel {
}
