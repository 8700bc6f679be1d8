package com.misalia.basis.util.lang;

/**
 * A report of what an action did.
 */
public interface Report {
}
