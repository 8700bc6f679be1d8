package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

/**
 * Identifier for a page item
 */
public interface PageId extends EntityId {
}
