/*
 * Builds a DimensionPageModel for the ViewManager on each create call and initializes it before
 * returning. It passes the manager, its applicationSupplier cast to ModelScope, and its
 * editEnabled, readOnlyEnabled and designSelectedSupplier fields. The model argument is ignored.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.ItemFactory;
import com.misalia.app.uimodel.dimension.DimensionPageModel;
import com.misalia.app.common.ui.Task;

class DimensionTaskFactory implements ItemFactory {

    final ViewManager document;

    DimensionTaskFactory(ViewManager document) {
        this.document = document;
    }

    @Override
    public Object create(Object model) {

        // The cast throws ClassCastException if applicationSupplier is not a ModelScope.
        DimensionPageModel view =
                new DimensionPageModel(
                        document,
                        (com.misalia.app.common.ui.ModelScope) document.applicationSupplier,
                        document.editEnabled,
                        document.readOnlyEnabled,
                        document.designSelectedSupplier
                );
        view.initialize();
        return view;
    }
}
