/*
 * Builds a NoticeModel from the source form gadget, loads the latest notice and decides whether to
 * show it. When there is no latest notice, it runs closeHandler, if that handler can execute, and
 * returns without opening a dialog. Otherwise it opens a NoticeDialog for the model, passing the
 * form factory on so the dialog can build its edit action.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.uimodel.formgadgets.FormGadgetFactory;
import com.misalia.app.uimodel.notice.NoticeModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.framework.ui.action.Action2;

import javax.swing.JFrame;

public class ShowNoticeAction extends ActionBase {

    /**
     * 親フレーム。
     */
    private final JFrame frame;

    /**
     * 親フォームコンポーネント。
     */
    private final FormGadgetBase source;

    /**
     * フォームファクトリ。
     */
    private final FormGadgetFactory formFactory;

    /**
     * 通知が無い場合に実行するアクション。
     */
    private final Action2 closeHandler;

    /**
     * リソースロケータ。
     */
    private final AppContext resourceLocator;

    /**
     * 表示設定。
     */
    private final PointOfView settings;

    /**
     *
     * @param frame  親フレーム。
     * @param source 親フォームコンポーネント。
     * @param formFactory フォームファクトリ。
     * @param   closeHandler 通知が無い場合に実行するアクション。
     */
    public ShowNoticeAction(
            final JFrame frame,
            final FormGadgetBase source,
            final FormGadgetFactory formFactory,
            final Action2 closeHandler,
            final AppContext resourceLocator,
            final PointOfView settings) {

        this.frame = frame;
        this.source = source;
        this.formFactory = formFactory;
        this.closeHandler = closeHandler;
        this.resourceLocator = resourceLocator;
        this.settings = settings;
    }

    /**
     * 最新の通知を読み込み、ダイアログに表示する。
     */
    protected void run() {

        // The model combines the source gadget, its form model, the form model's owner and the
        // factory's catalog, so the notice is tied to the form that started this action.
        NoticeModel model = new NoticeModel(
                source.getFormModel(),
                source,
                this.formFactory.getCatalog(),
                source.getFormModel().getOwner(),
                this.resourceLocator);
        // initialize has to come before loadLatest, and getLatest is only checked after both have
        // run.
        model.initialize();
        model.loadLatest();

        // A null latest notice means there is nothing to show, so no dialog is created and
        // closeHandler runs in its place.
        if (model.getLatest() == null) {

            if (this.closeHandler.canExecute()) {
                this.closeHandler.execute();
            }
            return;
        }

        // The form factory goes to NoticeDialog, which uses it to build the FormGadgetEditAction
        // that runs when the dialog closes.
        NoticeDialog dlg = new NoticeDialog(
                this.frame,
                model,
                this.formFactory,
                this.resourceLocator,
                this.settings);
        dlg.setVisible(true);
    }
}
