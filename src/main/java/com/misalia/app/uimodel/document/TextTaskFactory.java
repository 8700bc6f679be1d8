/*
 * Builds a RoutePresenter for the ViewManager on each create call and initializes it before
 * returning. It passes the manager and its editEnabled, readOnlyEnabled, applicationSupplier and
 * designSelectedSupplier fields. The model argument is ignored.
 */
package com.misalia.app.uimodel.document;

import com.misalia.app.common.binding.ItemFactory;
import com.misalia.app.uimodel.route.RoutePresenter;
import com.misalia.app.common.ui.Task;

class TextTaskFactory implements ItemFactory {

    final ViewManager document;

    TextTaskFactory(ViewManager document) {
        this.document = document;
    }

    @Override
    public Object create(Object model) {

        RoutePresenter view =

                new RoutePresenter(
                        document,
                        document.editEnabled,
                        document.readOnlyEnabled,
                        document.applicationSupplier,
                        document.designSelectedSupplier
                );
        view.initialize();
        return view;
    }
}
