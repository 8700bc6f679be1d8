/*
 * EntityId subtype with no members of its own.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

public interface TokenId extends EntityId
{
}
