package com.misalia.app.data.tree.model;

import java.io.Serializable;
import java.util.List;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.basis.error.ErrorMessage;

/**
 * An item of a tree document that a tree editor edits: a dimension of the application, named by
 * its label and titled by its name. An editor's selection is such an item too; its item is the
 * one it stands for.
 */
public interface TreeItem extends Serializable {

    /** The dimension that the item is. */
    OwnerDimensionId getDimensionId();

    /** The item's label as text. */
    String getName();

    /** The item's name, in the user's language. */
    String getTitle();

    /** The item that this one stands for. */
    TreeItem getItem();

    /** What is wrong with the item as it is stored; empty when nothing is. */
    List<ErrorMessage> getErrors();
}
