/*
 * Print preview action for the design dialog. When the model reports no matching elements, it
 * builds a ReportDocument and opens it in a print preview dialog; otherwise it lists those
 * elements in an error list dialog instead.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ActionBase;
import com.misalia.app.common.document.ReportDocument;
import com.misalia.app.common.mlgadgets.ErrorListDialog;
import com.misalia.app.common.output.PrintableDocument;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.swing.common.DocumentBuilder;

import java.util.List;

/**
 * 印刷プレビューアクション
 *
 */
class PreviewAction extends ActionBase {
	final DesignDialog owner;

	/**
	 * @param owner 描画定義ダイアログ
	 */
	PreviewAction(final DesignDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected void perform() {

		final List matchingElements = this.owner.formModel.getMatchingElements();
		// An empty list is the only path to a preview; ValidateAction makes the same check before
		// reporting success.
		if (matchingElements.size() == 0) {
			final DocumentBuilder builder = new DocumentBuilder(this.owner.frame, this.owner.settings, this.owner.context);
			final ReportDocument document = this.owner.formModel.buildDocument(builder);
			// If buildDocument returns null, nothing is shown.
			if (document == null) {
				return;
			}

			final PrintableDocument printable = new PrintableDocument(document);
			// The title wraps the document title, so a document titled Sales gives "Print Preview
			// [Sales]".
			final PrintPreviewDialog dialog = new PrintPreviewDialog(this.owner, printable, "Print Preview [" + document.getTitle() + ']', this.owner.settings);
			dialog.setVisible(true);

		} else {
			final ErrorListDialog viewer = new ErrorListDialog(this.owner.frame,
					ErrorListDialog.VALIDATION_MODE, matchingElements, this.owner.settings);
			viewer.setVisible(true);
			viewer.dispose();
		}
	}
}
