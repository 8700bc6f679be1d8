package com.misalia.app.uimodel.common;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.uimodel.forms.ReportParamsModel;
import com.misalia.framework.ui.model.SelectionObserver;

/**
 * The model of the report parameters dialog, as the dialog reads it: the parameters of a report
 * with the value chosen for each, the row selected, and the participant where the report asks for
 * one ({@link ReportParamsModel}).
 */
public abstract class ParameterSelectionModel extends ReportParamsModel {

    protected ParameterSelectionModel(FormGadgetBase parent) {
        super(parent);
    }

    /** Whether the dialog shows the participant. */
    public boolean showsParticipant() {
        return hasParticipants();
    }

    /** The participant chosen. */
    public ItemBinding getParticipantValue() {
        return getParticipants();
    }

    /** The values that the selected parameter may take. */
    public ItemBinding getRowSource() {
        return getMemberSelector();
    }

    /** The row selected; -1 for none. */
    public int getSelectedRow() {
        return getMemberType();
    }

    public void selectRow(int row) {
        setSelectedRow(row);
    }

    /** Whether every parameter has a value, so that the dialog may be accepted. */
    public boolean canAccept() {
        return isComplete();
    }

    /** Tells the parameter table of each change of the model. */
    public void attachTable(SelectionObserver table) {
        attach(table);
    }
}
