/*
 * Presentation model for a design's routes: the route list is built lazily through
 * RouteListFactory and RouteListSource, which call getRoutes, and getRoutes loads the routes of
 * the subject context on first use. RouteSelectAction creates new routes and swaps in the
 * resulting list, while createParticipantModel builds and loads a ParticipantModel editor for a
 * chosen route. The design condition gates editing on this page and serves as the editors'
 * writable condition.
 */
package com.misalia.app.uimodel.route;

import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.model.ItemAction;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelHolder;
import com.misalia.app.common.model.ModelSettings;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.domain.entity.design.DesignContext;
import com.misalia.app.domain.entity.route.RouteDefinition;
import com.misalia.app.service.command.design.LoadRoutesCommand;
import com.misalia.app.uimodel.document.ViewManager;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.basis.i18n.text.Localized;
import com.misalia.app.uimodel.editor.ValueHolder;

import java.util.Collections;
import java.util.List;

/**
 * Routes presentation model
 */
public final class RoutePresenter extends SettingsModel {
	/**
	 * Package-private so RouteSelectAction can publish the selection of a newly created route.
	 */
	final ViewManager eventBus;
	private final Condition enabledCheck;

	private final ModelFactory pageFactory = new RouteListFactory( this );

	private final Condition writable;

	private final ValueHolder<Boolean> flag;

	/**
	 * Assigned only in loadRoutes, so createParticipantModel passes the context recorded by the
	 * last route load, or null before any.
	 */
	private DesignContext context;

	/**
	 * Null means not yet loaded; getRoutes loads on demand, and RouteSelectAction replaces the
	 * list after creating a route.
	 */
	List<Localized<RouteDefinition>> routes;
	private final ModelHolder holder = new ModelHolder();

	public RoutePresenter( ViewManager eventBus, Condition design, Condition template, ModelSettings settings, ValueHolder<Boolean> flag ) {
		super( eventBus, settings );
		this.eventBus = eventBus;
		enabledCheck = design;
		writable = template;
		this.flag = flag;
		addHolder( holder );
	}

	public SelectableList getRouteModel() { return (SelectableList) holder.get( pageFactory ); }

	public ParticipantModel createParticipantModel( RouteDefinition route ) {
		// enabledCheck becomes the editor's writable condition and writable becomes its
		// submittable one; load runs before the editor is returned, so its model is already
		// filled.
		ParticipantModel participantModel = new ParticipantModel( getTaskFactory(), this, context, route, enabledCheck, writable, flag, eventBus.getMessageHandler() );
		participantModel.load();
		return participantModel;
	}

	private final ItemAction selection = new RouteSelectAction( this );


	public ItemAction getSelection() { return selection; }
	
	/**
	 * Determines whether the editing is currently enabled.
	 */
	@Override
	public boolean isEditEnabled() {
		return enabledCheck.isMet();
	}

	protected void loadRoutes( Object context ) {
		this.context = ((DesignContext) context);

		// With route design off no command runs, and the list becomes empty but non-null, so
		// getRoutes does not try again.
		if ( eventBus.isRouteDesignEnabled()  )
			this.routes = (List) getTaskFactory().execute( new LoadRoutesCommand( this.context ) ).getRoutes();
		else
			this.routes = Collections.emptyList();
	}

	final List<Localized<RouteDefinition>> getRoutes() {
		if (null == routes) loadRoutes( getSubject() );
		return routes;
	}

	/**
	 * Prepares the model that its factory has just made (the manager model calls it): nothing, as its
	 * list is read when first asked for.
	 */
	public void initialize() {
	}

	/** The condition under which the page's participant editors may be edited: the page's own. */
	ModelContext getSettings() {
		return getContext();
	}
}
