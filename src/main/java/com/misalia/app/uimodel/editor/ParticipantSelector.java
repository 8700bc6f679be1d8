package com.misalia.app.uimodel.editor;

import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.core.design.model.Design;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.ui.property.PropertyItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Chooses one of the ledgers of the owner's application: its rows are the ledgers that the source
 * gives, each by its label, and the one chosen is the selected key.
 */
public final class ParticipantSelector extends com.misalia.app.common.model.SettingsModel {

    private final com.misalia.app.common.model.SettingsModel owner;

    private final ParticipantActionSource source;

    /** The key under which the owner keeps the choice. */
    private final String preferenceKey;

    private final List<PropertyItem<LedgerKey>> items = new ArrayList<>();

    private final ListRowSource<PropertyItem<LedgerKey>> rows;

    public ParticipantSelector(com.misalia.app.common.model.SettingsModel owner, List<Locale> locales,
            String preferenceKey, ParticipantActionSource source) {
        super(owner);
        this.owner = owner;
        this.source = source;
        this.preferenceKey = preferenceKey;
        this.rows = new ListRowSource<>(this, items, null);
    }

    /** The key under which the owner keeps the choice. */
    public String getPreferenceKey() {
        return preferenceKey;
    }

    /** The ledgers to choose from, read anew from the source for the owner's application. */
    public RowSource<PropertyItem<LedgerKey>> getRows() {
        items.clear();
        final Object application = owner.getSubject();
        if (application instanceof Design) {
            for (final LedgerEntry entry : source.getLedgerEntries((Design) application, null)) {
                final LedgerKey key = entry.getKey();
                final Label label = key == null ? null : key.getLedger();
                items.add(new LabeledValue<LedgerKey>(key, label, null));
            }
        }
        return rows;
    }

    /** The key of the ledger chosen; null while none is. */
    public LedgerKey getSelectedKey() {
        final PropertyItem<LedgerKey> selected = rows.getSelection();
        return selected == null ? null : selected.getValue();
    }
}
