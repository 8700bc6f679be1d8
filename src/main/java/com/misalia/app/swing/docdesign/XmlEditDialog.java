/*
 * Shows the XML text of a design element in a text area and lets the caller learn how the dialog
 * was closed. The constructor stores the text and the editable flag. initDialog then fills the
 * area, adds a button bound to the confirm action and registers the cancel action. After the
 * dialog closes, the caller reads isConfirmed or isCancelled, which forward to the two actions'
 * flags, and getXmlText for the area's current contents.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.swing.common.ActionToolBar;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

/**
 * Dialog to display xml text of a design element
 */
public final class XmlEditDialog extends BaseDialog {
	
	private final CaptionBundle captions;
	private final String xmlText;
	/**
	 * Package-visible because XmlConfirmAction.isActionEnabled reads it.
	 */
	final boolean editable;
	/**
	 * Both actions keep a reference to this dialog and hide it when performed; they are created in
	 * field initializers, before the constructor body assigns editable.
	 */
	private final XmlConfirmAction confirmAction = new XmlConfirmAction(this);
	private final XmlCancelAction cancelAction = new XmlCancelAction(this);
	private final JTextArea area = new JTextArea();

	public XmlEditDialog(JFrame frame, Localizer factory, String xmlText, boolean editable) {
		super(frame, true, new XmlDialogDefaults(), factory);
		captions = factory.getCaptions(Captions.class);
		this.xmlText = xmlText;
		this.editable = editable;
		initDialog();
	}
	
	private void initDialog() {
		LabelUtil.localize(captions, this, "dialog.title.edit.as.xml");
		area.setRows(50);
		area.setText(xmlText);
		// Moves the caret to the start so the view opens at the top of the text.
		area.setCaretPosition(0);
		area.setEditable(editable);
		// A read-only area takes the dialog's background color, which sets it apart from an
		// editable one.
		if (!editable) {
			area.setBackground(getBackground());
		}
		JScrollPane scrollPane = new JScrollPane(area);
		scrollPane.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(5, 5, 5, 5),
			BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		
		// The exit button is tied to confirmAction, so leaving through it sets the confirmed flag.
		getButtonBar().addButton(captions, "button.exit", 
			confirmAction).setIcon(Icons.EXIT);
		getButtonBar().setCancelAction(cancelAction);
		ActionToolBar buttonPanel = new ActionToolBar(getActions());
		getContentPane().add(buttonPanel.getComponent(), BorderLayout.NORTH);
		// pack sizes the dialog to the 50-row area and the toolbar before positionWindow places
		// it.
		pack();
		
		CellEditApplier.positionWindow(this, 0.025);
	}

	/**
	 * Returns the area's current text, including any edits, not the text passed to the
	 * constructor.
	 */
	public String getXmlText() {
		return area.getText();
	}

	public boolean isCancelled() {
		return cancelAction.isCancelled();
	}
	
	public boolean isConfirmed() {
		return confirmAction.isConfirmed();
	}

}
