package com.misalia.app.swing.docdesign;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.ExpressionBinder;
import com.misalia.app.common.widgets.ExpressionField;
import com.misalia.app.uimodel.ledger.ExpressionSettings;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The expression of a formula in the design editor: its label over a field that edits it in each
 * language. {@link #initialize} lays it out once it is made.
 */
class ExpressionEditor extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ExpressionSettings settings;
	private final CaptionBundle captions;
	private final ExpressionField field = ExpressionField.create();

	ExpressionEditor(JFrame frame, Localizer localizer, StringResolver resolver, ExpressionSettings settings) {
		super(new BorderLayout());
		this.settings = settings;
		this.captions = localizer.getBundle(Captions.class);
	}

	/** Binds the field to the expression and lays out the label and the field. */
	static void initialize(ExpressionEditor editor) {
		ExpressionBinder.bind(editor.settings, editor.field, editor.settings.getExpression());
		LabelBinder.applyCaptions(editor.captions, editor.field);
		editor.add(LabelBinder.createLabel(editor.field, editor.captions, "title.formula"), BorderLayout.NORTH);
		editor.add(editor.field, BorderLayout.CENTER);
	}
}
