package com.misalia.app.uimodel.options;

import com.misalia.app.admin.task.ReinitializeSystemTask;
import com.misalia.app.common.uimodel.TableSource;

/**
 * The reinitialize-system command of the licence dialog: the server reinitializes the system
 * record (the flag is the task's reset flag), and the model loads the record again.
 */
class ContractTableSource implements TableSource {

  final ContractListModel owner;

  ContractTableSource(ContractListModel owner) {
    this.owner = owner;
  }

  @Override
  public void commit(boolean value) {
    owner.contractSource.execute(new ReinitializeSystemTask(value));
    owner.reloadContracts();
  }
}
