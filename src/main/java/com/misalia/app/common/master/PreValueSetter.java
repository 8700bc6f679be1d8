/*
 * Stores the value as a string through setPreValue, which ignores created nodes.
 */
package com.misalia.app.common.master;

import com.misalia.basis.util.lang.Charsets;

class PreValueSetter implements AttributeSetter {

	@Override
	public void apply(Attribute tgt, Object value) {
		tgt.setPreValue(Charsets.asString(value));
	}

}
