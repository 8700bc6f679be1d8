/*
 * Orders two primitive ints without boxing them, as IntMergeSorter uses it.
 */
package com.misalia.basis.util.collections;

public interface IntComparator {

    int compare(int i1, int i2);
}
