/*
 * Supplies the member table as a table data source over the owner's member specs, with columns
 * from a new MemberTableModel. The members list object itself is the source.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.model.DataSourceProvider;
import com.misalia.app.common.ui.TableDataSource;

class MemberListProvider implements DataSourceProvider {
    final DocumentSpecModel2 owner;

    MemberListProvider(DocumentSpecModel2 owner) {
        this.owner = owner;
    }

    @Override
    public Object getSource() {
        return owner.members;
    }

    @Override
    public DataSource createDataSource() {
        return (DataSource)new TableDataSource(owner, owner.members, new MemberTableModel(owner), null);
    }
}
