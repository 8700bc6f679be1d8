/*
 * Stores the value as a string through setValue, which ignores deleted nodes.
 */
package com.misalia.app.common.master;

import com.misalia.basis.util.lang.Charsets;

class ValueSetter implements AttributeSetter {

	@Override
	public void apply(Attribute tgt, Object value) {
		tgt.setValue(Charsets.asString(value));
	}

}
