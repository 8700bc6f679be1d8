/*
 * Builds the column picker for a ledger options model. When the selected ledger item is a
 * LedgerTable, that table's columns become the choices, and the column whose key matches the
 * settings' column key is preselected. A stored key that matches no column is appended as an extra
 * entry labelled with the key's text, so the current setting stays visible and selectable.
 */
package com.misalia.app.uimodel.docspec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.ListModel;

import com.misalia.app.common.data.ledger.LedgerTable;
import com.misalia.app.common.settings.ParameterSettings;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.basis.text.item.ItemKey;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.LocalizedString;

class ColumnListModelProvider implements ListModelProvider {
    final ParameterSettings owner;
    final LedgerOptionsModel presenter;

    ColumnListModelProvider(LedgerOptionsModel presenter, ParameterSettings detailOwner) {
        this.presenter = presenter;
        this.owner = detailOwner;
    }

    @Override
    public Object getSelectedValue() {
        return presenter.getLedgerItems().getSelected();
    }

    @Override
    public ListModel createListModel() {
        // A missing selection, or one that is not a table, yields an empty list with no
        // preselection and no selection handler.
        if (presenter.getLedgerItems().getSelected() == null
                || !(presenter.getLedgerItems().getSelected() instanceof LedgerTable))
            return new SelectionListModel(Collections.emptyList());

        List columns = ((LedgerTable) presenter.getLedgerItems().getSelected()).getColumns();

        LabelEntry spec = (LabelEntry) ItemKey.find((Collection) columns, (ItemKey) owner.getColumnKey());
        if (owner.getColumnKey() != null && spec == null) {
            // 対応する列指定が一覧にない場合に追加。
            spec = new LabelEntry(null, owner.getColumnKey(),
                    LocalizedString.of(Locale.ENGLISH, owner.getColumnKey().toString()));
            // Adds to a copy so that the table's own column list does not gain the synthetic
            // entry.
            columns = new ArrayList<>(columns);
            columns.add(spec);
        }

        // Picks go to ColumnSelectionHandler, which stores the chosen key back into the owner
        // settings.
        return new SelectionListModel(presenter, columns, spec, new ColumnSelectionHandler(this));
    }
}
