/*
 * Each create call ignores its argument and returns a new SourceBinding over a fresh
 * ProcessListSource. ProcessListModel builds its view through this factory.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

/** Creates a view of process lists.
 */
class ProcessPanelFactory implements BindingFactory {

	final ProcessListModel owner;

	ProcessPanelFactory(ProcessListModel owner) {
		this.owner = owner;
	}

	public Binding create(Object model) {
		return new SourceBinding(false, new ProcessListSource(this));
	}
}
