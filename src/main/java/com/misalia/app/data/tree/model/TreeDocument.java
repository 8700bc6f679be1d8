package com.misalia.app.data.tree.model;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.document.model.element.DesignDocument;

/**
 * The document whose items the Manager's tree editors edit: an application, whose items are its
 * dimensions. The design commands that add an item take it as their {@link DesignDocument}.
 */
public interface TreeDocument extends DesignDocument {

    ApplicationId getApplicationId();
}
