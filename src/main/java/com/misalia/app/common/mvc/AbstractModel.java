package com.misalia.app.common.mvc;

import com.misalia.app.common.uimodel.ModelBase;

/**
 * A dialog's model: a {@link ModelBase}.
 */
public abstract class AbstractModel extends ModelBase {

    protected AbstractModel() {
        super();
    }
}
