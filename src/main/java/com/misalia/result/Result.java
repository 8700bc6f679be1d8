/*
 * Marker interface with no methods, implemented by the result classes in this package.
 */
package com.misalia.result;

public interface Result {
}
