package com.misalia.app.common.mvc;

import com.misalia.app.common.uimodel.ModelBase;

/**
 * A dialog's model under the name that 006's dialogs use for {@link ModelBase}.
 */
public abstract class AbstractModel extends ModelBase {

    protected AbstractModel() {
        super();
    }
}
