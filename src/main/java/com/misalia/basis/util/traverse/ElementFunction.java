package com.misalia.basis.util.traverse;

import com.misalia.basis.util.status.Status;

/**
 * Work applied to each element of a traversal.
 */
public interface ElementFunction<T> {

	/**
	 * @return {@link Status#CONTINUE} to go on with the next element; anything else ends the
	 *         traversal
	 */
	Status apply(T element);
}
