/*
 * EntityId subtype with no members of its own, used to key cells across the model.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

public interface CellId extends EntityId
{
}
