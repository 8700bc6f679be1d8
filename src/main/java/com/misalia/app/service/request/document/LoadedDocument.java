package com.misalia.app.service.request.document;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.document.DataTable;
import com.misalia.app.common.document.DocumentPage;
import com.misalia.app.common.structure.CatalogPatch;
import com.misalia.app.domain.model.node.ModelNode;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.server.ServerRequest;

/**
 * A request that loads a form's document for a participant: once it ran, the model item and
 * dimension item it was loaded for, the index of the participant, the table, the dimensions it adds
 * to the form's catalog and the pages (the primary one, and a secondary one to compare with).
 * The form's context makes the request for its own kind of participant.
 */
public abstract class LoadedDocument extends ServerRequest {

    public abstract LabeledItem<ModelNode> getModelItem();

    public abstract LabeledItem<DimensionValue> getDimensionItem();

    public abstract int getIndex();

    public abstract DataTable getTable();

    public abstract CatalogPatch getCatalogPatch();

    public abstract DocumentPage[] getPages();
}
