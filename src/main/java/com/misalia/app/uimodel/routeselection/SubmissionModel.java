package com.misalia.app.uimodel.routeselection;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.kit.values.Editable;
import com.misalia.basis.kit.values.Entry;
import com.misalia.basis.kit.values.Value;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.client.command.CommandExecutor;
import com.misalia.app.domain.design.records.Approval;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.domain.design.routes.CommitListener;
import com.misalia.app.domain.design.routes.EnterKeyListener;
import com.misalia.app.common.lists.ListBuilder;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.DefaultSelectionModel;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.ui.MapTreeModelProvider;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.binding.SelectionModel;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.logic.design.commands.ApplyChangeCommand;
import com.misalia.app.logic.design.commands.LoadSubmissionQuery;
import com.misalia.app.logic.design.commands.RemoveRouteCommand;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.core.model.types.NamedHolder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * UI model implementation for Route uis.
 */
public final class SubmissionModel extends ItemEditorModel {

	/** Column name of the participant. */
	public static final String ROLE_PARTICIPANT = "Participant";

	/** Column name of the flag whether the participant is in the route. */
	public static final String ROLE_IN_ROUTE = "InRoute";

	/** Column name of the auto-approval flag. */
	public static final String ROLE_AUTO_APPROVAL = "AutoApproval";

	/** Column name of the submission delegatee flag. */
	public static final String ROLE_SUBMISSION_DELEGATEE = "SubmissionDelegatee";

	/** Column name of the submittee. */
	public static final String ROLE_SUBMITTEE = "Submittee";

	/** Column names of the participant table. */
	static final String[] ROLE_NAMES = { ROLE_PARTICIPANT, ROLE_IN_ROUTE, ROLE_AUTO_APPROVAL, ROLE_SUBMISSION_DELEGATEE, ROLE_SUBMITTEE };

	/**
	 * Array containing the column types of the participant table. There
	 * exists a one-to-one mapping between {@link #ROLE_NAMES} and
	 * {@code ROLE_TYPES}.
	 */
	static final Class[] ROLE_TYPES = { Entry.class, Boolean.class, Boolean.class, Boolean.class, Entry.class };

	/**
	 * The names cross over. participantsFactory feeds the participant table, routesFactory the
	 * approval list, and approvalsFactory the submittee candidates.
	 */
	private final BindingFactory participantsFactory = new RouteListFactory(this);
	private final BindingFactory routesFactory = new ApprovalListFactory(this);
	private final BindingFactory approvalsFactory = new SelectionListFactory(this);
	private final LazyHolder selectionState = new LazyHolder();
	private final CommandExecutor executor;
	private final RouteModel routeModel;
	private final SelectionModel participantsView;
	private final SelectionModel routesView;
	private final RecordRepository routeData;
	private final CommitListener routeDef;
	final ModelContext editPermission;
	final ModelContext submitPermission;
	private final Supplier<Boolean> enabled;
	private final SubmissionDataModel formState = new SubmissionDataModel(this);
	private final CopyToClipboardAction copyAction;
    private final ClipboardImportAction pasteAction;
	/**
	 * Null until update() loads it. Most readers fall back to empty, false or null values while it
	 * is null.
	 */
	EnterKeyListener route;
	/** Incremented after each clipboard import so the participant binding gets a new value. */
	int refreshCount;

	/**
	 * Instantiates a new submission model.
	 *
	 * @param executor the query/command processor
	 * @param routeModel the owning route model
	 * @param routeData the record data of the route
	 * @param routeDef the route definition
	 * @param editPermission the edit permission
	 * @param submitPermission the submit permission
	 * @param enabled supplies whether this model is enabled
	 * @param configuration the configuration
	 */
	SubmissionModel(CommandExecutor executor, RouteModel routeModel,
			RecordRepository routeData, CommitListener routeDef,
			ModelContext editPermission, ModelContext submitPermission,
			Supplier<Boolean> enabled,
			Configuration configuration) {

		super(routeModel, routeModel.getScope());
		this.executor = executor;
		this.routeModel = routeModel;
		this.routeData = routeData;
		this.routeDef = routeDef;
		this.editPermission = editPermission;
		this.submitPermission = submitPermission;
		this.enabled = enabled;
		// Registered before the views are built, because building them already pulls sources from
		// selectionState.
		registerHolder(selectionState);
		// The participants view is driven by the approval source and edit permission. The routes
		// view is driven by the submittee source and submit permission.
		participantsView = new DefaultSelectionModel(this, getRoutesSource(), editPermission);
		routesView = new DefaultSelectionModel(this, getApprovalsSource(), submitPermission);
		copyAction = new CopyToClipboardAction(this, configuration);
        pasteAction = new ClipboardImportAction(this, configuration);
	}

	/**
	 * Checks if this model is enabled.
	 *
	 * @return the value of the enabled supplier
	 */
	public boolean isEnabled() {
		return enabled.get();
	}

	/**
	 * Gets the form state.
	 *
	 * @return the form state
	 */
	public NamedHolder getFormState() {
		return formState;
	}

	/**
	 * Gets the participants view.
	 *
	 * @return the participants view
	 */
	public SelectionModel getParticipantsView() {
		return participantsView;
	}

	/**
	 * Gets the routes view.
	 *
	 * @return the routes view
	 */
	public SelectionModel getRoutesView() {
		return routesView;
	}

	/**
	 * Checks if is submit allowed.
	 *
	 * @return true, if is submit allowed
	 */
	public boolean isSubmitAllowed() {
		return submitPermission.isAllowed();
	}

	/**
	 * Gets the participants.
	 *
	 * @return the participants of this route
	 */
	public DataSource<Entry<ServerUrlWindow>> getParticipants() {

		return (DataSource<Entry<ServerUrlWindow>>) selectionState.get(participantsFactory);
	}

