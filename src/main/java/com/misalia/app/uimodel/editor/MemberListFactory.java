package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ListData;
import com.misalia.app.common.model.ListDataModel;
import com.misalia.app.uimodel.editor.ListModelFactory;
import com.misalia.app.common.model.SelectableList;
import com.misalia.basis.util.codec.Pair;

import javax.swing.ListModel;

/**
 * Create the list model for selected dimension members.
 */
class MemberListFactory
    implements ListModelFactory {
    /**
     * Container of the dimension member table.
     */
    final MemberTableModel table;


    /**
     * Create a factory for list models of selected members.
     *
     * @param table container of the dimension member table.
     */
    MemberListFactory(MemberTableModel table) {
        this.table = table;
    }


    /**
     * The list is keyed on the selected member together with the model's current member for it, so
     * a change of that member in the dimension set, with the same selection, makes the list again.
     */
    @Override
    public Object getKey() {
        // the currently selected dimension member in the member table, with its current member
        return new Pair(
            this.table.getSelectedMember(), this.table.findMember());
    }

    /**
     * The list holds the selected member's dimensions, with the model's current member
     * preselected. With no selection, the list is empty and nothing is preselected.
     */
    @Override
    public ListModel create() {
        // the dimensions of the selected member, with the current member selected
        ListData ml = new ListData(
            this.table,
            this.table.getSelectedDimensions(),
            this.table.findMember(),
            new MemberListCallback(this));
        return new ListDataModel(ml);
    }

}
