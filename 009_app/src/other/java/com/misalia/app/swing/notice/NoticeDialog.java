/*
 * A dialog that shows the latest notice of a NoticeModel inside a NoticeDetailPanel. The
 * constructor stores its arguments, builds the captions and an editAction that wraps a
 * FormGadgetEditAction for the model's source model, and then lays out the dialog. Closing goes
 * through closeAction: DialogCloseAction hides the dialog and then runs editAction when that
 * action can execute. The dialog is packed and positioned, and its minimum size is then fixed to
 * its packed size.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.binding.ActionBinding;
import com.misalia.app.swing.formgadgets.FormGadgetEditAction;
import com.misalia.app.uimodel.formgadgets.FormGadgetFactory;
import com.misalia.app.uimodel.notice.NoticeModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.framework.ui.action.Action2;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * お知らせ ダイアログ。<br>
 *
 */
@SuppressWarnings("serial")
public class NoticeDialog extends BaseDialog {

    /**
     * 親フレーム。
     */
    private final JFrame owner;

    /**
     * パネルモデル。
     */
    private final NoticeModel model;

    /**
     * リソースロケータ。
     */
    private final AppContext resources;

    /**
     * 表示設定。
     */
    private final PointOfView settings;

    /**
     * キャプション。
     */
    private final CaptionBundle captions;

    /**
     * 編集呼出元参照
     */
    final Action2 editAction;

    /**
     * ダイアログ終了ハンドラ。
     */
    private final Action2 closeAction = //
            new ActionBinding(this,
                    new DialogCloseAction(this, this));

    /**
     * インスタンス化。<br>
     * @param owner    親フレーム
     * @param model    パネルモデル
     * @param   resources リソースロケータ
     */
    public NoticeDialog(
            final JFrame owner,
            final NoticeModel model,
            final FormGadgetFactory formFactory,
            final AppContext resources,
            final PointOfView settings) {

        super(owner, true, model, resources);
        this.owner = owner;
        this.model = model;
        this.resources = resources;
        this.settings = settings;

        // These captions are built directly with new CaptionBundle, whereas NoticeDetailPanel gets
        // its own captions from resources.getCaptions.
        this.captions = new CaptionBundle(Captions.class, resources);
        // editAction is package-private because DialogCloseAction reads it when the dialog closes.
        // The action is built from the owner frame rather than from this dialog, so whatever
        // FormGadgetEditAction opens belongs to the frame.
        this.editAction = new ActionBinding(owner,
                new FormGadgetEditAction(
                        owner,
                        model,
                        model.getSourceModel(),
                        formFactory,
                        resources,
                        settings));

        // buildUi runs after every field is assigned, because the detail panel it creates takes
        // owner, model, resources and settings.
        buildUi();
    }

    /**
     * 画面構築。<br>
     */
    private void buildUi() {

        // 画面タイトル
        CaptionBinder.setDialogTitle(this.captions, this, Captions.DIALOG_TITLE_NOTIFICATION);

        // The NoticeDetailPanel constructor calls loadLatest on this same model again before it
        // builds its fields.
        NoticeDetailPanel contentPanel = new NoticeDetailPanel(this.owner, this.model, this.resources, this.settings);
        this.getContentPane().add(contentPanel, BorderLayout.CENTER);

        // closeAction is a field initializer, so it was created right after the super call and is
        // already set at this point. DialogCloseAction only stores this dialog and reads
        // editAction later, when it closes, so creating it before editAction was assigned does no
        // harm.
        this.getCloseSupport().setCloseAction(this.closeAction);

        // pack must come before positioning and before the minimum size is set, because both rely
        // on the size computed from the content panel.
        this.pack();
        ComponentDecorator.positionWindow(this);
        // The minimum size equals the packed preferred size, so the user can enlarge the dialog
        // but cannot shrink it below its initial layout.
        this.setMinimumSize(new Dimension(
                (int) this.getPreferredSize().getWidth(),
                (int) this.getPreferredSize().getHeight()));
    }
}
