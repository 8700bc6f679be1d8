/*
 * Factory that the catalog's cache calls to build the item table; it ignores the identity
 * argument.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.CachedTableModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.base.model.Model;

class ItemTableProvider implements ModelFactory {

	final ItemCatalog catalog;

	ItemTableProvider(ItemCatalog catalog) {
		this.catalog = catalog;
	}

	@Override
	public Model create(Object identity) {
		return new CachedTableModel(new ItemTableSource(this));
	}

}
