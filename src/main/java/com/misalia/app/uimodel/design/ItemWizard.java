package com.misalia.app.uimodel.design;

import com.misalia.app.document.model.element.DesignElement;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.model.types.Reference;
import com.misalia.core.data.value.DataType;

import java.util.List;

/**
 * Asks for a new item table: its label, its name and the group of item tables that it is added
 * to ({@link AddItemCommand}).
 */
public interface ItemWizard {

    /**
     * Asks the user.
     *
     * @param groups the groups of item tables offered
     * @return whether the user confirmed a new item table; the getters then hold it
     */
    boolean show(List groups);

    /** The new item table's label. */
    Identifier getName();

    /** The new item table's names. */
    DataType getDataType();

    /** The group chosen. */
    Reference<DesignElement> getReference();
}
