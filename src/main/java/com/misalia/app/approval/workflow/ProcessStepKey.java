/*
 * Key type for a stored process step; it adds nothing to Key.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.store.entity.Key;

public interface ProcessStepKey extends Key {
}
