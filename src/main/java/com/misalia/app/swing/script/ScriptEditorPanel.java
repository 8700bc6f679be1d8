/*
 * A script text pane with an Edit button to its right and a status bar below. The bar holds a
 * read-only field bound to a model value and a right-aligned field showing the caret as
 * line:column. Two constructors build this layout from two model kinds. A ScriptEditor with a
 * BundleLoader goes through buildLayout, createEditorArea and createBottomBar. A ScriptItemModel
 * with a LocaleContext goes through createEditorPane and createStatusBar. Each path leaves the
 * other path's fields null. In both, CaretPositionListener reads textPane and positionField and
 * uses the static lineOf and columnOf to fill the position field.
 */
package com.misalia.app.swing.script;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.script.ScriptEditor;
import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.uimodel.scripting.ScriptItemModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundles;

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

class ScriptEditorPanel extends JPanel {

	/**
	 * Null when the panel is built over a ScriptItemModel.
	 */
	final ScriptEditor model;
	private final BundleLoader session;
	/**
	 * Package-visible so that CaretPositionListener can check event sources against it and read
	 * its caret.
	 */
	JTextPane textPane;
	/**
	 * Written by CaretPositionListener on each caret move.
	 */
	JTextField positionField;

	private final ButtonAction editAction;
	
	ScriptEditorPanel(ScriptEditor model, BundleLoader session) {
		// Created before model is assigned; this works because EditScriptAction only stores the
		// owner and reads owner.model later, in canExecute and execute.
		this.editAction = new EditScriptAction(this);
		this.model = model;
		this.session = session;
		// Runs last, because the layout binds to model and looks captions up through session.
		buildLayout();
	}

	/**
	 * The script item of the Manager model that the panel edits, and the locale its fields follow;
	 * null while the panel edits a ScriptEditor (then model is set instead).
	 */
	ScriptItemModel itemModel;
	/**
	 * Used only by createLineField to register its field for captions.
	 */
	private LocaleContext config;

	/** Constructs this panel over a script item of the Manager model. */
	ScriptEditorPanel(final ScriptItemModel model, final LocaleContext config) {
		// EditToggleAction only stores the owner and reads owner.itemModel later, when queried.
		this.editAction = new EditToggleAction(this);
		// The ScriptEditor path's fields stay null here; the methods this constructor calls use
		// only itemModel and config.
		this.model = null;
		this.session = null;
		this.itemModel = model;
		this.config = config;
		setLayout(new BorderLayout());
		// The editor pane comes first so that textPane exists before the status bar is built.
		add(createEditorPane(), BorderLayout.CENTER);
		add(createStatusBar(), BorderLayout.SOUTH);
	}

