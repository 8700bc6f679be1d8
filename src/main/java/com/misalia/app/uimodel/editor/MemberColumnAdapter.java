package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ColumnAdapter;

/**
 * Provide access to the underlying dimension values displayed in
 * the member column of the model table.
 */
final class MemberColumnAdapter
    extends ColumnAdapter<com.misalia.basis.model.dimension.Member> {
    /**
     * Container of the document holding the member value changes.
     */
    final MemberTableModel owner;
    /**
     * Source of member value updates.
     */
    private final DimensionModel model;


    /**
     * Create a member value adapter.
     *
     * @param owner container of the document holding the member value changes.
     * @param model source of value updates.
     */
    MemberColumnAdapter(MemberTableModel owner, DimensionModel model) {
        // The column names and classes are shared with the member table, so the two stay in step.
        super(
            MemberTableModel.columnNames,
            MemberTableModel.columnClasses);
        this.owner = owner;
        this.model = model;
    }


    /**
     * A cell is editable only if the model is editable. Even then, only column 1 can be edited;
     * column 0 and any other index stay read-only.
     */
    @Override
    public boolean isEditableAt(com.misalia.basis.model.dimension.Member dm, int columnIndex) {
        if (!isEditable())
            return false;

        switch (columnIndex) {
            case 0:
                // the name of a row is not mutable
                return false;
            case 1:
                // the associated member is editable
                return true;
            default:
                return false;
        }
    }

    /**
     * Column 0 shows the row's member itself. Column 1 resolves the value that the dimension set
     * holds for that row's dimension.
     */
    @Override
    public Object getCellValue(com.misalia.basis.model.dimension.Member dm, int columnIndex) {
        com.misalia.app.common.dimension.set.DimensionSet ds = null;

        switch (columnIndex) {
            case 0:
                return dm;
            case 1:
                // get the dimension set from the model
                ds = getDimensionSet();
                // There is no value to show without a dimension set, or when the set has no entry
                // for this dimension.
                if (ds == null)
                    return null;
                // get the value set for the dimension
                com.misalia.basis.label.Label v = ds.get(dm.label());
                if (v == null)
                    return null;
                // ask the model for the correct member
                com.misalia.basis.model.dimension.Member dmm = findMember(
                    dm.label(), v);
                // A value that the model does not know as a member is still shown. A member is
                // built from the value and its text instead.
                if (dmm != null) {
                    // the member, if found
                    return dmm;
                } else {
                    // a placeholder member for the value with a generated description
                    return new com.misalia.basis.model.dimension.DimensionMember(
                        null, v, com.misalia.basis.model.dimension.DialogFactory.create(
                    com.misalia.basis.model.dimension.DialogFactory.DEFAULT, v.toString()));
                }
            default:
                return null;
        }
    }


    /**
     * Writes that arrive while the member list is updating are dropped. This way a list refresh
     * does not write back into the dimension set.
     */
    @Override
    public void setCellValue(com.misalia.basis.model.dimension.Member dm, int columnIndex, Object newValue) {
        if (this.owner.memberList.isUpdating()) {
            return;
        }
        switch (columnIndex) {
            case 1:
                // pass on request to set member
                com.misalia.basis.label.Label v = com.misalia.basis.label.Label.of(
                    newValue instanceof com.misalia.basis.model.dimension.Member ? (com.misalia.basis.model.dimension.Member) newValue : null);
                // A new value that is not a Member, including null, becomes the label of null. The
                // model receives a new set, not a modified one.
                setDimensionSet(
                    com.misalia.app.common.selection.DimensionSets.with(getDimensionSet(), dm.label(), v));
                break;
            default:
                break;
        }
    }


    /**
     * Get the current dimension set.
     *
     * @return a dimension set
     */
    public com.misalia.app.common.dimension.set.DimensionSet getDimensionSet() {
        return this.model.getDimensionSet();
    }

    /**
     * Set the current dimension set.
     *
     * @param ds the dimension set
     */
    public void setDimensionSet(com.misalia.app.common.dimension.set.DimensionSet ds) {
        this.model.setDimensionSet(ds);
    }

    /**
     * Request a member for a dimension.
     *
     * @param dimension the dimension.
     * @param value     the desired member.
     * @return the member, or null if not available.
     */
    public com.misalia.basis.model.dimension.Member findMember(com.misalia.basis.label.Label dimension, com.misalia.basis.label.Label value) {
        return this.model.getMember(dimension, value);
    }


    /**
     * Check if user has modification privilege.
     *
     * @return true if the user may modify the table contents.
     */
    public boolean isEditable() {
        return this.model.isEditable();
    }

}
