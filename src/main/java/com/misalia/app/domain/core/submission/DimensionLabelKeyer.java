/*
 * Lets a HashStrategyTable hold the item positions of one axis dimension and look them up by
 * Label. Hashes and equality are computed from the dimension's items at the stored position, so a
 * Label key finds the index of the item with the same label.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.app.common.dimension.axis.AxisDimension;
import com.misalia.app.common.dimension.axis.AxisItem;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collect.HashStrategy;

/**
 * 軸ディメンションのアイテムラベル機構
 *
 */
class DimensionLabelKeyer implements
		HashStrategy<Label> {
	final AxisDimension dimension;

	DimensionLabelKeyer(AxisDimension dimension) {
		super();
		this.dimension = dimension;
	}

	@Override
	public boolean matches(Label source, int index,
			int index2) {
		// index is unused; the key is compared with the label of the item at index2, null-safely.
		Label label = Label.of(dimension.items().get(index2));
		return ObjectUtil.equal(source, label);
	}

	/**
	 * A missing item or label hashes to 0, which matches hashCodeOf(null). A null label therefore
	 * lands in the same bucket.
	 */
	@Override
	public int hashAt(int index) {
		AxisItem attr = dimension.items().get(index); 
		if(attr != null && attr.label() != null) return attr.label().hashCode();
		return 0;
	}

	@Override
	public int hashCodeOf(Label label) {
		// Must agree with hashAt so that a label and its item land in the same bucket.
		if(label == null) return 0;
		return label.hashCode();
	}
	
	
}
