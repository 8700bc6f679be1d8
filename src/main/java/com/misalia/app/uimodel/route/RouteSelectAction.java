/*
 * Creates a new route from a name and its translations in the presenter's current design context,
 * replaces the presenter's route list with the command's result, fires a change and publishes the
 * new route as selected; the action is enabled only while the presenter allows editing.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.model.AbstractItemAction;
import com.misalia.app.domain.entity.design.DesignContext;
import com.misalia.app.service.command.design.CreateRouteCommand;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.i18n.text.TranslationSet;

class RouteSelectAction extends AbstractItemAction {

    final RoutePresenter owner;

    /**
     * Creates a new instance of RouteSelectAction
     */
    RouteSelectAction( RoutePresenter owner ) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.isEditEnabled();
    }


    protected void create( LocalizedText userObject, TranslationSet type ) {
        DesignContext context = (DesignContext) owner.getSubject();
        CreateRouteCommand source = owner.getTaskFactory().execute( new CreateRouteCommand( context, userObject, type )
        );
        // The list is replaced before fireChanged, so listeners reading getRoutes see the new
        // routes without another load.
        owner.routes = (java.util.List) source.getResult().getRoutes();
        owner.fireChanged();

        owner.eventBus.publish( ViewSelection.DESIGN_SUBMISSION_ROUTE_DEF_SELECTED, source.getRoute() );
    }

}
