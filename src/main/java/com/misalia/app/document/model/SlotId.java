/*
 * EntityId subtype with no members, used to name ledger slots.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

public interface SlotId extends EntityId
{
}
