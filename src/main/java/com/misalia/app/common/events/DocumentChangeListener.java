package com.misalia.app.common.events;

import com.misalia.app.common.changes.tracking.CellChange;
import com.misalia.base.core.model.ModelFilter;

/**
 * Listens to a document that its tables show: cells change, an edit begins and ends, and
 * the content is to be shown again.
 */
public interface DocumentChangeListener {

    /**
     * @param document the document that holds the cells
     * @param filter the part of the model that the change touches
     * @param event what changed
     */
    void cellsChanged(EditedDocument document, ModelFilter filter, CellChange event);

    void editingStarted();

    void editingStopped();

    void contentChanged();
}
