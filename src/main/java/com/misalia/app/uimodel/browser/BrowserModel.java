/*
 * Backs the browser section: it owns a participant field, a primary edition field, an edition form
 * and a comparative edition field, all added as children. Previews, participant and edition
 * changes and refreshes fetch check results for the form's instance and participant, then ask the
 * validator for an edit operation. That operation is wrapped in a Swing task whose perform step
 * calls applyResult. applyResult stores the operation in the selection holder, which the next
 * validation reads, and applies it to the form. When there is no instance or no selected
 * participant, it clears the form instead.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.platform.core.context.Context;
import com.misalia.platform.core.data.Ref;
import com.misalia.platform.core.data.Settings;
import com.misalia.platform.source.Source;
import com.misalia.platform.util.value.NullValueProvider;
import com.misalia.basis.util.codec.Pair;
import com.misalia.platform.util.value.ValueProvider;
import com.misalia.app.approval.workflow.ProcessInstance;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;
import com.misalia.app.common.editing.operation.EditOperation;
import com.misalia.app.common.check.CheckResult;
import com.misalia.app.common.check.Validator;
import com.misalia.app.common.edition.EditionStatus;
import com.misalia.app.common.edition.Edition;
import com.misalia.app.common.command.Action;
import com.misalia.app.common.model.Observable;
import com.misalia.app.common.ui.RunnableAction;
import com.misalia.app.common.model.Model;
import com.misalia.app.requests.process.instance.FetchCheckResultsRequest;
import com.misalia.app.requests.process.model.ListEditionsRequest;
import com.misalia.app.swing.common.SelectionHolder;
import com.misalia.app.swing.tasks.SwingTaskExecutor;
import com.misalia.app.uimodel.section.Section;
import com.misalia.app.uimodel.section.SectionState;
import com.misalia.app.uimodel.section.ParticipantField;
import com.misalia.app.uimodel.section.ParticipantOwner;
import com.misalia.app.uimodel.section.EditionField;
import com.misalia.app.uimodel.section.EditionSource;
import com.misalia.app.uimodel.formgadgets.EditionForm;
import com.misalia.app.uimodel.formgadgets.FormHost;
import com.misalia.app.uimodel.formgadgets.FormClient;
import com.misalia.app.uimodel.wrapper.ParticipantWrapper;

import java.util.Collections;
import java.util.List;

public class BrowserModel extends Model implements ParticipantOwner, EditionSource, FormHost,
        FormClient {
	private static final boolean DEBUG = false;

	/**
	 * Template key that BrowserSection hands to its Section superclass.
	 */
	public static final String TEMPLATE_KEY = "browser";

	/**
	 * getEditionKey returns this for the primary field, while ComparativeEditionSource returns
	 * COMPARATIVE_EDITION_KEY, so the two edition choices are stored apart.
	 */
	public static final String EDITION_KEY = "edition_key";
	public static final String COMPARATIVE_EDITION_KEY = "comparative_edition_key";

	final ParticipantField participant;
	final EditionField editionField;
	final EditionField comparativeField;
	final EditionForm form;

	private final SectionState browserState;
	final Section host;
	private final Validator validator;

	/**
	 * Copied into every BrowseRequest the gadget factory builds; false when the package
	 * constructor is used.
	 */
	final boolean strictMode;
	final SwingTaskExecutor executor;

	/**
	 * Holds the last operation applyResult applied; resolveEdition passes it to the validator as
	 * the current state.
	 */
	private final SelectionHolder selection = new SelectionHolder();

	/**
	 * Package constructor with no default edition (a NullValueProvider) and strict mode off.
	 */
	BrowserModel(final Section basePath, final Context context,
			final Validator validator, final Source editionSource, final SectionState state) {
		this(basePath, context, validator, editionSource, state, new NullValueProvider(), false);
	}

	/**
	 * The executor is taken from the section's environment before the form is built, because the
	 * form is constructed with it.
	 */
	protected BrowserModel(final Section basePath, final Context context,
			final Validator validator, final Source editionSource, final SectionState state, final ValueProvider defaultEdition,
			final boolean strictMode) {
		super(basePath, basePath.getContainer(), basePath.messages);
		this.host = basePath;
		this.executor = basePath.getEnvironment().getTaskExecutor();

		this.validator = validator;
		this.strictMode = strictMode;

		this.participant = new ParticipantField(this, basePath.messages, "browser_participant_label", this);
		this.addChild(participant);

		// The primary field's query comes from a ParticipantSupplier, which combines the section's
		// process model, the selected participant and the default edition; this model is its
		// EditionSource.
		this.editionField = new EditionField(this, new ParticipantSupplier(this, basePath, defaultEdition), this);
		this.addChild(editionField);

		this.browserState = state;
		this.form = new EditionForm(basePath, basePath.messages, executor,
				new GadgetFactory(this), editionSource, state, context, basePath.getFormOptions(), false, false);
		this.addChild(form);

		// The comparative field lists and changes editions through a ComparativeEditionSource, so
		// choosing a comparative edition reloads the form rather than re-validating.
		this.comparativeField = new EditionField(this, new EditionSupplier(this, basePath, defaultEdition),
				new ComparativeEditionSource(this));
		this.addChild(comparativeField);
	}

	/**
	 * Listeners are notified first, then the executor is asked to schedule an update.
	 */
	public final void refresh() {
		this.fireChanged();

		this.executor.scheduleUpdate();
	}

	public final Context getContext() {
		return this.host.getContext();
	}

	@Override
	public final ProcessModel getProcess() {
		return this.host.getProcessModel();
	}

	@Override
	public Participant getParticipant() {
		return this.getCurrentParticipant();
	}

	@Override
	public boolean isComplete() {
		// True only when a process model, a selected participant and an edition status are all
		// present.
		return (this.getProcess() != null) && (this.getParticipant() != null) && (this.getEditionStatus() != null);
	}

	public final boolean isSectionActive() {
		return this.host.isActive();
	}

	public final Settings getSettings() {
		return this.host.getSettings();
	}

	public final SwingTaskExecutor getExecutor() {
		return this.executor;
	}

	public final EditionForm getForm() {
		return this.form;
	}

	public final SectionState getState() {
		return this.browserState;
	}

	public final Observable<Ref<Participant>> getParticipantSource() {
		return this.participant.getSelectionObservable();
	}

	public final EditionField getEditionField() {
		return this.editionField;
	}

	public final EditionField getComparativeField() {
		return this.comparativeField;
	}

	public final Observable<Edition> getEditionStream() {
		return this.editionField.getEditionObservable();
	}

	@Override
	public Action createPreview(final Ref<ProcessInstance> request, final Runnable start) {
		return this.startOn(this.getCurrentParticipant(), request, start);
	}

	/**
	 * Returns null when no edition status is chosen. A null request ref gives a null instance, so
	 * fetchEditions returns an empty list and validation runs on no results; the resulting
	 * PreviewTask then clears the form.
	 */
	private Action startOn(Participant participant, final Ref<ProcessInstance> request, final Runnable start) {
		if (this.getEditionStatus() == null) {
			return null;
		}

		final EditOperation editOp = this.resolveEdition(participant, (request == null) ? null : request.get(), false);

		// falls back to the form's default operation when validation yields none
		return new PreviewTask(this, executor, start, request, (editOp == null) ? this.form.getDefaultOperation() : editOp);
	}

	/**
	 * Returns null when the validator rejects the results, otherwise the validator's operation.
	 * The weak flag is passed straight through: RefreshTask uses true, the other callers false.
	 */
	private EditOperation resolveEdition(final Participant participant, final ProcessInstance request, boolean weak) {
		final List<CheckResult> results = this.fetchEditions(request, participant);

		if (!this.validator.validate(results, this.selection.getCurrent(), weak))
			return null;
		return this.validator.getOperation();
	}

	/**
	 * Validates against the form's loaded instance and the currently selected participant.
	 */
	EditOperation resolveCurrent(boolean weak) {
		return this.resolveEdition(this.getCurrentParticipant(), this.form.getInstance(), weak);
	}

	/**
	 * No request is sent without an instance. Otherwise a FetchCheckResultsRequest is run on the
	 * request executor against the section's process model.
	 */
	private List<CheckResult> fetchEditions(final ProcessInstance request, final Participant participant) {
		return (request == null) ? Collections.<CheckResult>emptyList()
				: getRequestExecutor().execute(new FetchCheckResultsRequest(this.host.getProcessModel(), request, participant)).getResults();
	}

	/**
	 * The form's instance reference; null means nothing is loaded, which hasResult and the tasks
	 * rely on.
	 */
	public final Ref<ProcessInstance> getRequest() {
		return this.form.getInstanceRef();
	}

	/**
	 * Pairs the instance ref with the form's instance state, or returns null when no instance is
	 * loaded.
	 */
	public Object toPayload() {
		return this.form.getInstanceRef() == null ? null : new Pair(this.form.getInstanceRef(), this.form.getInstanceState());
	}

	public final Action createRefreshTask() {
		return new RefreshTask(this, this.executor);
	}

	public int getLimit() {
		return this.form.getLimit();
	}

	@Override
	public final Action changeParticipant(final Ref<Participant> rp, final Runnable start, final Runnable revert) {
		// without a loaded instance there is nothing to re-validate
		if (!this.hasResult())
			return new RunnableAction(start);

		// Ref.getOrNull turns a null ref into a null participant. On failed validation only revert
		// runs; otherwise a CommitTask confirms the edition field and applies the operation.
		final EditOperation editOp = this.resolveEdition(Ref.getOrNull(rp), this.form.getInstance(), false);

		return (editOp == null) ? new RunnableAction(revert) : new CommitTask(this, executor, start, null, revert, editOp);
	}

	@Override
	public List<Edition> listEditions(final ProcessModel source,
			final Participant participant) {
		return getRequestExecutor().execute(new ListEditionsRequest(source, participant)).getEditions();
	}

	@Override
	public final Action changeEdition(final EditionStatus target, final Runnable start,
			final Runnable revert) {
		// Validates with the current participant and instance. Gives null when no operation
		// results, otherwise an ApplyTask with no verify step.
		final EditOperation editOp = this.resolveCurrent(false);

		return (editOp == null) ? null : new ApplyTask(this, this.executor, start, null, revert, editOp);
	}

	@Override
	public String getEditionKey() {
		return EDITION_KEY;
	}

	/**
	 * Both an instance ref and a selected participant are required. The operation is stored in the
	 * selection before the form applies it, so later validations see it. Without either one, the
	 * form is cleared and the operation is ignored.
	 */
	void applyResult(final Ref<ProcessInstance> request, final EditOperation result) {
		if ((request != null) && (this.participant.getSelectedRef() != null)) {
			this.selection.setCurrent(result);
			this.form.apply(request, result);
		}
		else
			this.form.clear();
	}

	/** A browser's model shows no panel of its own; its section's views show its form. */
	@Override
	public com.misalia.app.uimodel.panels.Panel getPanel() {
		return null;
	}

	/** The model's form may be used while it may be edited. */
	@Override
	public boolean isEnabledState() {
		return this.isEditable();
	}

	@Override
	public final boolean isEditable() {
		return this.host.isActive();
	}

	/**
	 * Clears the participant, edition and form, then notifies listeners and schedules an update,
	 * in the same order as refresh.
	 */
	public final void reset() {
		this.participant.resetSelection(false);
		this.editionField.resetEdition(false);
		this.form.reset();

		this.fireChanged();

		this.executor.scheduleUpdate();
	}

	final EditionStatus getEditionStatus() {
		return this.editionField.getStatus();
	}

	final Participant getCurrentParticipant() {
		return this.participant.getSelected();
	}

	public final boolean hasResult() {
		return this.getRequest() != null;
	}

	private Ref<Participant> getParticipantRequest() {
		return this.participant.getSelectedRef();
	}

	/**
	 * Calls get() on the participant ref, so a selected ref is required, as canCreateWrapper
	 * checks. The wrapper is initialized before it is returned.
	 */
	@Override
	public final ParticipantWrapper createWrapper() {
		final ParticipantWrapper wrapper = new ParticipantWrapper(this.getRequestExecutor(), this.getProcess(),
				this.getParticipantRequest().get(), this.host.getIdentifier());
		wrapper.initialize();

		return wrapper;
	}

	@Override
	public final boolean canCreateWrapper() {
		// False once disposed; otherwise true only with a process model and a selected participant
		// ref.
		if (this.isDisposed())
			return false;

		return (this.getProcess() != null) && (this.getParticipantRequest() != null);
	}
}
