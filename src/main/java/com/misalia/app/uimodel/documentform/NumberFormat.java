package com.misalia.app.uimodel.documentform;

import com.misalia.basis.format.FormatSpec;

/**
 * Interface provides configured a number format.
 */
public interface NumberFormat {

	/**
	 * gets the sample value for the target format.
	 *
	 * @return return the current value of the document.
	 */
	public Object getRawValue();

	/**
	 * gets the setting for this number.
	 *
	 * @return the current setting.
	 */
	public FormatSpec getFormat();

	/**
	 * sets the format for this number.
	 *
	 * @param format the seting for this number.
	 */
	public void setFormat(FormatSpec format);

}
