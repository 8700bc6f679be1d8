package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.CachedListModel;
import com.misalia.app.common.model.CachedTableModel;
import com.misalia.app.common.model.CachedValueModel;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.model.ValueModel;

import java.util.Collections;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Member selection state and table model.
 *
 */
public final class MemberTableModel extends com.misalia.app.common.model.SettingsModel {
    /**
     * Entry i of the column names belongs to entry i of the column classes. The member column
     * adapter uses both arrays, so they must keep the same length. Both columns hold dimension
     * members.
     */
    static final String[] columnNames = {"Dimension", "Member"};
    static final Class[] columnClasses = {com.misalia.basis.model.dimension.DimensionMember.class, com.misalia.basis.model.dimension.DimensionMember.class};

    /**
     * The model object from which values are constructed.
     */
    private final DimensionModel model;
    /**
     * The members listed in the table.
     */
    List<com.misalia.basis.model.dimension.Member> members = Collections.emptyList();
    /**
     * Indicates that all members are displayed in the member table, or only the selected ones.
     */
    boolean includeAll = false;
    /**
     * The selected member.
     */
    private com.misalia.basis.model.dimension.Member selectedMember = null;
    /**
     * Table model of the members.
     */
    private final CachedTableModel tableModel;
    /**
     * Toggle model that determines whether to show all members or only selected ones.
     */
    private final ToggleModel selectionModel;
    /**
     * Row source backed by the member list.
     */
    private final RowSource<com.misalia.basis.model.dimension.DimensionMember> documentModel;
    /**
     * List model of the dimension members of the selected row.
     */
    final CachedListModel memberList;
    /**
     * Model of the values available for the selected row.
     */
    private final CachedValueModel selectionValue;


    /**
     * A model of the member table in a specific dimension editor model.
     *
     * @param model the model for the dimension.
     */
    public MemberTableModel(DimensionModel model) {
        // The model is assigned first because the factories built below call back into this
        // object, and its methods read the model.
        this.model = model;
        this.tableModel = new CachedTableModel(
            new MemberTableFactory(this, model));
        addChild(this.tableModel);
        // The member list must exist before the row source below is built on top of it.
        this.memberList = new CachedListModel(
            new MemberListFactory(this));
        addChild(this.memberList);
        this.documentModel = new ListRowSource(
            this, this.memberList);
        this.selectionValue = new CachedValueModel(
            new MemberValueFactory(this, model));
        // The toggle model gets this object as its parent, but it is not added as a child like the
        // cached models.
        this.selectionModel = new MemberToggleModel(this, this);
        addChild(this.selectionValue);
    }

    /**
     * Indicates if this model is enabled, i.e. the dimension is editable.
     * @return true if it is enabled
     */
    @Override
    public boolean isEnabled(){
        // The enabled state follows the dimension model's editability, not any state kept by this
        // table.
        return this.model.isEditable();
    }

    /**
     * Returns the table of members for the current dimension
     */
    public TableModel getTableModel() {
        return tableModel;
    }

    /**
     * Returns the toggle model that decides whether all members are shown.
     * @return the toggle model
     */
    public ToggleModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * Returns <code>true</code> if the dimension is active
     */
    public boolean canSelect() {
        return this.model.isActive();
    }


    /**
     * Share the selection value model.
     *
     * @return a model of the values available for the selected member.
     */
    public ValueModel getSelectionValue() {
        return this.selectionValue;
    }

    /**
     * @return the row source backed by the member list
     */
    public RowSource<com.misalia.basis.model.dimension.DimensionMember> getDocument() {
        return this.documentModel;
    }


    /**
     * Index of the selected dimension member in the member table, or
     * -1 if no member is currently selected.
     *
     * @return index of the selected dimension member in the member table or -1 if no member is selected.
     */
    public int getSelectedIndex() {
        // The index is looked up again from the stored member each time. The selection therefore
        // follows the member when the table rebuilds its list, and becomes -1 once the member is
        // no longer listed or nothing is selected.
        return this.members.indexOf(this.selectedMember);
    }

