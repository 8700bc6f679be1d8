package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

/**
 * Identifier for a label item
 */
public interface LabelId extends EntityId {
}
