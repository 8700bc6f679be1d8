/*
 * Captures a dimension model at construction as plain values: its label as a string, its value
 * type and its XML text, together with the application, dimension id and version. This lets the
 * object be serialized without the model. The parsed draft exists only after load, which parses
 * the stored XML text again.
 */
package com.misalia.app.impl.core.ledger;

import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * A dimension definition as it travels: the ids, the version it was read at, the default value
 * (the dimension's name) and the definition as XML text.
 */
@SuppressWarnings("serial")
public class DimensionChangeDto implements DimensionChange, Serializable {

	private final ApplicationId applicationId;
	private final OwnerDimensionId dimensionId;
	private final int version;
	private final String labelValue;
	private final LocalizedString defaultValue;
	private final String definition;

	/**
	 * Transient, so it is null after construction and after deserialization until load runs;
	 * getDraft before load returns null.
	 */
	private transient Dimension2 draft;

	public DimensionChangeDto(ApplicationId applicationId, OwnerDimensionId dimensionId, int version,
			CompressedDimensionModel model) {
		this.applicationId = applicationId;
		this.dimensionId = dimensionId;
		this.version = version;
		// A null label gives a null labelValue instead of a NullPointerException from toString.
		this.labelValue = model.label() == null ? null : model.label().toString();
		this.defaultValue = model.getValueType();
		this.definition = model.toXmlString();
	}

	public ApplicationId getApplicationId() {
		return applicationId;
	}

	@Override
	public OwnerDimensionId getDimensionId() {
		return dimensionId;
	}

	public int getVersion() {
		return version;
	}

	@Override
	public String getLabelValue() {
		return labelValue;
	}

	public LocalizedString getDefaultValue() {
		return defaultValue;
	}

	/** The definition as XML text, which DimensionModel.parse reads. */
	public String getDefinition() {
		return definition;
	}

	@Override
	public void load() {
		// Each call replaces the draft with a freshly parsed one.
		draft = CompressedDimensionModel.parseDocument(definition);
	}

	@Override
	public Dimension2 getDraft() {
		return draft;
	}
}
