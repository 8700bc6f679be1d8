package com.misalia.app.data.tree.model;

import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The document whose items the Manager's tree editors edit: an application, whose items are its
 * dimensions.
 */
public interface TreeDocument {

    ApplicationId getApplicationId();
}
