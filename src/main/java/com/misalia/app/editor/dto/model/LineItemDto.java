/*
 * Collects a dimension's data for the dimension editor through setters only: its owner id,
 * position, application, label, name, options, flags and the dimension it borrows. Each setter
 * stores exactly what it is given.
 */
package com.misalia.app.editor.dto.model;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.common.dimension.DimensionFlags;
import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.api.entity.LineItemEditor;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * The transfer form of a line item (a dimension of an application) for the dimension editor.
 */
@SuppressWarnings("serial")
public class LineItemDto implements LineItemEditor, Serializable {

	private OwnerDimensionId owner;
	/**
	 * An int, so it stays 0 when setIndex is never called.
	 */
	private int index;
	private ApplicationId application;
	private Label label;
	/**
	 * The name is kept under this field, which setGeometry fills.
	 */
	private LocalizedString geometry;
	private DimensionOptions type;
	private DimensionFlags flags;
	/**
	 * The borrowed dimension's id together with its label; null when the field is never set.
	 */
	private LabeledValue<OwnerDimensionId> parent;

	public void setOwner(OwnerDimensionId owner) {
		this.owner = owner;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setApplication(ApplicationId application) {
		this.application = application;
	}

	public void setLabel(Label label) {
		this.label = label;
	}

	/** The dimension's name. */
	public void setGeometry(LocalizedString geometry) {
		this.geometry = geometry;
	}

	public void setType(DimensionOptions type) {
		this.type = type;
	}

	public void setFlags(DimensionFlags flags) {
		this.flags = flags;
	}

	/** The dimension that this one borrows. */
	public void setParent(LabeledValue<OwnerDimensionId> parent) {
		this.parent = parent;
	}
}
