package com.misalia.app.common.dimension;

import com.misalia.basis.data.item.EntityKey;
import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * What the dimension editor may change on a dimension, and the dimensions it may refer to: the
 * visible dimensions, and for each dimension label the dimensions that borrow it.
 */
@SuppressWarnings("serial")
public final class DimensionFlags implements Serializable {

	private final boolean labelFixed;
	private final boolean typeFixed;
	private final boolean derived;
	private final boolean orderFixed;
	private final List<EntityKey> visibleReferences;
	private final Map<Label, List<EntityKey>> referencesByLabel;

	public DimensionFlags(boolean labelFixed, boolean typeFixed, boolean derived, boolean orderFixed,
			List<EntityKey> visibleReferences, Map<Label, List<EntityKey>> referencesByLabel) {
		this.labelFixed = labelFixed;
		this.typeFixed = typeFixed;
		this.derived = derived;
		this.orderFixed = orderFixed;
		this.visibleReferences = visibleReferences;
		this.referencesByLabel = referencesByLabel;
	}
}
