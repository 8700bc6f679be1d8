package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

/**
 * Identifier for a text item
 */
public interface TextId extends EntityId {
}
