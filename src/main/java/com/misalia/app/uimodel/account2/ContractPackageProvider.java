/*
 * Value source for the contract's package table. Its key is the form model's current contract
 * object, and its data source lists that contract's packages through a ContractRowTranslator, with
 * row selection handled by RowSelection on the form model.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.license.ContractPackage;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;

class ContractPackageProvider implements ValueSource<ContractPackage> {

    final ContractPackageListener owner;

    ContractPackageProvider(ContractPackageListener owner) {
        this.owner = owner;
    }

    @Override
    public Object getKey() {
        return owner.owner.contract;
    }

    @Override
    public DataSource<ContractPackage> createDataSource() {
        // Requires a loaded contract, since getPackages is called on it here.
        return (DataSource) new TableDataSource(
                owner.owner,
                owner.owner.contract.getPackages(),
                new ContractRowTranslator(owner.owner, owner.owner.contract, true),
                new RowSelection(owner.owner)
        );
    }

}
