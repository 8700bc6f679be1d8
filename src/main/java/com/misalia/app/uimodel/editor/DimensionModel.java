package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ValueModel;

import java.util.List;

/**
 * UI support for a dimension.
 */
public interface DimensionModel {

    /**
     * Get the dimension member set configured from the view.
     *
     * @return a dimension set
     */
    com.misalia.app.common.dimension.set.DimensionSet getDimensionSet();


    /**
     * Set the dimension member set as configured from the view.
     *
     * @param newDimensionSet the desired view settings
     */
    void setDimensionSet(com.misalia.app.common.dimension.set.DimensionSet newDimensionSet);


    /**
     * Find a dimension member belonging to the dimension represented by this view.
     *
     * @param label    the label corresponding to the dimension whose member to find
     * @param newValue the requested value to retrieve
     * @return the requested member or null
     */
    com.misalia.basis.model.dimension.Member getMember(com.misalia.basis.label.Label label, com.misalia.basis.label.Label newValue);

    /**
     * Indicates whether the current dimension is editable
     *
     * @return true if it is in an editable mode
     */
    boolean isEditable();

    /**
     * The members listed in the table.
     */
    List<? extends com.misalia.basis.model.dimension.Member> getMembers();

    /**
     * Get the possible members for a given dimension.
     *
     * @param label the dimension label.
     * @return a list of possible members.
     */
    List getMembersFor(com.misalia.basis.label.Label label);


    /**
     * Check container activity state.
     *
     * @return true if this dimension is currently active
     */
    boolean isActive();


    /**
     * Get the possible values for the given dimension.
     *
     * @param dimension the dimension identifier.
     * @return a model of the values.
     */
    ValueModel getValues(com.misalia.basis.label.Label dimension);

    /**
     * Get the state of the model.
     * @return the object representing the state, this can be anything
     */
    Object getState();
}
