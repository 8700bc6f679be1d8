/*
 * Item factory that gives a Section's managed list a new FiscalLabel, with no parent, each time
 * create is called.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.FiscalLabelModel;
import com.misalia.basis.util.collection.ItemFactory;

import java.io.Serializable;

class FiscalLabelFactory implements ItemFactory<FiscalLabelModel>, Serializable {

	public FiscalLabelModel create() {
		return new FiscalLabel();
	}
}
