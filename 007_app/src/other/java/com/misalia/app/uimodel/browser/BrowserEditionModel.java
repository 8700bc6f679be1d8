/*
 * Browser-module application model that builds a LogModel and an EditionView as child models and
 * forwards application lifecycle events to the view. A change of application reloads the view, and
 * a reset clears its edition. The feature check asks the server whether a package is in use and
 * which features it carries. The view's task service is the model's own task queue wrapped
 * together with the log model, so both models work through the same queue.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.document.EditionLocator;
import com.misalia.app.domain.model.core.ApplicationPackage;
import com.misalia.app.domain.model.meta.ModuleKind;
import com.misalia.app.remote.tasks.application.UsePackageSomewhereFeaturesCheckTask;
import com.misalia.app.swing.common.ModifiedMarkListener;
import com.misalia.app.swing.common.WindowTitleUpdater;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.LogModel;
import com.misalia.basis.execution.DisplayDimension;
import com.misalia.basis.execution.FeatureSet;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.codec.Pair;

import java.util.ArrayList;
import java.util.List;

public final class BrowserEditionModel extends ApplicationModel {

	private final EditionView editionView;

	public BrowserEditionModel(com.misalia.client.core.Backend backend, LocaleContext key, EditionLocator document, TaskService tasks, DisplayDimension displayDimension,
			WindowTitleUpdater title) {
		super(backend, "BROWSER", key, "browser", tasks, displayDimension, true);
		// The log model is created first because the EditionView constructor below takes it both
		// directly and inside the wrapped task service.
		LogModel dim = new LogModel(this, key);
		addChild(dim);
		// The title updater is passed twice: once inside the ModifiedMarkListener that the form
		// reports edits to, and once directly for the window subtitle.
		editionView = new EditionView(this, key, document, com.misalia.basis.execution.TaskServices.wrap(getTaskQueue(), dim), dim, new ModifiedMarkListener(title), title);
		addChild(editionView);
	}

	@Override
	protected Pair<Boolean, FeatureSet> checkFeatures(ApplicationPackage pkg) {
		UsePackageSomewhereFeaturesCheckTask featuresTask = new UsePackageSomewhereFeaturesCheckTask(pkg);
		// The server returns the executed task, and its results are read from that returned object
		// rather than from featuresTask.
		UsePackageSomewhereFeaturesCheckTask features = (UsePackageSomewhereFeaturesCheckTask) getServer().execute(featuresTask);
		// The first element says whether the package is used and the second holds its features.
		return new Pair(features.isUsed(), features.getFeatures());
	}

	public EditionView getSessionData() {
		return editionView;
	}

	@Override
	public void applicationChanged(boolean forNewEdition) {
		editionView.reload();
	}

	@Override
	public List<ModuleKind> getModuleKinds() {
		// A new list is built on each call and always holds exactly one entry, BROWSER.
		List<ModuleKind> keys = new ArrayList();
		keys.add(ModuleKind.BROWSER);
		return keys;
	}

	@Override
	public boolean isEditing() {
		// Editing state follows the host alone: it is true whenever an application is current,
		// whatever the view has selected.
		return hasCurrentApplication();
	}

	@Override
	protected void onReset() {
		editionView.resetEdition();
	}

	@Override
	public String getTitle() {
		return "browser";
	}
}
