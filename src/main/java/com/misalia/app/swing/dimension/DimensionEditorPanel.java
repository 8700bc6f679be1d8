/*
 * Builds the editor for one dimension's expansion settings as four stacked sections: the expansion
 * method with its include-peg and parent-first flags, the peg member type and name with a search
 * button, a criteria text area, and a button that shows the member list. Each control is bound to
 * a property of the shared DimensionPropertyModel, so edits go to the model rather than being read
 * back by this panel. The two button actions, PegMemberPicker and PegMemberOptions, reach back
 * into this panel's package-private fields for the model, frame, captions and bundle loader.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.model.ref.MemberRef;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.dimension.DimensionPropertyModel;

import java.awt.BorderLayout;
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

public final class DimensionEditorPanel extends JPanel {
	
	/**
	 * Shared by every binding built here, and read by both button actions each time they run or
	 * report whether they are enabled.
	 */
	final DimensionPropertyModel model;

	/** Resource bundle Loader */
	final BundleLoader captionFactory;
	
	/**
	 * Captions for this package's Captions class, looked up once; every label, border title and
	 * button text below is bound through it.
	 */
	final CaptionBundle captions;
	
	private final ViewContext dataSource;
	
	/**
	 * Parent frame for the dialogs that the two actions open.
	 */
	final JFrame frame;
	
	private final ButtonAction searchAction;
	
	private final ButtonAction showMembersAction;
	
	/**
	 * Fields are assigned before the actions are created and before buildPanels runs, because the
	 * section builders bind buttons to searchAction and showMembersAction and bind text through
	 * captions; building any earlier would see those final fields still null.
	 */
	public DimensionEditorPanel(final JFrame frame, final ViewContext dataSource, final DimensionPropertyModel model, final BundleLoader captionFactory){
		
		this.frame = frame;
		
		this.dataSource = dataSource;
		
		this.model = model;
		
		this.captionFactory = captionFactory;
		
		this.captions = captionFactory.getCaptions(Captions.class);
		
		searchAction = new PegMemberPicker(this);
		
		showMembersAction = new PegMemberOptions(this, frame, captionFactory, dataSource);
		
		buildPanels();
	}
	
	private void buildPanels(){
		
		// BoxLayout on the Y axis stacks the sections top to bottom in the order they are added
		// below.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		final JPanel one = createMethodPanel();
		
		applyTitle(one, "menu.expansion.method");
		
		final JPanel two = createPegMemberPanel();
		
		applyTitle(two, "menu.peg.member");
		
		final JPanel three = createCriteriaPanel();
		
		applyTitle(three, "menu.member.criteria");
		
		final JPanel four = createButtonPanel();
		
		// The button section gets a plain 5-pixel margin instead of a titled border.
		four.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		add(one);
		add(two);
		add(three);
		add(four);
	}
	
	private void applyTitle(final JPanel panel, final String key){
		
		// The border starts with empty text, and LabelBinder supplies its title from the captions
		// under the given key.
		final TitledBorder border = new TitledBorder("");
		
		LabelBinder.bindBorderTitle(captions, border, key);
		
		panel.setBorder(border);
	}
	
	private JPanel createMethodPanel(){
		
		final JComboBox method = new JComboBox();
		
		method.setRenderer(new ListRenderer(dataSource));
		
		ComponentBinder.bindComboBox(model, method, model.getTypeSelection());
		
		final JLabel title = LabelBinder.createLabel(method, captions, "title.expansion.method");
		
		// One row of two cells, the title and the combo, with width weights 0.1 and 0.9.
		final JPanel methodPanel = ComponentSizer.createPanel(
				new double[]{0.1, 0.9},
				new Component[][]{
						{title, method}
				});
		
		// Two rows and one column, so the two checkboxes stack vertically.
		final JPanel flagPanel = new JPanel(new GridLayout(2, 1));
		
		final JCheckBox includePeg = new JCheckBox();
		
		LabelBinder.bindButtonText(captions, includePeg, "title.include.peg");
		
		ComponentBinder.bindCheckBox(model, includePeg, model.getIncludePegFlag());
		
		includePeg.setEnabled(true);
		
		final JCheckBox parentFirst = new JCheckBox();
		
		LabelBinder.bindButtonText(captions, parentFirst, "title.parent.first");
		
		ComponentBinder.bindCheckBox(model, parentFirst, model.getParentFirstFlag());
		
		parentFirst.setEnabled(true);
		
		flagPanel.add(includePeg);
		
		flagPanel.add(parentFirst);
		
		// The method row and the flag column sit side by side with weights 0.6 and 0.4.
		return ComponentSizer.createPanel(
				new double[]{0.6, 0.4},
				new Component[][]{
						{methodPanel, flagPanel}
				});
	}
	
	private JPanel createPegMemberPanel(){
		
		final JComboBox pegMemberType = new JComboBox();
		
		pegMemberType.setRenderer(new ListRenderer(dataSource));
		
		ComponentBinder.bindComboBox(model, pegMemberType, model.getPegMemberTypeSelection());
		
		final JLabel typeTitle = LabelBinder.createLabel(pegMemberType, captions, "title.peg.member.type");
		
		final JTextField pegMember = new JTextField();
		
		// Twenty columns sets the field's preferred width.
		pegMember.setColumns(20);
		
		ComponentBinder.bindText(model, pegMember, model.getPegMemberText());
		
		final JLabel memberTitle = LabelBinder.createLabel(pegMember, captions, "title.peg.member");
		
		final ImageIcon searchIcon = IconLoader.load(this.getClass(), "insp_sbook.gif", "Search");
		
		final JButton search = new JButton(searchIcon);
		
		// Clicking runs searchAction, a PegMemberPicker that opens the member selection dialog and
		// writes a confirmed choice back through the model.
		ComponentBinder.bindButton(model, search, searchAction);
		
		final JPanel out = new JPanel(new BorderLayout());
		
		// Two rows over four weighted columns: the type row fills its last two cells with glue so
		// both rows have four cells, and the member row puts a 10-pixel strut before the search
		// button. Adding the grid at WEST of a BorderLayout keeps it at its preferred width
		// instead of stretching it across the section.
		out.add(ComponentSizer.createPanel(
				new double[]{0.1, 0.7, 0.1, 0.1},
				new Component[][]{
						{typeTitle, pegMemberType, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
						{memberTitle, pegMember, Box.createHorizontalStrut(10), search}
				}), BorderLayout.WEST);
		
		return out;
	}
	
	private JPanel createCriteriaPanel(){
		
		final JTextArea text = new JTextArea();
		
		// Ten rows sets the preferred height; the scroll pane handles longer text.
		text.setRows(10);
		
		ComponentBinder.bindText(model, text, model.getTextProperty());
		
		final JScrollPane scroll = new JScrollPane(text);
		
		// A 1x1 grid makes the scroll pane fill the whole section.
		final JPanel out = new JPanel(new GridLayout(1, 1));
		
		out.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		out.add(scroll);
		
		return out;
	}
	
	private JPanel createButtonPanel(){
		
		final JButton showMembers = new JButton();
		
		LabelBinder.bindButtonText(captions, showMembers, "button.show.member.list");
		
		ComponentBinder.bindButton(model, showMembers, showMembersAction);
		
		final JPanel firstPanel = new JPanel(new BorderLayout());
		
		// EAST pushes the button to the right edge, and placing that row at NORTH of the outer
		// panel keeps it at its preferred height.
		firstPanel.add(showMembers, BorderLayout.EAST);
		
		final JPanel outPanel = new JPanel(new BorderLayout());
		
		outPanel.add(firstPanel, BorderLayout.NORTH);
		
		return outPanel;
	}
	
	/**
	 * Casts the dialog's selected member to Member, so a selection of any other type throws
	 * ClassCastException; PegMemberPicker calls this only after the dialog was confirmed.
	 */
	final MemberRef toPegMember(final MemberSelectDialog dialog){
		
		return MemberRef.of((Member)dialog.getSelectedMember());
	}
}
