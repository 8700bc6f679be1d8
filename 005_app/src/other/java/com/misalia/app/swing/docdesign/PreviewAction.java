/*
 * Shows a print preview of the report the dialog's model produces, or lists the model's errors
 * instead. With an empty error list it builds the report through a ReportBuilder made from the
 * dialog's owner, localizer and units, and shows it in a PrintPreviewDialog via a ReportPrintable.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.common.mlgadgets.ErrorListDialog;
import com.misalia.app.common.print.PrintPreviewDialog;
import com.misalia.app.common.render.ReportPrintable;
import com.misalia.app.common.reports.GeneratedReport;
import com.misalia.app.swing.common.ReportBuilder;

import java.util.List;

class PreviewAction extends BaseAction {

    final FormDesignDialog dialog;

    PreviewAction(FormDesignDialog dialog) {
        this.dialog = dialog;
    }

    protected void perform() {
        List<String> msgs = dialog.model.getErrors();
        if (msgs.size() == 0) {
            ReportBuilder repBuilder = new ReportBuilder(dialog.owner, dialog.context, dialog.units);
            GeneratedReport rep = dialog.model.buildReport(repBuilder);
            // A null report ends the action without showing anything.
            if (rep == null) {
                return;
            }
            PrintPreviewDialog result = new PrintPreviewDialog(dialog, new ReportPrintable(rep),
                    "Print Preview [" + rep.getTitle() + "]", dialog.context);
            result.setVisible(true);
        } else {
            ErrorListDialog errorsDlg = new ErrorListDialog(dialog.owner,
                    ErrorListDialog.ERRORS, msgs, dialog.context);
            errorsDlg.setVisible(true);
            // Disposed right after setVisible returns.
            errorsDlg.dispose();
        }
    }
}
