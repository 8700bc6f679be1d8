package com.misalia.app.common.dimension.model;

import com.misalia.basis.data.types.LocalizedLabel;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * A dimension as a document spec's import and parameter tables show it: its label and its name
 * ({@link Dimension2} is one).
 */
public interface DimensionSpec extends Labeled {

	@Override
	Label label();

	LocalizedLabel getName();
}
