/*
 * Gives screen models a common base that adds nothing to UiModel: each of its five constructors
 * passes its arguments unchanged to the matching UiModel constructor, so a subclass chooses
 * parent, context and scope as UiModel takes them.
 */
package com.misalia.app.common.binding;

import com.misalia.app.common.model.UiModel;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * A screen model: a {@link PropertyOwner} (a {@link UiModel}).
 */
public abstract class BaseModel extends UiModel {

    protected BaseModel() {
        super();
    }

    protected BaseModel(ModelContext context) {
        super(context);
    }

    protected BaseModel(PropertyOwner parent) {
        super(parent);
    }

    protected BaseModel(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    /**
     * The only constructor that takes a parent, a context and a scope together.
     */
    protected BaseModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }
}
