/*
 * Element factory that gives each new element of a field's item list a fresh FieldItem;
 * newInstance just delegates to create.
 */
package com.misalia.app.form.model;

import com.misalia.app.api.model.form.FieldItemBase;
import com.misalia.basis.util.collection.ElementFactory;

import java.io.Serializable;

class FieldItemFactory implements ElementFactory<FieldItemBase>, Serializable {
	@Override
	public FieldItemBase create() {
		return new FieldItem();
	}

	public Object newInstance() {
		return create();
	}
}
