/*
 * EntityId subtype with no members, used to key Layer entries.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

public interface LayerId extends EntityId
{
}
