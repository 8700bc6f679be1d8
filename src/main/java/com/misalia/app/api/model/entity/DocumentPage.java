package com.misalia.app.api.model.entity;

/**
 * The page of a document that a model belongs to.
 */
public interface DocumentPage {
}
