/*
 * Handles picks in the process option list by writing the picked reference into the process
 * selection it was built with. It marks the definition model dirty only when the value actually
 * changes.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.domain.entity.design.ProcessRef;
import com.misalia.app.domain.entity.process.ProcessSelection;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.util.lang.ObjectUtils;

class ProcessDefinitionSelector implements SelectionHandler<Item<ProcessRef>> {
	final ProcessDefinitionListSource owner;

	final ProcessSelection process;

	ProcessDefinitionSelector(ProcessDefinitionListSource owner, ProcessSelection source) {
		this.owner = owner;
		this.process = source;
	}

	public void select(int index, Item<ProcessRef> ref) {
		// Example: if current is R and R is picked again, nothing happens. If S is picked, current
		// becomes S and the model is marked dirty. A null pick against a non-null current also
		// counts as a change.
		if (!ObjectUtils.equal(process.getCurrent(), ref)) {
			process.setCurrent(ref);
			// The first owner is the list source, the second its factory, and the third the
			// ProcessDefinitionModel.
			owner.owner.owner.markDirty();
		}
	}

	@Override
	public void selected(int index, Object ref) {
		// The untyped callback is cast and passed to the typed method.
		select(index, (Item) ref);
	}
}
