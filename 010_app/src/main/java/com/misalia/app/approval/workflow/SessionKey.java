package com.misalia.app.approval.workflow;

import com.misalia.basis.entity.core.Key;

/**
 * Marker key for sessions; it adds no members to Key and only narrows the type.
 */
public interface SessionKey extends Key {
}
