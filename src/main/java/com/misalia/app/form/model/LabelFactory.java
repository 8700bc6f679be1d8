/*
 * Element factory that makes each new field label a LabelEditor tied to the Section given at
 * construction, so every label it creates shares that owner.
 */
package com.misalia.app.form.model;

import com.misalia.app.api.model.form.FieldLabel;
import com.misalia.basis.util.collection.ElementFactory;

import java.io.Serializable;

class LabelFactory implements ElementFactory<FieldLabel>, Serializable {
	private final Section section;

	LabelFactory(Section section) {
		this.section = section;
	}

	@Override
	public FieldLabel create() {
		return new LabelEditor(this.section);
	}

	public Object newInstance() {
		return create();
	}
}
