package com.misalia.app.core.design.model;

import com.misalia.app.common.script.Script;
import com.misalia.basis.entity.core.EntityId;
import com.misalia.basis.model.core.NamedEntity;

/**
 * A stored script of an application as the server lists it and the clients show it: its id, label,
 * name and text.
 */
public interface ScriptItem extends NamedEntity {

    EntityId getIdentifier();

    Script getDetails();
}
