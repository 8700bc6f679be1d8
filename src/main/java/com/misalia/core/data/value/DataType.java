package com.misalia.core.data.value;

import com.misalia.app.common.model.ItemField;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.SourceProvider;

/**
 * The name of a member list as the name column of the member-list table shows and edits it: the
 * table's presenter shows its source, the name in the client's language.
 */
public final class DataType implements SourceProvider {

    private final LocalizedString name;

    public DataType(LocalizedString name) {
        this.name = name;
    }

    /** The row's name. */
    public static DataType of(ItemField row) {
        return new DataType(row.getDefinition().getName());
    }

    public LocalizedString getName() {
        return name;
    }

    @Override
    public LocalizedString getSource() {
        return name;
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
