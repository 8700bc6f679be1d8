package com.misalia.app.common.binding;

import com.misalia.app.common.model.ActionModel;

/**
 * The base of a binding's actions; the same chains as AbstractCommand.
 */
public abstract class BaseAction extends ActionModel implements Job {

    protected BaseAction() {
    }
}
