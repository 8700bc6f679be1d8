/*
 * Supplies the table of visible contracts followed by the total row; getSelectedContract reads its
 * selection. The key is the owner's current contract set object, so a replaced set gives a
 * different key.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.RecordTableModel;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.models.TableSource;

/* package */ class MemberListProvider implements TableSource {

    MemberListProvider(MemberListFactory factory) {
        this.owner = factory;
    }
    
    public Object getKey() {
        return owner.owner.contractSet;
    }
    
    public SelectableTableModel createTableModel() {
        // The false flag given to the column model is what sets this table apart from the contract
        // list, which passes true.
        return (SelectableTableModel) new RecordTableModel(
            owner.owner,
            ContractModel.collectVisibleContracts(owner.owner.contractSet),
            new RecordColumnModel(
                owner.owner,
                owner.owner.contractSet,
                false),
            new SelectionListener(owner.owner));
    }
    
    final MemberListFactory owner;
}
