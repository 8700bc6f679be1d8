package com.misalia.app.uimodel.route;

import com.misalia.app.common.model.LazyListModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.PresentationModel;

/**
 * Encapsulates the creation of the list model for routes.
 */
class RouteListFactory implements ModelFactory {

    final RoutePresenter owner;

    /**
     * Creates a new instance of RouteListFactory
     */
    RouteListFactory( RoutePresenter owner ) {
        this.owner = owner;
    }

    /**
     * Each call builds a new lazy list backed by RouteListSource. parameter is ignored.
     */
    @Override
    public PresentationModel create( Object parameter ) {
        return new LazyListModel( new RouteListSource( this ));
    }

}
