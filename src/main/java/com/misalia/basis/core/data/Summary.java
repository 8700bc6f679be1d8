package com.misalia.basis.core.data;

/**
 * What an entry of a history sums up: the state that the entry left.
 */
public interface Summary extends java.io.Serializable {
}
