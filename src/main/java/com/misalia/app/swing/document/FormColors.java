/*
 * Chooses a form cell's background colour from UIManager keys in priority order: an unsaved change
 * first, then severity, then edit status.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.basis.message.Severity;
import com.misalia.app.common.status.EditStatus;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.core.model.LogCategory;
import com.misalia.basis.model.support.Loggers;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.UIManager;

final class FormColors {
	private static final Class ownerClass = FormColors.class;
    static final Logger log = Loggers.getLogger(ownerClass, LogCategory.DEFAULT);

    
	/**
	 * Example: a dirty cell gets Fp.Form.different even when it has an error. A clean cell whose
	 * severity is not ERROR gets the warning colour. A clean cell with no severity and status
	 * CALCULATED gets Fp.Form.calculated. When dirty is false, value must be non-null.
	 */
	static Color statusColor(DisplayableValue value, boolean dirty) {
	    if(dirty)
			return UIManager.getColor("Fp.Form.different");
		if(value.getSeverity() != null) {
			if(Severity.ERROR.equals(value.getSeverity()))
			    return UIManager.getColor("Fp.Form.error");
		    else
                return UIManager.getColor("Fp.Form.warning");
		}
		// A status missing from the map, including null, finds no key and falls back to the error
		// colour.
		String key = STATUS_COLOR_KEYS.get(value.getEditStatus());
		if(key != null)
		    return UIManager.getColor(key);
		else
		    return UIManager.getColor("Fp.Form.error");
	}

	
	final static String CODE_001 = "001";
	final static String CODE_002 = "002";
	final static String CODE_003 = "003";
	final static String CODE_004 = "004";
	final static String CODE_005 = "005";
	final static Object[] NO_ARGS = new Object[] {};

	/**
	 * Several distinct statuses share the protected colour. Only EDITABLE, CALCULATED and
	 * PROHIBITED have colours of their own.
	 */
	private static final Map<EditStatus, String> STATUS_COLOR_KEYS = new HashMap<EditStatus, String>();
	static {
	    STATUS_COLOR_KEYS.put(EditStatus.EDITABLE, "Fp.Form.editable");
        STATUS_COLOR_KEYS.put(EditStatus.PROTECTED, "Fp.Form.protected");
        STATUS_COLOR_KEYS.put(EditStatus.LOCKED, "Fp.Form.protected");
        STATUS_COLOR_KEYS.put(EditStatus.READ_ONLY, "Fp.Form.protected");
        STATUS_COLOR_KEYS.put(EditStatus.FIXED, "Fp.Form.protected");
        STATUS_COLOR_KEYS.put(EditStatus.DISABLED, "Fp.Form.protected");
        STATUS_COLOR_KEYS.put(EditStatus.CALCULATED, "Fp.Form.calculated");
        STATUS_COLOR_KEYS.put(EditStatus.PROHIBITED, "Fp.Form.prohibited");
	}
	
}