    /**
     * Indices outside the list, including -1, clear the selection instead of throwing. For
     * example, with 3 members, index 3 clears it. Listeners are notified in both cases.
     */
    public void setSelectedIndex(int memberIndex) {
        if ((memberIndex >= 0) && (memberIndex < this.members.size())) {
            this.selectedMember = this.members.get(memberIndex);
        } else {
            this.selectedMember = null;
        }
        fireChanged();
    }

    /**
     * Get the currently selected dimension member, if any.
     *
     * @return the currently selected dimension member or null if no member is selected.
     */
    final com.misalia.basis.model.dimension.Member getSelectedMember() {
        return this.selectedMember;
    }

    /**
     * Get the dimensions for the selected member.
     *
     * @return the dimensions of the selected member, an empty list if nothing is selected
     */
    final List<com.misalia.basis.model.dimension.DimensionMember> getSelectedDimensions() {
        // With no selection the result is an empty list. Otherwise it is a copy, so later changes
        // to the model do not show through it.
        if (getSelectedMember() == null) {
            return Collections.emptyList();
        }
        return com.misalia.basis.util.data.Lists.copyOf(
            this.model.getMembersFor(getSelectedMember().label()));
    }

    /**
     * Change the member for the selected dimension
     *
     * @param dm the new member
     */
    private void applyMember(com.misalia.basis.model.dimension.Member dm) {
        // get the state
        Object st = this.model.getState();
        // Nothing is applied while the model has no state or no row is selected.
        if (st == null) {
            return;
        }

        // get the selected member
        com.misalia.basis.model.dimension.Member selectedMember = getSelectedMember();
        if (selectedMember == null) {
            return;
        }

        // get the value
        com.misalia.basis.label.Label v = com.misalia.basis.label.Label.of(
            dm instanceof com.misalia.basis.model.dimension.Member ? dm : null);

        // check if the dimension/member combination is valid.
        if (v != null) {
            // dm is already declared as a Member, so the instanceof test above only turns a null
            // dm into a null label. A non-null value is applied only if the model knows a member
            // for this dimension and value. A null value skips this check and is passed on as is.
            com.misalia.basis.model.dimension.Member dmm = this.model.getMember(
                selectedMember.label(), v);

            // if not, then bail out
            if (dmm == null) {
                return;
            }
        }

        // apply the new dimension
        com.misalia.app.common.dimension.set.DimensionSet ds =
            com.misalia.app.common.selection.DimensionSets.with(this.model.getDimensionSet(), selectedMember.label(), v);
        // The model receives a new set with only the selected dimension's value replaced.
        // Listeners are notified after that.
        this.model.setDimensionSet(ds);
        fireChanged();
    }

    /**
     * Ask the model for the member currently set for the selected row.
     *
     * @return the member or null if no row is selected
     */
    final com.misalia.basis.model.dimension.Member findMember() {
        // get the state
        Object st = this.model.getState();
        // The result is null when the model has no state or no row is selected.
        if (st == null) {
            return null;
        }
        // get the selected member
        com.misalia.basis.model.dimension.Member selectedMember = getSelectedMember();
        if (selectedMember == null) {
            return null;
        }
        // get the value
        com.misalia.app.common.dimension.set.DimensionSet ds = this.model.getDimensionSet();
        // A missing dimension set is treated as "no value". The model is still asked, with a null
        // value.
        com.misalia.basis.label.Label v = ds == null ? null : ds.get(selectedMember.label());
        // ask the model for the correct member
        return this.model.getMember(
            selectedMember.label(), v);
    }


    /**
     * Apply the member chosen in the member list to the selected row.
     *
     * @param dm the member chosen, or null to clear the row's member
     */
    void selectMember(com.misalia.basis.model.dimension.Member dm) {
        applyMember(dm);
    }

}
