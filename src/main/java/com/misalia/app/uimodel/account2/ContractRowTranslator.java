/*
 * Maps a package and a column index to one cell value, with each case of the switch tied to a
 * COLUMN_ constant of the form model. The contract and the editable flag are fixed when the
 * translator is built.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.license.Contract;
import com.misalia.app.common.license.ContractPackage;
import com.misalia.app.common.ui.ColumnTableModel;

/**
 * Table model listing the packages of a contract, one column per entry of
 * {@link ContractFormModel#COLUMN_NAMES}.
 */
class ContractRowTranslator extends ColumnTableModel<ContractPackage> {

    /**
     * Fixed at construction, so this model keeps the contract it was built with even after the
     * form model replaces its own.
     */
    private final Contract contract;

    private final boolean editable;

    final ContractFormModel owner;

    ContractRowTranslator(ContractFormModel owner, Contract contract, boolean editable) {
        super(ContractFormModel.COLUMN_NAMES);
        this.owner = owner;
        this.contract = contract;
        this.editable = editable;
    }

    @Override
    public Object getColumnValue(ContractPackage value, int column) {
        // With no contract, every cell is null whatever the column.
        if (contract == null) {
            return null;
        }
        switch (column) {
            case ContractFormModel.COLUMN_CONTRACT_ID:
                return value.getId();
            case ContractFormModel.COLUMN_STARTING_PERIOD:
                return value.getStartingPeriod();
            case ContractFormModel.COLUMN_EXPIRING_PERIOD:
                return value.getExpiringPeriod();
            case ContractFormModel.COLUMN_STATUS:
                return value.getStatus();
            case ContractFormModel.COLUMN_DESCRIPTION:
                return value.getDescription();
            default:
                // Any index outside 0 to 4 throws, e.g. column 5 gives "Column Index [5] not
                // defined.".
                throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
        }
    }

}
