package com.misalia.app.approval.workflow;

import com.misalia.basis.entity.core.Key;

/**
 * Marker key for session managers; it adds no members to Key.
 */
public interface SessionManagerKey extends Key {
}
