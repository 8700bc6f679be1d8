/*
 * Builds the script editing area: a text pane in a scroll pane with an edit button beside it, and
 * below them a status bar. The status bar holds a read-only field bound to the model's value
 * source and a field for the caret position. The text pane and position field are package-visible
 * because CaretPositionListener reads the first and writes the second on every caret move. The
 * listener uses the static lineOf and columnOf helpers to turn an offset into a 1-based line and
 * column. The edit button runs the EditToggleAction held in editAction.
 */
package com.misalia.app.swing.script;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.actions.ActionBinder;
import com.misalia.app.common.controls.ButtonSpec;
import com.misalia.app.common.controls.CaptionBinder;
import com.misalia.app.common.ui.support.FormLayouts;
import com.misalia.app.uimodel.scripting.ScriptItemModel;
import com.misalia.basis.locale.context.LocaleContext;
import com.misalia.framework.core.caption.CaptionBundles;
import com.misalia.framework.core.command.Command;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * A panel for a script editor.
 *
 */
class ScriptEditorPanel extends JPanel {

	private static final Icon editIcon = new FlatSVGIcon(
		ScriptEditorPanel.class.getClassLoader().getResource("icons/edit.svg")).derive(
		16, 16);

	final ScriptItemModel model;
	private final LocaleContext config;
	JTextPane textPane;
	JTextField positionField;
	private final Command editAction =
		new EditToggleAction(this);

	/** Constructs this panel. */
	ScriptEditorPanel(final ScriptItemModel model, final LocaleContext config) {
		this.model = model;
		this.config = config;
		buildLayout();
	}

	private void buildLayout() {
		setLayout(new BorderLayout());
		add(createEditorPane(), BorderLayout.CENTER);
		add(createStatusBar(), BorderLayout.SOUTH);
	}

	private JPanel createEditorPane() {

		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// textPane must be assigned before the listener is attached, because the listener compares
		// each event's source against this same field.
		textPane = new JTextPane();
		textPane.addCaretListener(new CaretPositionListener(this));
		JScrollPane sp = new JScrollPane(textPane);
		// Horizontal scrolling is turned off, and the vertical bar appears only when the text is
		// taller than the view.
		sp.setHorizontalScrollBarPolicy(
			JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setVerticalScrollBarPolicy(
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		p.add(sp, BorderLayout.CENTER);

		List<ButtonSpec>actions =
			new ArrayList<>();

		actions.add(new ButtonSpec(
			CaptionBundles.forClass(
				Captions.class),
			"button.edit", editIcon,
			2, editAction));

		JPanel q = CaptionBinder.createButtonPanel(
			model, actions, null);
		q.setBorder(BorderFactory.createEmptyBorder(
			0, 5, 0, 0));

		p.add(q, BorderLayout.EAST);

		ActionBinder.bind(model, textPane,
			model.getLabelSource());

		return p;
	}

	private JPanel createStatusBar() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		panel.add(createLineField());
		panel.add(createColumnField());

		return panel;
	}

	private Component createLineField() {
		final JTextField field = new JTextField();
		field.setEditable(false);

		CaptionBinder.register(config,
			ActionBinder.bind(model, field,
				model.getValueSource()));

		FormLayouts.setWidth(field, 100);
		field.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return field;
	}

	private Component createColumnField() {
		// Kept in a field rather than only returned, because CaretPositionListener writes the
		// line:column text into it.
		positionField = new JTextField();
		positionField.setEditable(false);
		FormLayouts.setWidth(positionField, 100);
		positionField.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		positionField.setHorizontalAlignment(JTextField.RIGHT);

		return positionField;
	}

	/** Returns the 1-based line that contains the given offset. */
	static int lineOf(final JTextComponent t, final int position) throws BadLocationException {
		// Offsets from 0 up to and including the document length are accepted, so a caret after
		// the last character still maps to the last line.
		if (position < 0)
			throw new BadLocationException(
				"Can't translate offset to line", -1);

		final Document doc = t.getDocument();
		if (doc.getLength() < position)
			throw new BadLocationException(
				"Can't translate offset to line", doc.getLength() + 1);

		return doc.getDefaultRootElement().getElementIndex(position) + 1;
	}

	/** Returns the 1-based column of the given offset within the given 0-based line. */
	static int columnOf(final JTextComponent t, final int position, final int line)
			throws BadLocationException {
		final Element root = t.getDocument().getDefaultRootElement();
		// Here the line is 0-based, unlike lineOf's result, so callers pass lineOf(...) - 1.
		if (line < 0)
			throw new BadLocationException("Negative line", -1);

		if (root.getElementCount() < 1 + line)
			throw new BadLocationException("No such line", t.getDocument()
				.getLength() + 1);

		final Element lineElem = root.getElement(line);

		return position - lineElem.getStartOffset() + 1;
	}
}
