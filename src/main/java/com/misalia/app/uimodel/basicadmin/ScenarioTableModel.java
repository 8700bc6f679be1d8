/*
 * Row model for the scenario settings table, with seven columns in ScenarioPanel's order. Reading
 * maps each column to a row getter, except the two "to" columns, which come from the settings
 * object for that row. Writing stores the edit on the row and marks the panel dirty.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.binding.RowTableModel;
import com.misalia.app.model.ledger.core.ScenarioRow;
import com.misalia.app.model.ledger.core.ScenarioSettings;
import com.misalia.basis.i18n.text.DisplayValue;

final class ScenarioTableModel extends RowTableModel<ScenarioRow> {
    private final ScenarioSettings scenario;
    /**
     * Fixed at construction from the panel's editable state.
     */
    private final boolean editable;

    final ScenarioPanel owner;

    ScenarioTableModel(final ScenarioPanel model, final ScenarioSettings aScenario,
            final boolean isEditable) {
        super(ScenarioPanel.COLUMN_NAMES, ScenarioPanel.COLUMN_TYPES);
        owner = model;
        scenario = aScenario;
        editable = isEditable;
    }

    /**
     * The scenario column and the computed "to" columns are never editable. The open flag follows
     * editable, while from-year, from-period and duration also need the row to be open. Example:
     * with editable true and a closed row, only column 1 can be edited.
     */
    public boolean isEditableCell(final ScenarioRow row, final int column) {
        switch (column) {
        case 0:
            return false;

        case 1:
            return editable;

        case 2:
            return editable && row.isOpen();
        case 3:
            return editable && row.isOpen();
        case 4:
            return editable && row.isOpen();

        case 5:
            return false;

        case 6:
            return false;

        default:
            return false;
        }
    }

    public Object getCellValue(final ScenarioRow row, final int column) {
        switch (column) {
        case 0:
            return row.getScenario();

        case 1:
            return row.isOpen();

        case 2:
            return row.getFromYear();

        case 3:
            return row.getFromPeriod();

        case 4:
            return row.getDuration();

        case 5:
            return scenario.getToYear(row);

        case 6:
            return scenario.getToPeriod(row);

        default:
            return null;
        }
    }

    @Override
    public void setValue(final ScenarioRow row, final int column, final Object value) {
        switch (column) {
        case 0:
            return;

        case 1:
            row.setOpen(((Boolean) value).booleanValue());
            break;

        case 2:
            row.setFromYear((DisplayValue) value);
            break;

        case 3:
            row.setFromPeriod((DisplayValue) value);
            break;

        case 4:
            // A cleared duration is stored as 0.
            row.setDuration(value == null ? 0 : (Integer) value);
            break;

        case 5:
            return;

        case 6:
            return;

        default:
            return;
        }

        // Reached only for columns 1 to 4; all other columns return early and leave the dirty
        // state unchanged.
        owner.markDirty();
    }

    @Override
    public boolean isEditable(final ScenarioRow rowItem, final int column) {
        return isEditableCell(rowItem, column);
    }

    public Object getValue(final ScenarioRow rowItem, final int column) {
        return getCellValue(rowItem, column);
    }
}