	/**
	 * Gets the routes source.
	 *
	 * @return the source with the possible {@link Approval approvals} for the given route.
	 */
	public ListBinding<Entry<Approval>> getRoutesSource() {
		return (ListBinding<Entry<Approval>>) selectionState.get(routesFactory);
	}

	/**
	 * Gets the approvals source.
	 *
	 * @return the source with the submittee candidates for the selected participant.
	 */
	public ListBinding<Entry<ServerUrlWindow>> getApprovalsSource() {
		return (ListBinding<Entry<ServerUrlWindow>>) selectionState.get(approvalsFactory);
	}

	/**
	 * Gets the route attributes.
	 *
	 * @return the sorted attributes of the current route.
	 */
	public TreeModelProvider getRouteAttributes() {

		Map<Value, Value> attrs;
		// Without a route an empty map is used. Otherwise the attributes are copied into a TreeMap
		// so they are sorted by Value.COMPARATOR.
		if (route == null) {
			attrs = Collections.emptyMap();
		} else {
			attrs = new TreeMap<Value, Value>(Value.COMPARATOR);
			attrs.putAll(route.getAttributes());
		}

		return new MapTreeModelProvider(attrs);
	}

	/**
	 * Gets the copy action.
	 *
	 * @return the copy action for this model.
	 */
	public ActionSource getCopyAction() {
		return copyAction;
	}

	/**
	 * Gets the paste action.
	 *
	 * @return action to import a table from the clipboard
	 */
	public ActionSource getPasteAction() {
		return pasteAction;
	}

	/**
	 * Gets the default route.
	 *
	 * @return a message for the current route and the entries collected from
	 *         its attributes, or {@code null} if there are none
	 */
	public OperationResult getDefaultRoute() {

		// No route, nothing to return
		if (route == null) {
			return null;
		}
		// Collects entries from the route attributes. An empty result returns null, the same as
		// having no route.
		List list = new ListBuilder(route.getAttributes())
				.build();

		// Nothing collected, nothing to return
		if (list.isEmpty()) {
			return null;
		}
		// The message arguments are the route and the collected entries as an array.
		return RouteConstants.logger.createResult(RouteConstants.messageId,
				new Object[] { route, list.toArray() });
	}

	/**
	 * Update.
	 */
	@Override
	public void update() {

		LoadSubmissionQuery query = new LoadSubmissionQuery(routeData, routeDef);
		// Replaces the route with a fresh load, discarding edits made in place. The changed flag
		// is cleared before listeners are notified.
		route = executor.execute(query).getResult();
		setChanged(false);
		fireChanged();
	}

	/**
	 * Apply change.
	 *
	 * @param updateAutoApproval
	 *            the update auto approval
	 */
	@Override
	public void applyChange(boolean updateAutoApproval) {

		// The command's result replaces route, so later edits work on the applied state.
		route = executor
				.execute(new ApplyChangeCommand(route, updateAutoApproval))
						.getResult();

		setChanged(false);
		// The owning RouteModel is reloaded before this model fires its own change.
		routeModel.reload();
		fireChanged();
	}

	/**
	 * Checks if is modified.
	 *
	 * @return true, if is modified
	 */
	@Override
	public boolean isModified() {

		// Always reports modified, whatever the changed flag holds.
		return true;
	}

	/**
	 * Can commit.
	 *
	 * @return true, if successful
	 */
	@Override
	public boolean canCommit() {

		return editPermission.isAllowed();
	}

	/**
	 * Removes the route definition.
	 *
	 * @param updateAutoApproval
	 *            the update autoApproval state
	 */
	@Override
	public void delete(boolean updateAutoApproval) {

		// Only removes the route. Reloading and notification happen in afterDeletion.
		executor.execute(new RemoveRouteCommand(routeData, routeDef, updateAutoApproval));
	}

	/**
	 * Reloads the owning route model and notifies listeners.
	 */
	@Override
	public void afterDeletion() {

		routeModel.reload();
		fireChanged();
	}

	/** Marks the route changed or, after a load or save, unchanged. */
	public void setChanged(boolean changed) {
		setModified(changed);
	}

	private void registerHolder(LazyHolder holder) {
		addNotifier(holder);
	}

	/** Loads the route, as the route panel loads its model. */
	@Override
	public void load() {
		update();
	}

	/** Applies the route's changes, as the route panel applies its model. */
	@Override
	public void applyEnabled(boolean updateAutoApproval) {
		applyChange(updateAutoApproval);
	}

	@Override
	public CommandExecutor getBus() {
		return executor;
	}

	/** Whether the route definition is designed, not maintained, as the route panel asks. */
	public boolean isDesign() {
		return isEnabled();
	}

	/** The route definition's name and label, for the route panel. */
	public NamedHolder getRouteDefinition() {
		return getFormState();
	}

	/** Whether the route detail tab is shown, as the route panel asks. */
	public boolean hasRouteDetail() {
		return isSubmitAllowed();
	}

	/** The responsibility splitter dimension's choice, for the route panel. */
	public SelectionModel getSplitterDimension() {
		return getParticipantsView();
	}

	/** The participants' rows, for the route panel. */
	public DataSource<Entry<ServerUrlWindow>> getRouteRows() {
		return getParticipants();
	}

	/** The submittee's choices, for the route panel. */
	public SelectionModel getSubmitteeChoices() {
		return getRoutesView();
	}

	/** The copy to the clipboard, for the route panel. */
	public ActionSource getCopyToClipboardAction() {
		return getCopyAction();
	}

	/** The paste from the clipboard, for the route panel. */
	public ActionSource getPasteFromClipboardAction() {
		return getPasteAction();
	}
}
