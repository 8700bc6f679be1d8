package com.misalia.app.common.form;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.base.model.dimension.DimensionKey;
import com.misalia.basis.label.Label;

/**
 * The key of a package as the spreadsheet link's parameters carry it: the keys of its process, fiscal
 * year, period, contributor and package, packed into one text ({@link LedgerKey#packKey(Label[])}).
 */
public final class PackageRef {

    private PackageRef() {
    }

    /** The keys packed in their order; a missing key stays empty. */
    public static String encode(final DimensionKey[] keys) {
        final Label[] labels = new Label[keys.length];
        for (int i = 0; i < keys.length; i++) {
            labels[i] = keys[i] == null ? null : keys[i].getLabel();
        }
        return LedgerKey.packKey(labels);
    }
}
