package com.misalia.basis.kernel.data;

/**
 * The criteria that select the targets of a document.
 */
public interface Criteria extends java.io.Serializable {
}
