package com.misalia.app.swing.script;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.data.PointOfViewSelector;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.BackgroundTask;
import com.misalia.app.swing.common.ExecutionConfirmService;
import com.misalia.app.swing.common.PointOfViewSettings;
import com.misalia.app.uimodel.script.ScriptRunPanel;
import com.misalia.scripting.execution.ScriptExecution;

import java.util.Collections;

/**
 * prepareScripts and runScripts share result and scriptId, so runScripts depends on a preceding
 * successful prepareScripts.
 */
class RunScriptsTask extends BackgroundTask<Void, Void> implements FormCommand {
	private final PointOfViewSelector runner;
	/**
	 * Keeps the point of view of the last loaded snapshot; each later load starts from it.
	 */
	private final PointOfViewSettings tracker = new PointOfViewSettings();
	final RunScriptsPanel panel;
	
	private PointOfView result;
	private int scriptId;

	RunScriptsTask(
			RunScriptsPanel panel,
			PropertyOwner propertyOwner,
			Configuration preferences) {
		super(propertyOwner, preferences);
		this.panel = panel;
		this.runner = new ExecutionConfirmService(panel.getFrame(), panel.session, panel.getPreferences());
	}

	protected boolean isRunnable() {
		/* A script must be selected and must have no errors. */
		ScriptRunPanel executor = (ScriptRunPanel) propertyOwner;
		// The index check comes first, so an empty selection never reaches the cast and hasErrors.
		if (executor.isReady() &&
				executor.getSelectedParticipant().getSelectedIndex() >= 0 &&
				!((Script) executor.getSelectedParticipant().getSelectedItem()).hasErrors()) 
			return true;
		else
			return false;
	}

	/* Fetches the script to run. When it lists data to load, that data is loaded
	 * into a snapshot first; false is returned when loading does not succeed.
	 */
	public boolean prepareScripts() {
		ScriptRunPanel executor = ((ScriptRunPanel) propertyOwner);
		
		ScriptExecution execution = executor.executeScript();
		// Kept for runScripts, which dispatches with it.
		scriptId = execution.getScriptId();
		
		/* Nothing to load: run on an empty snapshot. */
		if (execution.getDownloads().isEmpty()) {
			result = new PointOfView(Collections.emptyMap());
		
		} else {
			// On failure, result keeps whatever an earlier run left.
			if (!runner.select(execution.getDownloads(), tracker.getPointOfView(), true)) {
				return false;
			}
			result = runner.getSelection();
			// Updated only after a successful load.
			tracker.setPointOfView(result);

		}
		return true;
	}

	public Void runScripts() {
		((ScriptRunPanel) propertyOwner).dispatchRun(result, scriptId);
		return null;
	}
	
	@Override
	public void onFinished (Void ul) {}
	
	/**
	 * Returns null, as required for the Void result.
	 */
	public Object compute() { return runScripts(); }
	
	/** The preparation of a run, on the Swing thread before the work (see {@link #prepareScripts()}). */
	@Override
	public boolean prepare() {
		return prepareScripts();
	}

	/** The run button is enabled while a run may start. */
	@Override
	public boolean canCommit() {
		return canRun();
	}

	/** The run button starts the task. */
	@Override
	public void commit(boolean value) {
		start();
	}

} // RunScriptsTask
