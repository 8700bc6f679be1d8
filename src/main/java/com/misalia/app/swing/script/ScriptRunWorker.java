/*
 * Task behind the run button. canRun gates it, prepare collects the script line and parameter
 * values, and applyResult, also reached through runTask, passes both to ScriptRunModel.runScript.
 * The fields result and scriptLine carry the data from prepare to applyResult, so prepare must
 * succeed first.
 */
package com.misalia.app.swing.script;

import com.misalia.app.common.actions.ModelTask;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.data.PointOfViews;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.document.PovSelector;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.swing.common.PointOfViewHolder;
import com.misalia.app.swing.common.PovSelectorDialog;
import com.misalia.app.uimodel.script.ScriptRunModel;
import com.misalia.basis.tasks.TaskService;
import com.misalia.scripting.execution.ScriptRequest;

import java.util.Collections;

class ScriptRunWorker extends ModelTask<Void, Void> {

	final ScriptRunPanel owner;
	private final PovSelector documentModel;
	/**
	 * Holds the last chosen point of view, so the parameter dialog opens with the previous choice
	 * on the next run.
	 */
	private final PointOfViewHolder selectionModel =
		new PointOfViewHolder();
	private PointOfView result;
	private int scriptLine;

	ScriptRunWorker(final ScriptRunPanel owner, final PropertyOwner settings,
		final TaskService taskService)
	{
		super(settings, taskService);
		this.owner = owner;
		documentModel = new PovSelectorDialog(owner.getFrame(), owner.context,
			owner.getTranslator());
	}

	protected boolean canRun() {
		final ScriptRunModel model = (ScriptRunModel) this.model;
		// A script must be selected (index 0 or more), and that script must report no errors.
		return model.isReady() && model.getScriptListModel().getSelectedIndex() >= 0 &&
			!model.getScriptListModel().getSelectedItem().hasErrors();
	}

	public boolean prepare() {
		final ScriptRequest scriptResult = ((ScriptRunModel) model).getScriptRequest();
		scriptLine = scriptResult.getLine();
		if (scriptResult.getParameters().isEmpty())
			result = PointOfViews.fromMap(Collections.emptyMap());
		else {
			if (!documentModel.select(scriptResult.getParameters(),
				selectionModel.getPov(), true))
			{
				// A false from the dialog aborts the run and leaves the stored selection
				// unchanged.
				return false;
			}

			result = documentModel.getSelection();
			selectionModel.setPov(result);
		}

		return true;
	}

	public Void applyResult() {
		((ScriptRunModel) model).runScript(result, scriptLine);
		return null;
	}

	@Override
	public void finished(final Void task) {
	}

	public Object runTask() {
		return applyResult();
	}
}
