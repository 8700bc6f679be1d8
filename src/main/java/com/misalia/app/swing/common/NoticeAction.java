/*
 * Opens a notice dialog on each perform. It builds a new NoticePresenter from the report source's
 * session, the report source, the configuration, the store and the context, initializes it, and
 * then shows it in a NoticeDialog2 owned by the frame. The caption and the translator are only
 * passed through to the dialog. No canPerform is overridden here, so subclasses such as
 * ExecutionNoticeAction narrow availability.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.framework.ui.action.Action2;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.core.model.config.AppId;
import com.misalia.app.swing.notice.NoticeDialog2;
import com.misalia.app.uimodel.notice.NoticePresenter;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.base.data.DataStore;
import com.misalia.basis.presentation.view.PointOfView;

/**
 * Action to display a notice dialog.
 */
public class NoticeAction extends Action2 {
    private final JFrame frame;
    private final FormGadgetBase reportSource;
    private final AppId configuration;
    private final DataStore store;
    private final DialogTitle options;
    private final AppContext context;
    private final PointOfView translator;

    /** 
     * Constructor.
     */
    public NoticeAction(JFrame frame, FormGadgetBase reportPresenter, AppId configuration, DataStore store, DialogTitle caption, AppContext context, PointOfView translator) {
        this.frame = frame;
        this.reportSource = reportPresenter;
        this.configuration = configuration;
        this.store = store;
        this.options = caption;
        this.context = context;
        this.translator = translator;
    }

    @Override
    public void execute() {
        NoticePresenter presenter = new NoticePresenter(reportSource.getSession(), reportSource, configuration, store, context);
        // initialize runs before the dialog is built, so the dialog receives a presenter that is
        // already set up.
        presenter.initialize();

        NoticeDialog2 dialog = new NoticeDialog2(frame, presenter, options, context, translator);
        dialog.setVisible(true);
        // Disposed after setVisible returns; the next run builds a new presenter and a new dialog
        // instead of reusing these.
        dialog.dispose();
    }

}
