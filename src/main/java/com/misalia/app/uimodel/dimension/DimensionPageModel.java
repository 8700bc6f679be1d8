package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.basis.util.codec.Supplier;

/**
 * The model of the Manager's dimension page: it follows the application that the scope gives, is
 * edited while the edit context is active and shown while the view context is, and its design part
 * is open while a design node is selected. The page keeps no data of its own: its editors load and
 * apply theirs.
 */
public final class DimensionPageModel extends AbstractEditorUiModel {

    private final ModelContext viewContext;

    private final Supplier<Boolean> designSelected;

    private RecordRepository application;

    public DimensionPageModel(PropertyOwner owner, ModelScope<RecordRepository> applicationScope,
            ModelContext editContext, ModelContext viewContext, Supplier<Boolean> designSelected) {
        super(owner, editContext, applicationScope);
        this.viewContext = viewContext;
        this.designSelected = designSelected;
    }

    @Override
    public void initialize() {
        update();
    }

    /** Follows the application that the scope gives now. */
    @Override
    public void update() {
        this.application = (RecordRepository) getModelScope().get();
        fireChanged();
    }

    /** The page itself holds nothing to apply. */
    @Override
    public void applyChange(boolean moving) {
    }

    /** The application whose dimensions the page shows; null while none is open. */
    public RecordRepository getApplication() {
        return application;
    }

    /** Whether the page is shown: while its view context is active. */
    public boolean isVisible() {
        return viewContext.isActive();
    }

    /** Whether the page's design part is open: while a design node is selected. */
    public boolean isDesignSelected() {
        return Boolean.TRUE.equals(designSelected.get());
    }

    /** The encoding that the page's editors read and write member files in: the default one. */
    public com.misalia.basis.util.io.Encoding getCatalog() {
        return com.misalia.basis.util.io.Encoding.DEFAULT;
    }

    /** Tells the page's views that a document of one of its editors changed. */
    public void notifyChanged() {
        fireChanged();
    }
}
