/*
 * Supplies the table of confirmed contracts followed by the total row. Its key is the owner's
 * current contract set object, so replacing the set, as load, save and import do, gives a
 * different key.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.RecordTableModel;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.models.TableSource;

/* package */ class ContractListProvider implements TableSource {

    ContractListProvider(ContractListFactory factory) {
        this.owner = factory;
    }
    
    public Object getKey() {
        return owner.owner.contractSet;
    }
    
    public SelectableTableModel createTableModel() {
        // The true flag given to the column model is what sets this table apart from the member
        // list, which passes false over the same set.
        return (SelectableTableModel) new RecordTableModel(
            owner.owner,
            ContractModel.collectEnabledContracts(owner.owner.contractSet),
            new RecordColumnModel(
                owner.owner,
                owner.owner.contractSet,
                true),
            new SelectionListener(owner.owner));
    }
    
    final ContractListFactory owner;
}
