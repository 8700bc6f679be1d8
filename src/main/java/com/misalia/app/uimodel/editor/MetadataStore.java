package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.metadata.ApplicationMetadata;
import com.misalia.app.common.metadata.MetadataSummary;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.util.collections.Provider;

/**
 * The metadata of the application that the access label editor edits, held for the editor: the
 * application it is held for, the metadata as a registry of its dimensions, and (as the
 * {@link Provider} of a {@link DimensionSelectionModel}) the application's dimensions.
 */
public interface MetadataStore extends Provider<ApplicationMetadata> {

    /** The application whose metadata is held now; the label table is read for it. */
    ApplicationId getFilter();

    /** The held metadata; null while none is held. */
    LedgerRegistry getMetadata();

    /** Replaces the held metadata with the merged one that a load gives. */
    void setMetadata(MetadataSummary metadata);
}
