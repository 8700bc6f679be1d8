/*
 * EntityId subtype with no members, used to key Field entries.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

public interface FieldId extends EntityId
{
}
