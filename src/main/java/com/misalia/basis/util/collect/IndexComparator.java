package com.misalia.basis.util.collect;

/**
 * Orders row indexes by the values stored at them.
 */
public interface IndexComparator {
	int compare(int i1, int i2);
}
