package com.misalia.app.api.core.model;

import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.basis.label.Label;

/**
 * The scripts of one application. The domain's ScriptService implements it.
 */
public interface ScriptApi {

    void setContext(ChangeEvent context);

    ScriptItem findByLabel(Label label);
}

