/*
 * Stores one raw value into an Attribute field.
 */
package com.misalia.app.common.master;

public interface AttributeSetter {

	void apply(Attribute tgt, Object value);
}
