/*
 * Key type for a stored process instance; it adds nothing to Key.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.store.entity.Key;

public interface ProcessInstanceKey extends Key {
}
