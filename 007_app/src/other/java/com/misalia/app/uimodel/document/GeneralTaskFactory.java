/*
 * Builds a GeneralModel for the ViewManager on each create call and initializes it before
 * returning. It passes the manager, its editEnabled field and its applicationSupplier. The model
 * argument is ignored.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.ItemFactory;
import com.misalia.app.uimodel.general.GeneralModel;
import com.misalia.app.common.ui.Task;

class GeneralTaskFactory implements ItemFactory {

    final ViewManager document;

    GeneralTaskFactory(ViewManager document) {
        this.document = document;
    }

    @Override
    public Task create(Object model) {

        GeneralModel view =
                new GeneralModel(
                        document,
                        document.editEnabled,
                        document.applicationSupplier
                );
        view.initialize();
        return view;
    }
}
