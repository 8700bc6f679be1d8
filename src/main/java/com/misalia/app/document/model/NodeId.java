/*
 * EntityId subtype with no members, used as the node key of a Cursor.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

public interface NodeId extends EntityId
{
}
