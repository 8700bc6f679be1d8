package com.misalia.app.api.core.model;

import com.misalia.basis.entity.core.EntityId;
import com.misalia.basis.label.ByteKey;

/**
 * The ID of a stored script. The domain's ScenarioDocument (a UUID key) implements it.
 */
public interface ScriptKey extends ByteKey, EntityId {
}
