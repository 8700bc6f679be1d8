package com.misalia.app.uimodel.document;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.metadata.ApplicationMetadata;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.metadata.MetadataSummary;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.uimodel.editor.EntryHolder;
import com.misalia.app.uimodel.editor.MetadataStore;

/**
 * The metadata that the manager model holds for the open application ({@link EntryHolder}), as the
 * participant and label pages read and replace it.
 */
final class ApplicationMetadataStore implements MetadataStore {

    private final EntryHolder holder;

    ApplicationMetadataStore(final EntryHolder holder) {
        this.holder = holder;
    }

    /** The application whose metadata is held now. */
    @Override
    public ApplicationId getFilter() {
        return holder.getCurrent();
    }

    @Override
    public LedgerRegistry getMetadata() {
        return holder.getEntry();
    }

    /** Holds the merged metadata that a load gives (a registry); none for null. */
    @Override
    public void setMetadata(final MetadataSummary metadata) {
        holder.setEntry(metadata instanceof LedgerRegistry ? (LedgerRegistry) metadata : null);
    }

    /** The held structure, where it offers the application's dimensions; null otherwise. */
    @Override
    public ApplicationMetadata get() {
        final Metadata held = holder.getStructure();
        return held instanceof ApplicationMetadata ? (ApplicationMetadata) held : null;
    }
}
