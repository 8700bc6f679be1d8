package com.misalia.app.document.model.element;

import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The document that a design command adds an item to: an application, named by its id (every
 * tree document of the Manager's design tree is one).
 */
public interface DesignDocument {

    ApplicationId getApplicationId();
}
