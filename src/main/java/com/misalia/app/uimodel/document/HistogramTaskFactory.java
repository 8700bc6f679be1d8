/*
 * Builds a FormsUiModel for the ViewManager on each create call and initializes it before
 * returning. It passes the manager, its editEnabled and applicationSupplier fields, and its
 * project context. The model argument is ignored.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.ItemFactory;
import com.misalia.app.uimodel.forms.FormsUiModel;
import com.misalia.app.common.ui.Task;

class HistogramTaskFactory implements ItemFactory {

    final ViewManager document;

    HistogramTaskFactory(ViewManager document) {
        this.document = document;
    }

    @Override
    public Object create(Object model) {

        FormsUiModel view =
                new FormsUiModel(
                        document,
                        document.editEnabled,
                        document.applicationSupplier,
                        document.getProjectContext());
        view.initialize();
        return view;
    }
}
