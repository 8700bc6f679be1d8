/*
 * Factory that creates a fresh ItemPropertiesModel for the catalog; it ignores the identity
 * argument.
 */
package com.misalia.app.uimodel.labels2;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.base.model.Model;

class PropertyPanelProvider implements ModelFactory {

	final ItemCatalog catalog;

	PropertyPanelProvider(ItemCatalog catalog) {
		this.catalog = catalog;
	}

	@Override
	public Model create(Object identity) {
		return new ItemPropertiesModel(this.catalog);
	}

}
