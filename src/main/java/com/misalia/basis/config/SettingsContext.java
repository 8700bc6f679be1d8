package com.misalia.basis.config;

import com.misalia.basis.number.NumberFormat;

/**
 * The settings a document sheet is laid out under, handed to it when it is built and given back
 * unchanged (DocumentSheet.getContext).
 */
public interface SettingsContext {

	/** The number format the sheet's values are shown and read with. */
	NumberFormat getNumberFormat();
}
