package com.misalia.app.uimodel.editor;

import com.misalia.basis.core.types.Content;
import com.misalia.basis.core.types.ContentType;
import com.misalia.basis.core.types.Element;
import com.misalia.basis.core.types.Reference;

import java.util.List;

/**
 * The details of a new dimension as the user enters them (the new dimension dialog): its label,
 * its type, the dimension it borrows and the values it allows.
 */
public interface DimensionDetailsModel {

	/**
	 * Checks the entered details and tells the user what is wrong.
	 *
	 * @param usedPartitions the dimensions in use, whose labels a new one may not take
	 * @param defaultValue the values that a new dimension allows while none are chosen
	 * @param knownContents the kinds of dimension that are known
	 * @return {@code true} if the details may be applied
	 */
	boolean validate(List<?> usedPartitions, Object defaultValue, List<?> knownContents);

	/** The new dimension, by its label. */
	Content getDefaultDimension();

	ContentType getDimensionType();

	/** The dimension that the new one borrows; null for none. */
	Reference<? extends Element> getDimensionMember();

	/** The values that the new dimension allows. */
	Object getValue();
}
