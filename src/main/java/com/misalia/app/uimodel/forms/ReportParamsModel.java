package com.misalia.app.uimodel.forms;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.MemberSelector;
import com.misalia.framework.ui.model.SelectionObserver;

import javax.swing.table.TableModel;

/**
 * The model of the report parameters dialog: the parameters of a report with the member chosen for
 * each, the row selected, and the participant where the report asks for one.
 */
public abstract class ReportParamsModel extends FormGadgetBase {

    protected ReportParamsModel(FormGadgetBase parent) {
        super(parent);
    }

    /** The parameters, a row a parameter: its name and the member chosen. */
    public abstract TableModel getTableModel();

    /** The members that the selected parameter may take. */
    public abstract MemberSelector getMemberSelector();

    /** The row selected; -1 for none. */
    public abstract int getMemberType();

    public abstract void setSelectedRow(int row);

    /** Whether every parameter has a member, so that the dialog may close. */
    public abstract boolean isComplete();

    /** Whether the report asks for a participant. */
    public abstract boolean hasParticipants();

    public abstract ItemBinding getParticipants();

    /** Tells the table of each change of the model. */
    public void attach(SelectionObserver table) {
        addObserver(table);
    }
}
