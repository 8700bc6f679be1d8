/*
 * Column model for the contract table. It maps each column index from ContractListModel to one
 * getter of a Contract row and takes its header names from COLUMN_NAMES.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.contract.Contract;
import com.misalia.app.common.contract.ContractList;
import com.misalia.app.common.ui.ColumnTableModel;

class ContractTableModel extends ColumnTableModel<Contract> {

  private final ContractList contractList;
  
  private final boolean flag;
  
  final ContractListModel owner;
  
  /**
   * Constructor of ContractTableModel.
   * 
   * @param contractList
   *          List of contracts.
   * @param flag
   *          stored flag.
   */
  ContractTableModel(ContractListModel owner, ContractList contractList, boolean flag) {
    super(ContractListModel.COLUMN_NAMES);
    this.owner = owner;
    this.contractList = contractList;
    this.flag = flag;
  }
  
  /**
   * @param element
   *          element in table.
   * @param columnIndex
   *          column.
   * @return Value of column.
   */
  @Override
  public Object getColumnValue(Contract element, int columnIndex) {
    // Without a list every cell reads as null, whatever the column.
    if (contractList == null) {
      return null;
    }
    // The cases follow the index constants, not their order here: index 2 gives the expiring
    // period and index 3 the status.
    switch (columnIndex) {
      case ContractListModel.COLUMN_CONTRACT_ID:
        return element.getContractId();
      case ContractListModel.COLUMN_DESCRIPTION:
        return element.getDescription();
      case ContractListModel.COLUMN_EXPIRING_PERIOD:
        return element.getExpiringPeriod();
      case ContractListModel.COLUMN_STARTING_PERIOD:
        return element.getStartingPeriod();
      case ContractListModel.COLUMN_STATUS:
        return element.getStatus();
      default:
        // Any index outside 0 to 4, for example 5, throws instead of showing an empty cell.
        throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
    }
  }
}
