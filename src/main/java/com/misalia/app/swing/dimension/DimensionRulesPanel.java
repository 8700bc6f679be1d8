/*
 * Builds a vertical stack of four sections for defining a dimension hierarchy: expansion method,
 * peg member, a free-text member-criteria area, and a button that lists the members those criteria
 * choose. Each control is bound to the shared DesignSelectionModel, which holds the selections and
 * the text. The two actions are created in the constructor before initLayout, because the peg
 * search button and the member-list button are bound to them during layout. PegMemberAction and
 * CriteriaListAction reach back into this panel through its package-visible fields and toMember.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.model.ref.MemberRef;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.swing.UnitListRenderer;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.model.tree.MemberNode;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.uimodel.design.DesignSelectionModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Hierarchy definition panel with criteria and peg member list.
 */
public final class DimensionRulesPanel extends JPanel {
	
	/**
	 * Package-visible so PegMemberAction and CriteriaListAction can read their owner's frame,
	 * model, captions and localizer.
	 */
	final JFrame frame;
	final DesignSelectionModel model;
	final CaptionBundle captions;
	private final StringResolver settings;
	final Localizer resources;
	private final UiAction pegAction;
	private final UiAction criteriaAction;

	public DimensionRulesPanel(JFrame frame, StringResolver settings, DesignSelectionModel model, Localizer resources) {
		this.frame = frame;
		this.settings = settings;
		this.model = model;
		this.resources = resources;
		captions = resources.getCaptions(Captions.class);
		// Both actions must exist before initLayout, which binds buttons to them.
		pegAction = new PegMemberAction(this);
		criteriaAction = new CriteriaListAction(this, frame, resources, settings);
		initLayout();
	}

	private void initLayout() {
		// BoxLayout along the Y axis stacks the sections top to bottom in the order they are added
		// at the end of this method.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		JPanel expPane = createExpansionPanel();
		addTitledSection(expPane, "menu.expansion.method");
		
		JPanel pegPane = createPegPanel();
		addTitledSection(pegPane, "menu.peg.member");
		
		JPanel criteriaPane = createCriteriaPanel();
		addTitledSection(criteriaPane, "menu.member.criteria");
		
		JPanel memberBtnPane = createMemberListPanel();
		// The button row gets no title, only a 5-pixel margin.
		memberBtnPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
		add(expPane);
		add(pegPane);
		add(criteriaPane);
		add(memberBtnPane);
	}
	
