/*
 * Builds an AppearanceModel for the ViewManager on each create call and initializes it before
 * returning. It passes the manager, its editEnabled field and its applicationSupplier. The model
 * argument is ignored.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.ItemFactory;
import com.misalia.app.uimodel.appearance.AppearanceModel;
import com.misalia.app.common.ui.Task;

class AppearanceTaskFactory implements ItemFactory {

    final ViewManager document;

    AppearanceTaskFactory(ViewManager document) {
        this.document = document;
    }

    @Override
    public Task create(Object model) {

        AppearanceModel view =
                new AppearanceModel(
                        document,
                        document.editEnabled,
                        document.applicationSupplier
                );
        view.initialize();
        return view;
    }
}
