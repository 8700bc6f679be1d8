package com.misalia.app.swing.appearance;

/**
 * Code constant of the Appearance feature.
 * 
 */
final class AppearanceCodes
{
	/**
	 * A string, so the leading zeros stay part of the code as written.
	 */
	static final String CODE = "010";


}	// AppearanceCodes class