	/**
	 * Used for all three titled sections despite the parameter name. The titled border starts
	 * empty and takes its text from the caption key. The outer 5-pixel empty border adds a margin
	 * outside the title frame.
	 */
	private void addTitledSection(JPanel expPane, String labelKey) {
		TitledBorder title = new TitledBorder("");
		LabelUtil.localize(captions, title, labelKey);
		expPane.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(5,5,5,5), title));
	}

	private JPanel createExpansionPanel() {
		JComboBox dimenCombo = new JComboBox();
		dimenCombo.setRenderer(new UnitListRenderer(settings));
		Bindings.bind(
			model, dimenCombo, model.getDimensionSelection());
		JLabel dimenLabel = LabelUtil.createLabel(dimenCombo, captions, "title.expansion.method");
		// Weights 0.1 and 0.9 give the combo box most of the row next to its label.
		JPanel dimenSelectPane = CellEditApplier.createGrid(
			new double[]{0.1, 0.9}, 
			new Component[][]{
				{dimenLabel, dimenCombo}
			});
		
		// Two rows and one column stack the include-peg and parent-first checkboxes in
		// equal-height cells.
		JPanel pegFlagPanel = new JPanel(new GridLayout(2, 1));
		JCheckBox pegFlag = new JCheckBox();
		LabelUtil.localize(captions, pegFlag, "title.include.peg");
		Bindings.bind(model, pegFlag, model.getEnabledProperty());
		pegFlag.setEnabled(true);

		JCheckBox pegVisibleFlag = new JCheckBox();
		LabelUtil.localize(captions, pegVisibleFlag, "title.parent.first");
		Bindings.bind(model, pegVisibleFlag, model.getVisibleProperty());
		pegVisibleFlag.setEnabled(true);
		pegFlagPanel.add(pegFlag);
		pegFlagPanel.add(pegVisibleFlag);
		
		// Weights 0.6 and 0.4 place the dimension picker beside the pair of checkboxes.
		JPanel expPane = CellEditApplier.createGrid(
			new double[]{0.6, 0.4}, 
			new Component[][]{
				{dimenSelectPane, pegFlagPanel}
			}
		);
		return expPane;
	}
	
	private JPanel createPegPanel() {
		JComboBox typeCombo = new JComboBox();
		typeCombo.setRenderer(new UnitListRenderer(settings));
		Bindings.bind(
			model, typeCombo, model.getItemTypeSelection());
		JLabel typeLabel = LabelUtil.createLabel(typeCombo, captions, "title.peg.member.type");
		JTextField memberTxtFld = new JTextField();
		memberTxtFld.setColumns(20);
		Bindings.bind(model, memberTxtFld, model.getSelectedItemProperty());
		JLabel memberLbl = LabelUtil.createLabel(memberTxtFld, captions, "title.peg.member");
		ImageIcon pegIcon = IconLoader.load(getClass(), "insp_sbook.gif", "Search");
		JButton pegBtn = new JButton(pegIcon);
		// The search button runs PegMemberAction, which opens the member dialog and writes the
		// chosen peg back to the model.
		Bindings.bind(model, pegBtn, pegAction);
		
		// Four columns in two rows. The type row pads its last two cells with horizontal glue so
		// the type combo lines up above the member field. The member row puts a 10-pixel strut
		// before the search button.
		JPanel topRow = CellEditApplier.createGrid(
			new double[]{0.1, 0.7, 0.1, 0.1}, 
			new Component[][]{
				{typeLabel, typeCombo, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
				{memberLbl, memberTxtFld, Box.createHorizontalStrut(10), pegBtn},
			}
		);
		JPanel pegPane = new JPanel(new BorderLayout());
		// Placed WEST so the grid keeps its preferred width rather than stretching across the
		// section.
		pegPane.add(topRow, BorderLayout.WEST);
		return pegPane;
	}
	
	private JPanel createCriteriaPanel() {
		JTextArea ruleArea = new JTextArea();
		ruleArea.setRows(10);
		Bindings.bind(model, ruleArea, model.getNameProperty());
		JScrollPane ruleScrollPane = new JScrollPane(ruleArea);
		ruleScrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		// A one-by-one GridLayout makes the criteria scroll pane fill the whole section.
		JPanel criteriaPane = new JPanel(new GridLayout(1, 1));
		criteriaPane.add(ruleScrollPane);
		return criteriaPane;
	}
	
	private JPanel createMemberListPanel() {
		JButton memberBtn = new JButton();
		LabelUtil.localize(captions, memberBtn, "button.show.member.list");
		// Bound to criteriaAction, whose canPerform needs an editable model that has a member
		// type.
		Bindings.bind(model, memberBtn, criteriaAction);
		JPanel btnPane = new JPanel(new BorderLayout());
		// The button sits EAST inside a panel that is itself NORTH of the container, which puts it
		// at the top right at its preferred size.
		btnPane.add(memberBtn, BorderLayout.EAST);
		JPanel container = new JPanel(new BorderLayout());
		container.add(btnPane, BorderLayout.NORTH);
		return container;
	}

	/**
	 * Lists the members that the panel's criteria choose, while the design may be edited.
	 */
	static final class CriteriaListAction extends MemberListAction {

		private final DimensionRulesPanel owner;

		CriteriaListAction(DimensionRulesPanel owner, JFrame frame, Localizer resources, StringResolver settings) {
			super(frame, resources, settings);
			this.owner = owner;
		}

		@Override
		public boolean canPerform() {
			// Both checks must pass; with no member type there is nothing to look members up by.
			return owner.model.isEditable() && owner.model.getMemberType() != null;
		}

		/**
		 * Type and lookup are read from the owner's model on each call, so the listing follows
		 * whatever the model holds when the action runs.
		 */
		@Override
		public com.misalia.app.common.member.lookup.MemberType getMemberType() {
			return owner.model.getMemberType();
		}

		@Override
		public com.misalia.app.common.member.lookup.MemberLookup getMemberLookup() {
			return owner.model.getMemberLookup();
		}
	}

	/**
	 * Casts the dialog's selected node to MemberNode before building the reference, so a selected
	 * node of any other type fails with ClassCastException.
	 */
	final MemberRef toMember(MemberSelectDialog
		memberDialog) {
		return MemberRef.of((MemberNode)memberDialog.getSelectedNode());
	}

}
