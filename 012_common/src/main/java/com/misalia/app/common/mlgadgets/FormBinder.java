package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.binding.ComponentBinder;

/**
 * Binds the fields, combo boxes and buttons of a form to its model's values: the document design
 * screens' name for {@link ComponentBinder}, whose bind methods it offers.
 */
public class FormBinder extends ComponentBinder {

	protected FormBinder() {
	}
}
