/*
 * Builds the requests the browser's edition form sends, filling in the browser model's selected
 * participant and edition status as they stand when each request is made. Instance resolution runs
 * at once on the model's request executor. Form changes are forwarded only as scheduled updates.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.platform.core.data.Ref;
import com.misalia.platform.core.data.Settings;
import com.misalia.platform.request.Request;
import com.misalia.app.approval.workflow.ProcessInstance;
import com.misalia.app.domain.model.process.Participant;
import com.misalia.app.domain.model.process.ProcessModel;
import com.misalia.app.common.editing.operation.EditOperation;
import com.misalia.app.common.check.ElementName;
import com.misalia.app.common.args.Arguments;
import com.misalia.app.requests.process.instance.InstanceRequest;
import com.misalia.app.requests.process.instance.ElementRequest;
import com.misalia.app.requests.process.instance.BrowseRequest;
import com.misalia.app.requests.process.instance.ResolveInstanceRequest;
import com.misalia.app.uimodel.formgadgets.FormRequestFactory;

class GadgetFactory implements FormRequestFactory {
	final BrowserModel owner;

	GadgetFactory(final BrowserModel owner) {
		this.owner = owner;
	}

	@Override
	public final Request createElementRequest(
			final ProcessModel source, final ProcessInstance request, final ElementName elementName) {
		// The participant and edition status are read from the model on each call, not kept.
		return new ElementRequest(source, request, this.owner.getCurrentParticipant(), elementName,
				this.owner.getEditionStatus());
	}

	/**
	 * The model's strict mode flag is added, and mode, state and args are passed through
	 * unchanged.
	 */
	@Override
	public final InstanceRequest createBrowseRequest(final ProcessModel source, final ProcessInstance request, final int mode,
			final EditOperation state, final Arguments args, final boolean previSource) {
		// the comparative edition is only passed along when requested
		return new BrowseRequest(source, request, mode, this.owner.getCurrentParticipant(), state, this.owner.getEditionStatus(),
				previSource ? this.owner.comparativeField.getStatus() : null, args, this.owner.strictMode);
	}

	@Override
	public final Ref<ProcessInstance> resolveInstance(final Settings task) {
		// Resolves against the section's process model and returns the instance ref that the
		// executed request carries.
		return this.owner.getRequestExecutor()
				.execute(new ResolveInstanceRequest(this.owner.host.getProcessModel(), task)).getInstanceRef();
	}

	@Override
	public final void onChanged() {
		// Only schedules an update; the model's own change event is not fired.
		this.owner.executor.scheduleUpdate();
	}

	@Override
	public final Ref<Participant> getSelectedParticipant() {
		// Returns the field's selected ref as it is, which may be null when nothing is selected.
		return this.owner.participant.getSelectedRef();
	}

	@Override
	public EditOperation getCurrentOperation() {
		// Reads the participant field's operation, not the selection holder that applyResult sets.
		return this.owner.participant.getEditOperation();
	}
}
