package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

/**
 * Identifier for a frame item
 */
public interface FrameId extends EntityId {
}
