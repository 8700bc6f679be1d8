package com.misalia.app.api.model.dto;

/**
 * The root model of a document.
 */
public interface DocumentModel {
}
