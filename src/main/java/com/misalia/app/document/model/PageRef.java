/*
 * EntityId subtype with no members, used to key frames and sections.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

public interface PageRef extends EntityId
{
}
