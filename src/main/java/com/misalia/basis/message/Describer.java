/*
 * Converts one message argument into locale-dependent text.
 */
package com.misalia.basis.message;

public interface Describer {

    public LocalizedText describe(Object obj);
}
