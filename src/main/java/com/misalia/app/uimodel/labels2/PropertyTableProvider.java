/*
 * Factory that the properties model's cache calls to build the variant table; it ignores the
 * identity argument.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.CachedTableModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.base.model.Model;

class PropertyTableProvider implements ModelFactory {

	final ItemPropertiesModel model;

	PropertyTableProvider(ItemPropertiesModel model) {
		this.model = model;
	}

	@Override
	public Model create(Object identity) {
		return new CachedTableModel(new ItemPropertyTableSource(this));
	}

}
