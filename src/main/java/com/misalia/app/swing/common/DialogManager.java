/*
 * Shows a MessageDialog while operations run, treating onStart and onFinish as a nesting counter.
 * Only the outermost onStart replaces the dialog, and only the matching outermost onFinish
 * schedules hiding it. onResult logs each result and appends it to the current dialog while that
 * dialog has not been closed. Showing and hiding are done by ShowDialogTask and HideDialogTask,
 * handed to ComponentSizer.invokeLater, and the dialog reference goes through synchronized
 * accessors.
 */
package com.misalia.app.swing.common;

import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.editor.ProcessingStatusModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.message.ResultLogger;

/**
 * メッセージダイアログを Swing 構成で表示するクラスです。
 * 
 */
public final class DialogManager implements Configuration {
    private static final Log LOG = LogFactory.getLog(DialogManager.class);

    /** 関連付けるフレーム */
    final JFrame frame;

    private final BundleLoader environment;

    /**
     * Passed to each new MessageDialog's model, so setHandler affects only dialogs created
     * afterwards.
     */
    private PropertyOwner handler;

    private MessageDialog dialog = null;

    private synchronized MessageDialog getDialog() {
        return dialog;
    }

    private synchronized void setDialog(MessageDialog dlg) {
        dialog = dlg;
    }

    /**
     * 新しいインスタンスを構築します。
     * @param frame フレーム
     * @param environment バンドルローダー
     */
    public DialogManager(JFrame frame, BundleLoader environment) {
        this.frame = frame;
        this.environment = environment;
    }

    /**
     * @param handler セットする handler
     */
    public void setHandler(final PropertyOwner handler) {
        this.handler = handler;
    }

    /**
     * Counts onStart calls not yet matched by onFinish: start, start, finish leaves 1 and keeps
     * the dialog; the second finish brings it to 0 and triggers hiding.
     */
    private int depth;

    @Override
    public synchronized void onStart() {
        if (depth == 0) {
            MessageDialog prev = getDialog();
            // The previous dialog is disposed only if its close action has been performed; one
            // still open is not disposed but is no longer tracked once the new dialog replaces it.
            if (prev != null && prev.canClose()) {
                setDialog(null);
                prev.dispose();
            }
            MessageDialog dlg =
                new MessageDialog(frame, handler, environment, false);
            setDialog(dlg);
            runOnEdt(new ShowDialogTask(this, dlg));
        }
        depth++;
    }

    @Override
    public void onResult(OperationResult result) {
        ResultLogger.log(LOG, result, this.environment.getLocale());
        MessageDialog dialog = getDialog();
        // Once the dialog can be closed, results no longer reach it, though they are still logged
        // above.
        if (dialog != null && !dialog.canClose()) {
            dialog.getModel().append(result);
            return;
        }
    }

    @Override
    public synchronized void onFinish() {
        depth--;
        if (depth == 0) {
            MessageDialog dlg = getDialog();
            if (dlg == null) {
                return;
            }
            // Clearing the reference first means a later onStart builds a fresh dialog instead of
            // touching the one being hidden.
            setDialog(null);
            Runnable hideTask = new HideDialogTask(this, dlg);
            runOnEdt(hideTask);
        }
    }

    private static void runOnEdt(Runnable r) {
        ComponentSizer.invokeLater(r);
    }
}