	private JPanel createEditorPane() {

		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		textPane = new JTextPane();
		// The listener writes to positionField, which is assigned only later, by createStatusBar.
		textPane.addCaretListener(new CaretPositionListener(this));
		JScrollPane sp = new JScrollPane(textPane);
		sp.setHorizontalScrollBarPolicy(
			JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setVerticalScrollBarPolicy(
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		p.add(sp, BorderLayout.CENTER);

		// Loaded here, not at class initialisation, so panels over a ScriptEditor never read it.
		Icon editIcon = new FlatSVGIcon(
			ScriptEditorPanel.class.getClassLoader().getResource("icons/edit.svg")).derive(
			16, 16);
		List<ButtonSpec> actions =
			new ArrayList<>();

		// The literal key equals Captions.buttonEdit, so both constructors show the same Edit
		// caption.
		actions.add(new ButtonSpec(
			CaptionBundles.forClass(
				Captions.class),
			"button.edit", editIcon,
			2, editAction));

		JPanel q = CaptionBinder.createButtonPanel(
			itemModel, actions, null);
		q.setBorder(BorderFactory.createEmptyBorder(
			0, 5, 0, 0));

		p.add(q, BorderLayout.EAST);

		// Binds the text pane to the item's label source, where the ScriptEditor path binds it to
		// the name value.
		ActionBinder.bind(itemModel, textPane,
			itemModel.getLabelSource());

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

		// Binds the field to the item's value source and registers the binding with config, just
		// as createInfoField localizes its field through session.
		CaptionBinder.register(config,
			ActionBinder.bind(itemModel, field,
				itemModel.getValueSource()));

		// 100 pixels, the same preferred width as the position field.
		ComponentSizer.setPreferredWidth(field, 100);
		field.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return field;
	}

	private Component createColumnField() {
		positionField = new JTextField();
		positionField.setEditable(false);
		ComponentSizer.setPreferredWidth(positionField, 100);
		positionField.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		positionField.setHorizontalAlignment(JTextField.RIGHT);

		return positionField;
	}

	private void buildLayout() {
		setLayout(new BorderLayout());
		// The editor area is built before the bottom bar, so textPane exists before any status
		// field.
		add (createEditorArea(), BorderLayout.CENTER);
		add (createBottomBar(), BorderLayout.SOUTH);
	}

	private JPanel createEditorArea() {
		JPanel editorUi = new JPanel (new BorderLayout());
    	editorUi.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    	textPane = new JTextPane();
    	// As in createEditorPane, positionField is assigned only later, by createPositionField.
    	textPane.addCaretListener(new CaretPositionListener(this));
    	JScrollPane isNonProportional = new JScrollPane(textPane);
    	isNonProportional.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    	isNonProportional.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    	editorUi.add(isNonProportional, BorderLayout.CENTER);
    	List<LocalizedButton> buttons = new ArrayList<LocalizedButton>();
    	buttons.add(new LocalizedButton(session.getBundle(Captions.class), Captions.buttonEdit, Icons.EDIT_OBJ_ICON, 2, editAction));
    	// The button panel is tied to the model, which is what EditScriptAction.canExecute
    	// consults.
    	JPanel buttonPanel = LabelBinder.createButtonPanel(model, buttons, null);
    	buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
    	editorUi.add(buttonPanel, BorderLayout.EAST);
    	// The pane shows and edits the model's name value.
    	ComponentBinder.bind(model, textPane, model.getNameValue());
		return editorUi;
	}

	private JPanel createBottomBar() {
		JPanel bottomUi = new JPanel();
		bottomUi.setLayout(new BoxLayout(bottomUi, BoxLayout.LINE_AXIS));
		bottomUi.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		bottomUi.add(createInfoField());
		bottomUi.add(createPositionField());
		
		return bottomUi;
	}

	private Component createInfoField() {
		JTextField textField = new JTextField();
		textField.setEditable(false);
		// Read-only field bound to the model's label value and localized through session.
		LabelBinder.localize(session, ComponentBinder.bind(model, textField, model.getLabelValue()));
		ComponentSizer.setPreferredWidth(textField, 100);
		textField.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return textField;
	}

	private Component createPositionField() {
		positionField = new JTextField();
		positionField.setEditable(false);
		ComponentSizer.setPreferredWidth(positionField, 100);
		positionField.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		positionField.setHorizontalAlignment(JTextField.RIGHT);
		return positionField;
	}

	/** 
	 * Returns the 1-based line holding the given offset.
	 * @throws BadLocationException if the offset is outside the document
	 */
	static int lineOf(JTextComponent pane, int position) throws BadLocationException {
		// A negative offset is rejected with -1 as the reported offset.
		if (position < 0)
			throw new BadLocationException("Can't translate offset to line", -1);
		else {
			Document doc= pane.getDocument();
			// An offset equal to the length is allowed, since the caret may sit after the last
			// character.
			if (doc.getLength() < position)
				throw new BadLocationException("Can't translate offset to line", doc.getLength() + 1);
			else {
				Element map= doc.getDefaultRootElement();
				return map.getElementIndex(position) + 1;
			}
		}
	}
	
	/** 
	 * Returns the 1-based column of the given offset within the given 0-based line.
	 * @throws BadLocationException if the line does not exist
	 */
	static int columnOf(JTextComponent pane, int position, int line) throws BadLocationException {
		Document doc= pane.getDocument();
		Element map= doc.getDefaultRootElement();
		// line is 0-based here, unlike lineOf's 1-based result.
		if (line < 0)
			throw new BadLocationException("Negative line", -1);
		else if (map.getElementCount() <= line)
			throw new BadLocationException("No such line", pane.getDocument().getLength() + 1);
		else
			return position - map.getElement(line).getStartOffset() + 1;
	}

} // scriptEditorPanel
