package com.misalia.app.document.model;

import com.misalia.basis.data.entity.EntityId;

/**
 * Identifier for a text item
 */
public interface TextId extends EntityId {
}
