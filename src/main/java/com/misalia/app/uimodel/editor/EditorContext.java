package com.misalia.app.uimodel.editor;

import com.misalia.app.common.codec.ExpressionCodec;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.metadata.MetadataInfo;

/**
 * What the form pages' editors read the open application's metadata from: the metadata that the
 * application model holds ({@link EntryHolder}), as a registry, with the versions it was read at.
 */
public final class EditorContext {

    private final EntryHolder holder;

    public EditorContext(final EntryHolder holder) {
        this.holder = holder;
    }

    /** The held metadata as a registry; null while none is held. */
    public LedgerRegistry getCodec() {
        return holder.getEntry();
    }

    /** Holds the registry that a load merged. */
    public void setCodec(final ExpressionCodec codec) {
        holder.setEntry(codec == null ? null : codec.getRegistry());
    }

    /** The versions that the held metadata was read at, which a load compares with the server's. */
    public MetadataInfo getOptions() {
        return holder.getInfo();
    }
}
