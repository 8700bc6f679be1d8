package com.misalia.app.common.model.design;

import java.util.List;

import com.misalia.app.common.dimension.DimensionType;
import com.misalia.app.common.model.dimension.DimensionValue;
import com.misalia.basis.data.model.Identifier;

/**
 * The member-list rules of a dimension as the design screen edits them: which dimensions are
 * expanded, from which item (the peg member, chosen by its type or selected), the two flags that
 * shape the expansion and the criteria text. {@link #createValue()} makes the dimension value that
 * the rules describe.
 */
public interface DesignSettings {

    DimensionType getDimensionType();

    void setDimensionType(DimensionType type);

    ItemType getItemType();

    void setItemType(ItemType type);

    /** Whether the peg member is included. */
    boolean isActive();

    void setActive(boolean active);

    /** Whether the include flag applies to the chosen dimension type. */
    boolean isActiveEnabled();

    /** Whether parents come before their children. */
    boolean isVisible();

    void setVisible(boolean visible);

    /** Whether the order flag applies to the chosen dimension type. */
    boolean isVisibleEnabled();

    /** Whether the item type lets the user select a peg member. */
    boolean isSelectionAllowed();

    /** The selected peg member, or null. */
    Identifier getSelection();

    void setSelection(Identifier selection);

    /** The criteria text. */
    String getName();

    void setName(String name);

    /**
     * @param entries the members of the dimension
     * @return the errors of the rules against the members; empty when they hold
     */
    List<?> validate(List<?> entries);

    /** The dimension value that the rules describe. */
    DimensionValue createValue();
}
