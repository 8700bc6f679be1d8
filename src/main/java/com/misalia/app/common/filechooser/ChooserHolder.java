package com.misalia.app.common.filechooser;

import com.misalia.app.common.components.FileChooserSupplier;
import com.misalia.basis.util.lang.ValueHolder;

import javax.swing.JFileChooser;

/**
 * The file chooser that a window's dialogs share, as a value holder: each get gives a chooser
 * that opens where the last one left off ({@link FileChooserSupplier}).
 */
public class ChooserHolder extends ValueHolder<JFileChooser> {

	private final FileChooserSupplier chooser = new FileChooserSupplier();

	@Override
	public JFileChooser get() {
		return chooser.get();
	}
}
