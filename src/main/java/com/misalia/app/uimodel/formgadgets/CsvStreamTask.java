/*
 * Writes the current document as comma-separated text with LF line ends to a stream that the
 * supplied converter opens for it. The encoding is loaded from the form's options. The command is
 * offered only while the form is unlocked and has a document.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.lang.Converter;
import com.misalia.app.common.ui.AbstractCommand;

import java.io.FileOutputStream;

/**
 * Writes the current document as comma-separated text to a stream chosen for it.
 */
class CsvStreamTask extends AbstractCommand {
	final Converter streamProvider;
	final FormGadgetModel owner;
	
    CsvStreamTask(FormGadgetModel owner, Converter streamProvider) {
        this.owner = owner;
        this.streamProvider = streamProvider;
    }

    @Override
    public boolean isExecutable() {
		if (owner.isLocked()) return false;

		return owner.getDocument() != null;
	}

	protected void performAction() {
		final FileOutputStream console = (FileOutputStream) streamProvider.convert(owner.getDocument());
		
		// A null stream from the converter cancels the export without writing anything.
		if (console == null) return;
		
		new WriteTask(owner, owner, console, owner.secondaryFormat, owner.options.loadEncoding().getTextEncoding(), ",", "\n").start();
	}
}
