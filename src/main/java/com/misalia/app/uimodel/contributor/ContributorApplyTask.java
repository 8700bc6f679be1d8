package com.misalia.app.uimodel.contributor;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.data.model.process.ProcessEntry;
import com.misalia.app.uimodel.selection.ModelSource;
import com.misalia.basis.message.OperationResult;

/**
 * The batch action of the acceptance status list: applies the chosen action to each checked row
 * that it takes, reports each row's results to the log (where there is one), then loads the lists
 * again, which clears the checks.
 */
class ContributorApplyTask extends AbstractCommand {

	final ContributorWorkspace owner;

	final PropertyOwner settings;

	final ModelSource log;

	ContributorApplyTask(ContributorWorkspace owner, PropertyOwner settings, ModelSource log) {
		this.owner = owner;
		this.settings = settings;
		this.log = log;
	}

	/**
	 * Enabled once an action is chosen and it is ready to run.
	 */
	@Override
	public boolean isEnabled() {
		ContributorSelector selector = owner.selectorSource().current().get();
		return selector != null && selector.isComplete();
	}

	@Override
	protected void performAction() {
		ContributorSelector selector = owner.getSelector();
		List<ProcessEntry> targets = new ArrayList<>();
		for (ProcessEntry entry : owner.entries) {
			// Only checked rows that the action takes are run.
			if (selector.isSelectable(entry) && owner.selectedEntries.contains(entry)) {
				targets.add(entry);
			}
		}
		if (log != null) {
			log.onStart();
		}
		try {
			for (ProcessEntry entry : targets) {
				List<OperationResult> results = selector.collectEntries(entry);
				if (log != null && results != null) {
					for (OperationResult result : results) {
						log.onResult(result);
					}
				}
			}
		} finally {
			if (log != null) {
				log.onFinish();
			}
			owner.refreshState();
		}
	}
}
