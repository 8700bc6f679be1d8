package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.ModelCreator;
import com.misalia.app.common.model.ModelStore;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectionRowSource;
import com.misalia.app.common.model.SettingsModel;

import java.util.Optional;

/**
 * State model that holds the document element being edited.
 */
class SelectionHolder extends SettingsModel {
    /**
     * Store that creates the list sources through the factory.
     */
    private final ModelStore store = new ModelStore();

    /**
     * Row source handed to the cell editor.
     */
    private final RowSource model;

    /**
     * Current document element, empty if not set.
     */
    Optional<DocumentElement> selected = Optional.empty();

    /**
     * Factory for creating bindings.
     */
    private final ModelCreator factory = new ModelFactory(this);

    /**
     * Retained reference to the editor that owns this object.
     */
    final DocumentCellEditor owner;

    /**
     * Constructor.
     *
     * @param editor Cell editor that owns this object.
     */
    public SelectionHolder(final DocumentCellEditor editor) {
        super();

        // Field initializers have already run at this point, so store and factory exist before
        // obtainModel uses them.
        owner = editor;
        model = new SelectionRowSource(this, obtainModel());
        // The store is registered only after the row source has been built from it.
        register(store);
    }

    /**
     * @return Gets the source of lists of model data.
     */
    private ListSource obtainModel() {
        // Whatever the store returns for this factory is cast to ListSource; any other type throws
        // ClassCastException.
        return (ListSource) store.get(factory);
    }

    /**
     * @return Gets the row source.
     */
    public RowSource getModel() {
        return model;
    }

    /**
     * @param element Document element.
     *     <p>Sets the selected document element.
     */
    public void setSelected(final DocumentElement element) {
        // Null empties the selection instead of being stored.
        selected = Optional.ofNullable(element);
    }
}
