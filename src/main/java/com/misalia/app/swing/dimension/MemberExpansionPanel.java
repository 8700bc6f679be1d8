/*
 * Edits how a dimension's members are expanded, stacking four sections from top to bottom. They
 * are the expansion method with two toggles, the peg member type and member with a search button,
 * a criteria text area, and a button that opens the member list. Each widget is tied through
 * ActionBinder to one value of the shared DimensionEditor, which PegMemberChooser and
 * ExpansionOptionsAdapter also read through this panel's package-private fields. Those two
 * commands are created in the constructor and bound to the search and member-list buttons. After a
 * confirmed choice, the chooser turns the dialog's selection into a MemberLookup through
 * toPegMember.
 */
package com.misalia.app.swing.dimension;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.MemberSelectionDialog;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.uimodel.dimension.DimensionEditor;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.core.data.MemberLookup;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

final public class MemberExpansionPanel extends JPanel {
	/**
	 * These fields are package-private because PegMemberChooser and ExpansionOptionsAdapter read
	 * them through their owner reference.
	 */
	final JFrame frame;
	final DimensionEditor model;
	final CaptionBundle captions;
	final LocaleContext dimensionRepository;
	private final Translator context;
	private final Command pegChooser;
	private final Command memberListAction;
	/**
	 * The icon is loaded once per class from the class path and scaled to 16 by 16 pixels, and
	 * every instance of the panel shares it.
	 */
	private static final Icon searchIcon = new FlatSVGIcon(MemberExpansionPanel.class.
			getClassLoader().getResource("icons/search.svg")).derive(16, 16);

	public MemberExpansionPanel(final JFrame frame,
								final Translator context,
								final DimensionEditor model,
								final LocaleContext dimensionRepository,
								final ExpressionContext expressionContext) {
		this.frame = frame;
		this.context = context;
		this.model = model;
		this.dimensionRepository = dimensionRepository;
		captions = CaptionBundles.forClass(Captions.class);
		// Both commands must exist before layoutPanels runs, since the peg and button panels bind
		// them; each keeps this panel as its owner.
		pegChooser = new PegMemberChooser(this);
		memberListAction = new ExpansionOptionsAdapter(this,
				frame, dimensionRepository, context, expressionContext);
		layoutPanels();
	}

	private void layoutPanels() {
		// A vertical BoxLayout stacks the four sections in the order they are added below.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		JPanel expansionMethodPanel = createExpansionPanel();
		CaptionBinder.bind(expansionMethodPanel, captions,
				"menu.expansion.method");
		JPanel pegMemberPanel = createPegMemberPanel();
		CaptionBinder.bind(pegMemberPanel, captions,
				"menu.peg.member");
		JPanel displayCriteriaPanel = createCriteriaPanel();
		CaptionBinder.bind(displayCriteriaPanel, captions,
				"menu.member.criteria");
		JPanel buttonPanel = createButtonPanel();
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		this.add(expansionMethodPanel);
		this.add(pegMemberPanel);
		this.add(displayCriteriaPanel);
		this.add(buttonPanel);
	}

	private JPanel createExpansionPanel() {
		JComboBox<String> mergeMethod = new JComboBox<>();
		mergeMethod.setRenderer(new LocaleComboRenderer(context));
		ActionBinder.bind(model, mergeMethod,
				model.getExpressionTypeValue());
		JLabel mergeMethodLabel = CaptionBinder.bindLabel(mergeMethod,
				captions, "title.expansion.method");
		JPanel methodPanel = FormLayouts.create(
				new double[]{0.1, 0.9}, new Component[][]{
						{mergeMethodLabel, mergeMethod}});
		// With two rows and one column, the include-peg and parent-first check boxes sit one above
		// the other, each with an equal share of the height.
		JPanel togglePanel = new JPanel(new GridLayout(2, 1));
		JCheckBox includePegMember = new JCheckBox();
		CaptionBinder.bind(captions, includePegMember,
				"title.include.peg");
		ActionBinder.bind(model, includePegMember,
				model.getEnabledToggle());
		includePegMember.setEnabled(true);
		JCheckBox parentBeforeFormat = new JCheckBox();
		CaptionBinder.bind(captions, parentBeforeFormat,
				"title.parent.first");
		ActionBinder.bind(model, parentBeforeFormat,
				model.getOptionalToggle());
		parentBeforeFormat.setEnabled(true);
		togglePanel.add(includePegMember);
		togglePanel.add(parentBeforeFormat);
		JPanel expansionPanel = FormLayouts.create(
				new double[]{0.6, 0.4}, new Component[][]{
						{methodPanel, togglePanel}});
		return expansionPanel;
	}

	private JPanel createPegMemberPanel() {
		JComboBox<String> pegMemberType = new JComboBox<>();
		pegMemberType.setRenderer(new LocaleComboRenderer(context));
		ActionBinder.bind(model, pegMemberType,
				model.getUnitTypeValue());
		JLabel pegMemberTypeLabel = CaptionBinder.bindLabel(pegMemberType,
				captions, "title.peg.member.type");
		JTextField pegMember = new JTextField();
		pegMember.setColumns(20);
		ActionBinder.bind(model, pegMember,
				model.getSelectionSource());
		JLabel pegMemberLabel = CaptionBinder.bindLabel(pegMember,
				captions, "title.peg.member");
		// The search button runs pegChooser, whose isEnabled needs both an enabled expression and
		// a set unit.
		JButton selectPegMember = new JButton(searchIcon);
		ActionBinder.bind(model, selectPegMember, pegChooser);
		JPanel panel = new JPanel(new BorderLayout());
		// The form goes in the WEST slot so it keeps its preferred width. Its second row puts a
		// 10-pixel strut before the search button.
		panel.add(FormLayouts.create(
				new double[]{0.1, 0.7, 0.1, 0.1}, new Component[][]{
						{pegMemberTypeLabel, pegMemberType, Box.createHorizontalGlue(), Box.
						 createHorizontalGlue()},
						{pegMemberLabel, pegMember, Box.createHorizontalStrut(10), selectPegMember}
				}), BorderLayout.WEST);
		return panel;
	}

	private JPanel createCriteriaPanel() {
		JTextArea criteriaArea = new JTextArea();
		criteriaArea.setRows(10);
		ActionBinder.bind(model, criteriaArea, model.getLabelField());
		JScrollPane criteriaScroll = new JScrollPane(criteriaArea);
		// A 1-by-1 grid makes the scroll pane fill the section, while the ten rows set the
		// preferred height of the text area.
		JPanel panel = new JPanel(new GridLayout(1, 1));
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.add(criteriaScroll);
		return panel;
	}

	private JPanel createButtonPanel() {
		JButton memberListButton = new JButton();
		CaptionBinder.bind(captions, memberListButton,
				"button.show.member.list");
		ActionBinder.bind(model, memberListButton, memberListAction);
		// The button sits EAST in an inner panel that is itself placed NORTH, which keeps it at
		// its preferred size in the top right corner.
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(memberListButton, BorderLayout.EAST);
		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.add(panel, BorderLayout.NORTH);
		return buttonPanel;
	}

	/**
	 * PegMemberChooser calls this after a confirmed dialog. The cast throws ClassCastException if
	 * the selection is not a DimensionMember.
	 */
	final MemberLookup toPegMember(MemberSelectionDialog dialog) {
		DimensionMember pegMember = (DimensionMember) dialog.getSelection();
		return MemberLookup.forMember(pegMember);
	}

}
