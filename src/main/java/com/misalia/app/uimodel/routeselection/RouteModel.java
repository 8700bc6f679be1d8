package com.misalia.app.uimodel.routeselection;

import com.misalia.basis.kit.values.Entry;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.design.routes.CommitListener;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.DeferredSelectTask;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.logic.design.commands.LoadRoutesQuery;
import com.misalia.app.uimodel.files.DesignPresenter;

import java.util.Collections;
import java.util.List;

/**
 * Supports editing of a list of routes among which the user may select a
 * route.
 */
public final class RouteModel extends PropertyOwner {

	/**
	 * The factory reads routes back through this model, so it is given a reference to it.
	 */
	private final BindingFactory listFactory = new ParticipantListFactory(this);
	private final LazyHolder stateStore = new LazyHolder();
	final DesignPresenter eventBus;
	private final ModelContext editPermission;
	private final ModelContext viewPermission;
	private final Supplier<Boolean> enabled;
	private RecordRepository routeData;
	List<Entry<CommitListener>> routes;

	/**
	 * Instantiates a new route model.
	 *
	 * @param eventBus
	 *            the event bus
	 * @param editPermission
	 *            the edit permission
	 * @param viewPermission
	 *            the view permission
	 * @param modelScope
	 *            the model scope
	 * @param enabled
	 *            supplies whether the model is enabled
	 */
	public RouteModel(DesignPresenter eventBus, ModelContext editPermission,
			ModelContext viewPermission, ModelScope modelScope,
			Supplier<Boolean> enabled) {
		super(eventBus, modelScope);
		this.eventBus = eventBus;
		this.editPermission = editPermission;
		this.viewPermission = viewPermission;
		this.enabled = enabled;
		registerHolder(stateStore);
	}

	/**
	 * Gets the route source.
	 *
	 * @return the route source
	 */
	public ListBinding getRouteSource() {

		return (ListBinding) stateStore.get(listFactory);
	}

	/**
	 * Creates the submission.
	 *
	 * @param routeDef
	 *            the route def
	 * @return the submission model
	 */
	public SubmissionModel createSubmission(CommitListener routeDef) {

		// routeData stays null until loadRoutes has run, so a submission created before the routes
		// were first read receives null record data.
		SubmissionModel submission = new SubmissionModel(getExecutor(), this, routeData, routeDef,
				editPermission, viewPermission, enabled, eventBus
						.getConfiguration());
		submission.update();
		return submission;
	}

	/**
	 * One action per model. It writes routes directly and fires change events on this model.
	 */
	private final RouteSelectionAction selectAction = new RouteSelectionAction(this);

	/**
	 * Gets the select action.
	 *
	 * @return the select action
	 */
	public DeferredSelectTask getSelectAction() {
		return selectAction;
	}

	@Override
	public boolean isEditable() {

		return editPermission.isAllowed();
	}

	/**
	 * Load routes.
	 *
	 * @param o
	 *            the record data
	 */
	protected void loadRoutes(Object o) {

		// The record data is stored even when routes are disabled, so createSubmission still
		// receives it.
		this.routeData = (RecordRepository) o;
		if (eventBus.isAvailable()) {
			LoadRoutesQuery query = new LoadRoutesQuery(routeData);
			this.routes = getExecutor().execute(query).getResult();

		} else {
			// When routes are disabled no query runs. The list is empty but not null, so getRoutes
			// does not reload it.
			this.routes = Collections.emptyList();
		}
	}

	/**
	 * Gets the routes.
	 *
	 * @return the routes
	 */
	final List<Entry<CommitListener>> getRoutes() {

		// Null means not yet loaded. An empty list counts as loaded, so it is not queried again on
		// every call.
		if (routes == null) {
			loadRoutes(getData());
		}

		return routes;
	}

	/** Reads the routes of the application that the scope gives now. */
	public void initialize() {
		reloadTarget(false);
	}

	/** Reads the routes again and tells the views. */
	void reload() {
		reloadTarget(true);
	}

	@Override
	protected void onModelLoaded(Object state) {
		loadRoutes(state);
	}

	/** The application that the routes are read for. */
	Object getData() {
		return getSubject();
	}

	/** The scope that gives the application, which the route editors follow. */
	ModelScope getScope() {
		return (ModelScope) getTargetSpecifier();
	}

	private void registerHolder(LazyHolder holder) {
		addNotifier(holder);
	}
}
