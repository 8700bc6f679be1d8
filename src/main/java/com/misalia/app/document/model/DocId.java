/*
 * EntityId subtype with no members, used as the key of a Document.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityId;

public interface DocId extends EntityId
{
}
