/*
 * Function from one int to another, applied through map.
 */
package com.misalia.basis.util.collections;

public interface IntMapper {

    int map(int index);
}
