package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.uimodel.files.DesignPresenter;
import com.misalia.basis.util.codec.Supplier;

/**
 * The dimension model of the Manager's model tree ({@code FileManagerModel}, through its
 * {@code ImportTaskFactory}): it follows the application that the scope gives and may be edited
 * while the edit context holds.
 */
public final class DimensionModel extends PropertyOwner {

    /**
     * The view context and the design-selection supplier are taken as the model tree hands them to
     * each of its page models; this model reads neither.
     */
    public DimensionModel(DesignPresenter presenter, ModelScope scope, ModelContext editContext,
                          ModelContext viewContext, Supplier<Boolean> designSelected) {
        super(presenter, editContext, scope);
    }

    /** Takes the application that the scope gives now. */
    public void initialize() {
        reloadTarget(false);
    }
}
