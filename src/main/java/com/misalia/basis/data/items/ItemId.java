package com.misalia.basis.data.items;

/**
 * The id of an item, named in its users' languages.
 */
public interface ItemId extends com.misalia.basis.kernel.domain.LocalizedName, java.io.Serializable {
}
