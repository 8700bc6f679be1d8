package com.misalia.app.common.model;

import com.misalia.app.common.ui.ModelContext;

/**
 * The context that a settings form's models are made in and follow: a model context under the
 * form editors' name.
 */
public abstract class ParentModel extends EnablementRule {

    protected ParentModel() {
    }
}
