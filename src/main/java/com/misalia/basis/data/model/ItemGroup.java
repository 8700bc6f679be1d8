package com.misalia.basis.data.model;

/**
 * A category of items that a parameter can range over, a dimension among them, named by its
 * label.
 */
public interface ItemGroup extends Identifier {
}
