/*
 * Supplies RoutePresenter's routes to the LazyListModel made by RouteListFactory; key and list
 * both come from getRoutes, so whichever is asked for first triggers the lazy route load.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.binding.WindowHolder;

import javax.swing.ListModel;

class RouteListSource implements ListSource {

    final RouteListFactory owner;

    /**
     * Creates a new instance of RouteListSource
     */
    RouteListSource( RouteListFactory owner ) {
        this.owner = owner;
    }

    public Object getKey() {
        return owner.owner.getRoutes();
    }

    public ListModel createListModel() {
        return new WindowHolder( owner.owner.getRoutes() );
    }

}
