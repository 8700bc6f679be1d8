/*
 * Key type for a stored session manager; it adds nothing to Key.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.store.entity.Key;

public interface SessionManagerKey extends Key {
}
