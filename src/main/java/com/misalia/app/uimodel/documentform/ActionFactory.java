/*
 * Factory that ignores the row value and, on each call, builds a new table component backed by a
 * fresh TableSource over the owning ActionPanel.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.TableComponent;
import com.misalia.framework.core.component.Component;

class ActionFactory implements ModelFactory {

	final ActionPanel owner;

	ActionFactory(final ActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public Component create(Object rowValue) {
		return new TableComponent(new TableSource(owner));
	}

}
