/*
 * Marks image items as identifiers; adds no members to Identifier.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.store.entity.Identifier;

public interface ImageItem extends Identifier {
}
