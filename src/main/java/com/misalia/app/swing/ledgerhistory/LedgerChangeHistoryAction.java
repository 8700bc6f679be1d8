/*
 * Action that opens the ledger history dialog for the main model's history model. It reports
 * itself available only while the main model has a ledger history.
 */
package com.misalia.app.swing.ledgerhistory;

import com.misalia.framework.ui.action.Action2;
import com.misalia.app.uimodel.ledgerhistory.LedgerHistoryModel;
import com.misalia.app.uimodel.main.MainModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.text.StringResolver;

import javax.swing.JFrame;

/**
 * Launcher for the ledger history dialog
 *
 */
public final class LedgerChangeHistoryAction extends Action2 {

    private final JFrame frame;

    private final MainModel model;

    private final PointOfView translator;

    private final AppContext ledgerService;

    /**
     * Only stores its collaborators; the dialog is not built until show runs.
     */
    public LedgerChangeHistoryAction(final JFrame frame, final MainModel model,
                                 final AppContext ledgerService, final PointOfView translator) {
        this.frame = frame;
        this.model = model;
        this.ledgerService = ledgerService;
        this.translator = translator;
    }

    /** The Manager's form: its resources give the captions, its resolver shows the values. */
    public LedgerChangeHistoryAction(final JFrame frame, final MainModel model,
                                     final BundleLoader resources, final StringResolver resolver) {
        // The locale context is cast to AppContext, which throws ClassCastException for any other
        // type. The resolver's translate method becomes the PointOfView through a method
        // reference.
        this(frame, model, (AppContext) resources.getLocaleContext(), (PointOfView) resolver::translate);
    }

    @Override
    protected void perform() {
        show();
    }

    /**
     * Builds a new dialog on every call and disposes it once setVisible returns, so each opening
     * starts from a freshly built dialog.
     */
    public void show() {
        LedgerHistoryModel historyModel = this.model.getLedgerHistoryModel();
        LedgerHistoryPanel historyPanel = new LedgerHistoryPanel(this.frame, historyModel,
                this.ledgerService, this.translator);

        historyPanel.setVisible(true);

        historyPanel.dispose();
    }

    @Override
    public boolean isAvailable() {
        return this.model.hasLedgerHistory();
    }

}
