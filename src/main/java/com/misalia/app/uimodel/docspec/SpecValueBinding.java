/*
 * One-column table model for the parameter entries. A cell shows the table the registry finds for
 * the entry's key, or the key itself when there is none. Editing a cell stores the chosen item's
 * key and notifies the presenter.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.data.ledger.LedgerTable;
import com.misalia.app.common.settings.ParameterEntry;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.basis.text.item.ItemKey;
import com.misalia.basis.text.item.KeyedItem;
import com.misalia.basis.util.lang.ObjectUtil;

class SpecValueBinding extends ColumnTableModel<ParameterEntry> {
    final ParameterSpecPresenter presenter;

    public SpecValueBinding(ParameterSpecPresenter presenter) {
        super(ParameterSpecPresenter.parameterLabels);
        this.presenter = presenter;
    }

    @Override
    public Object getSpecValue(ParameterEntry rowObject, int columnIndex) {
        ItemKey s = rowObject.getParameterSpec().getKey();

        // 該当するテーブルがなければキーそのものを返す。
        LedgerTable source = presenter.specRegistry.findTable(s, false);
        if (source != null)
            return source;
        return s;
    }

    @Override
    public boolean isValueEditable(ParameterEntry rowObject, int columnIndex) {
        return true;
    }

    @Override
    public void setSpecValue(ParameterEntry rowObject, int columnIndex, Object aValue) {
        // The new value is cast to KeyedItem, so a value of any other type makes the cast fail.
        KeyedItem spec = (KeyedItem) aValue;

        // An unchanged key returns early, so no change notification is fired.
        if (ObjectUtil.equal(rowObject.getParameterSpec().getKey(), ItemKey.keyOf(spec)))
            return;

        rowObject.getParameterSpec().setKey(ItemKey.keyOf(spec));
        presenter.notifyChanged();
    }

    @Override
    public void refresh() {
        this.presenter.notifyChanged();
    }
}
