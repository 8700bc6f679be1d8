/*
 * A dialog that hosts a FormDesignPanel under a compact edit toolbar, with preview, validate and
 * exit buttons on the button bar. The commands are created in field initializers, before the
 * constructor body runs, and get this dialog. They read frame, model, context, session and
 * captions only when executed, after the constructor has filled them. The window's own close is
 * switched off and handled by DialogCloseListener2, which, like the button bar's close action,
 * invokes confirmAction, so closing goes through ConfirmAction2's change check.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.document.DocumentElement;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ButtonPosition;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.DialogCommand;
import com.misalia.app.swing.common.EditToolBarFactory;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class FormDesignDialog<T extends DocumentElement> extends BaseDialog {
	final JFrame frame;
	final BundleLoader context;
	final DocumentSpecModel model;
	final ViewContext session;
	final CaptionBundle captions;
	FormDesignPanel formPanel;
	
	//commands
	private final ButtonAction previewAction = new DialogCommand(this, new PrintPreviewAction(this));
	private final ButtonAction validateAction = new DialogCommand(this, new ValidateAction2(this));
	private final CancelAction2 cancelAction = new CancelAction2(this);
	final ConfirmAction2 confirmAction = new ConfirmAction2(this);
	/** The form design dialog of the form list, over the form designer's model of the spec design. */
	public FormDesignDialog(JFrame frame, com.misalia.basis.locale.caption.Localizer localizer,
			com.misalia.app.uimodel.ledger.SpecDesignModel model, com.misalia.basis.util.text.StringResolver resolver) {
		// The locale context is cast to BundleLoader and the resolver to ViewContext; each cast
		// throws ClassCastException if the object passed is not of that type.
		this(frame, (BundleLoader) localizer.getLocaleContext(), model.getDocumentSpecModel(), (ViewContext) resolver);
	}

	public FormDesignDialog(JFrame frame, BundleLoader context, 
			DocumentSpecModel model, ViewContext session) {
		super(frame, true, model, context);
		//set ivar
		this.frame = frame;
		this.context = context;
		this.model = model;
		this.session = session;
		this.captions = context.getCaptions(Captions.class);
		// buildLayout runs last because it reads every field assigned above.
		this.buildLayout();
	}
	private void buildLayout() {
		LabelBinder.bind(this.captions, this, "dialog.title.form.design.full");
		// The dialog itself is passed as the panel's container, where FormDesignPanel's shorter
		// constructor passes the frame for both.
		this.formPanel = new FormDesignPanel(this.frame, this, this.model, this.context, this.session);
		// Both parts are empty borders, so the net effect is 5 pixels of padding on each side.
		this.formPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createEmptyBorder()));
		//toolbar and button icons.
		Container content = this.getContentPane();
		content.add(new EditToolBarFactory(this.context).createCompactToolBar(), BorderLayout.NORTH);
		this.getButtonBar().addButton(this.captions, "button.preview", this.previewAction, ButtonPosition.LEADING).setIcon(DocDesignIcons.previewIcon);
		this.getButtonBar().addSecondaryButton(this.captions, "button.validate", this.validateAction).setIcon(DocDesignIcons.validateIcon);
		this.getButtonBar().addButton(this.captions, "button.exit", this.cancelAction).setIcon(DocDesignIcons.exitIcon);
		this.getButtonBar().setCloseAction(this.confirmAction);
		content.add(this.formPanel, BorderLayout.CENTER);
		ComponentSizer.fitToScreen(this, 0.025);
		// Without DO_NOTHING_ON_CLOSE the JDialog default, HIDE_ON_CLOSE, would hide the window
		// even when the listener's change check declines to close.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new DialogCloseListener2(this));
	}
	public boolean isConfirmed() {
		return this.confirmAction.isConfirmed();
	}

	/**
	 * Whether the dialog was left by closing it (after the change check), so that nothing is
	 * applied; the design action asks it.
	 */
	public boolean isCancelled() {
		return isConfirmed();
	}
}
