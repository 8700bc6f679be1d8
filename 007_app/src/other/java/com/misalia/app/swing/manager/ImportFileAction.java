/*
 * Lets the user pick an import file for the new-application dialog. The action is enabled only
 * while its radio toggle is selected. Running it reconfigures the dialog's shared file chooser and
 * shows it. On approval it stores the file in the dialog's model and queues a follow-up task.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.binding.ActionBase;
import com.misalia.app.common.binding.ToggleValue;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

final class ImportFileAction extends ActionBase {

	/**
	 * Caption key for the chooser title, looked up in the owner's captions on each run.
	 */
	private final String title;
	private final FileFilter fileFilter;
	private final ToggleValue selector;

	//-------- Instance variables

	final NewAppDialog owner;

	ImportFileAction(final NewAppDialog owner, final String title, final FileFilter fileFilter, ToggleValue selector) {

		super();
		this.owner = owner;
		this.title = title;
		this.fileFilter = fileFilter;
		this.selector = selector;
	}

	@Override
	public boolean isActionEnabled() {
		return selector.isSelected();
	}

	protected void execute() {
		final JFileChooser fc = owner.fileChooserRef.get();
		fc.setDialogTitle(owner.captions.get(title));
		fc.setApproveButtonText(owner.captions.get("button.select"));
		fc.setApproveButtonMnemonic(owner.captions.getMnemonic("button.select"));
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setAcceptAllFileFilterUsed(false);
		fc.setFileFilter(fileFilter);
		fc.setSelectedFile(owner.appDef.getFile());
		// A null button text keeps the approve text set above; cancelling leaves the model's file
		// unchanged.
		final int returnVal = fc.showDialog(owner.getFrame(), null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			owner.appDef.setFile(fc.getSelectedFile());
			SwingUtilities.invokeLater(new FileChosenTask(this));
		}
	}
}
