/*
 * English caption bundle, chosen by ResourceBundle's locale suffix naming; getContents returns the
 * one array built when the class loads.
 */
package com.misalia.app.swing.docdesign;

import java.util.ListResourceBundle;

public final class Captions_en extends ListResourceBundle {

	@Override
	public Object[][] getContents() {
		return contents;
	}
	
	private final static Object[][] contents = Captions.buildContents(1);

}
