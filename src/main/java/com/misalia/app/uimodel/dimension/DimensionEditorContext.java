package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.DimensionSet;
import com.misalia.app.common.dimension.definition.DimensionFormat;

/**
 * Supplies the dimension set, its format and the lock state; isLocked returning true makes
 * DimensionListModel read-only.
 */
public interface DimensionEditorContext {

	/**
	 * Provider method for the dimension.
	 *
	 * 
	 * @return the dimension. The dimension must not be {@code null}.
	 */
	public DimensionSet getDimension();

	/**
	 * Provider method for the dimensions format.
	 *
	 * 
	 * @return the format. The format must not be {@code null}.
	 */
	public DimensionFormat getFormat();

	/**
	 * Indicates whether the dimensions are locked against editing.
	 *
	 * 
	 * @return {@code true} if editing is not allowed.
	 */
	public boolean isLocked();
}
