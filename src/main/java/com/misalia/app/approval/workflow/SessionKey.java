/*
 * Key type for a stored process session; it adds nothing to Key.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.store.entity.Key;

public interface SessionKey extends Key {
}
