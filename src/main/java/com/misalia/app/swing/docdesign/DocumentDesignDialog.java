/*
 * Dialog for designing a document form, built in one of two setups. The model constructor lays out
 * a cut/copy/paste toolbar, a DesignFormPanel, and preview, validate and exit buttons. The
 * document constructor shows a DocumentDesignPanel with only an exit button and leaves model null.
 * The action classes hold a reference to this dialog and read its package-visible fields (owner,
 * model, session, captions, renderContext, contentPanel) when they run. In both setups a
 * window-close request is routed to confirmAction, and isConfirmed reports whether that action's
 * validation has passed.
 */
package com.misalia.app.swing.docdesign;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ButtonPlacement;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.swing.common.EditActionFactory;
import com.misalia.app.uimodel.documentform.DimensionFormModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.session.entity.SessionEntity;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFrame;

public class DocumentDesignDialog<T extends SessionEntity> extends BaseDialog {
    /**
     * Loaded once from the classpath when the class initializes, and scaled to 16 by 16 pixels.
     */
    private static final Icon checkIcon = new FlatSVGIcon(
            DocumentDesignDialog.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);
    private static final Icon previewIcon = new FlatSVGIcon(
            DocumentDesignDialog.class.getClassLoader().getResource("icons/preview.svg")).derive(16, 16);
    private static final Icon returnIcon = new FlatSVGIcon(
            DocumentDesignDialog.class.getClassLoader().getResource("icons/return.svg")).derive(16, 16);

    final JFrame owner;
    DesignFormPanel contentPanel;
    final LocaleContext session;
    final DimensionFormModel model;

    final Translator renderContext;
    final CaptionBundle captions;

    /**
     * Field initializers run before the constructor body, so these actions receive a dialog whose
     * fields are still unset; PreviewAction2, ValidateAction2 and ConfirmAction2 only store the
     * reference and read fields later, when performed.
     */
    private final Command previewAction = new ActionButtonAdapter(this, new PreviewAction2(this));
    private final Command validateAction = new ActionButtonAdapter(this, new ValidateAction2(this));
    private final CancelAction2 cancelAction = new CancelAction2(this);
    final ConfirmAction2 confirmAction = new ConfirmAction2(this);

    public DocumentDesignDialog(JFrame owner, LocaleContext session,
            DimensionFormModel model, Translator renderContext) {
        super(owner, true, model, session);
        this.owner = owner;
        this.session = session;
        this.model = model;
        this.renderContext = renderContext;
        captions = CaptionBundles.get(Captions.class);
        buildUi();
    }

    /**
     * The dialog as the form design action opens it, over a document model of its design editor
     * (its DocumentDesignPanel), with an exit button; closing the window confirms.
     */
    public DocumentDesignDialog(JFrame owner, com.misalia.basis.locale.caption.Localizer localizer,
            com.misalia.app.uimodel.ledger.DocumentModel document, com.misalia.basis.util.text.StringResolver resolver) {
        super(owner, true, document, localizer);
        this.owner = owner;
        this.session = localizer.getLocaleContext();
        // There is no DimensionFormModel in this setup, so none of the model-based buttons are
        // added.
        this.model = null;
        this.renderContext = resolver;
        captions = localizer.getBundle(Captions.class);
        com.misalia.app.common.label.LabelBinder.bind(captions, this, "dialog.title.form.design.full");
        DocumentDesignPanel panel = new DocumentDesignPanel(owner, this, document, localizer, resolver);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(panel, BorderLayout.CENTER);
        getButtonBar().addButton(captions, "button.exit", cancelAction).setIcon(DocDesignIcons.exitIcon);
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new DialogCloseListener(this));
        FormLayouts.fitToScreen(this, .025);
    }

    private void buildUi() {
        // Needs a non-null model, because the title is built from the display name of the model's
        // document.
        DialogTitleUpdater titleUpdater = new DialogTitleUpdater(this,
                captions, "dialog.title.form.design", model.getDocument().getDisplayName(), session);
        captions.getCaptionListeners().addListener(titleUpdater);

        contentPanel = new DesignFormPanel(owner, model, session, renderContext);
        contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        getContentPane().add(new EditActionFactory(session).createCutCopyPasteToolBar(), BorderLayout.NORTH);
        {
            getButtonBar().addButton(captions, "button.preview",
                    previewAction, ButtonPlacement.DEFAULT).setIcon(previewIcon);
            getButtonBar().addActionButton(captions, "button.validate", validateAction).setIcon(checkIcon);
            getButtonBar().addButton(captions, "button.exit", cancelAction).setIcon(returnIcon);
            // This is the same action that the close listener runs.
            getButtonBar().setConfirmAction(confirmAction);
        }
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        FormLayouts.sizeToScreen(this, .025);
        // Closing does nothing on its own; the listener decides, so a confirm that fails
        // validation keeps the window open.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new DialogCloseListener(this));
    }

    /**
     * True only after a confirm that passed validation; it never reverts to false.
     */
    public boolean isConfirmed() {
      return confirmAction.isConfirmed();
    }

}
