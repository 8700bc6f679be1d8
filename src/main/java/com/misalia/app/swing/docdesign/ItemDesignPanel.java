/*
 * Builds the column and row spec page: a title label over four tabs for label and name, value
 * criteria, display rule and drill-down, all over one SettingsModel. The value criteria and
 * drill-down tabs are separate panels given the settings model's unit and column sub-models. The
 * label panel, the display-rule expression, the reset button and the two check boxes are bound
 * here through LayoutUtils, ExpressionBinder, ComponentBinder and LabelBinder. The constructor
 * stores every field before buildLayout, which reads them, and the selected tab is kept in the
 * shared ValueHolder through DesignTab.bindTabSelection.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.app.common.widgets.ExpressionField;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.docspec.SettingsModel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SpringLayout;
import javax.swing.UIManager;

public final class ItemDesignPanel extends JPanel {
	private final JFrame frame;
	private final ViewContext session;
	private final BundleLoader context;
	private final SettingsModel model;
	private final ValueHolder<DesignTab> tabSelection;
	private final CaptionBundle captions;
	public ItemDesignPanel(JFrame frame, BundleLoader context,
			ViewContext session, SettingsModel model, ValueHolder<DesignTab> tab) {
		super(new BorderLayout());
		this.frame = frame;
		this.session = session;
		this.context = context;
		this.model = model;
		this.tabSelection = tab;
		this.captions = new CaptionBundle(Captions.class, context);
		this.buildLayout();
	}
	private void buildLayout() {
		JLabel title = new JLabel();
		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		LabelBinder.bind(this.captions, title,
				"panel.title.column.row.spec");
		this.add(title, BorderLayout.NORTH);	
		this.add(this.createTabs(), BorderLayout.CENTER);
	}
	private JPanel createTabs() {
		JPanel root = new JPanel(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
		root.add(tabs, BorderLayout.CENTER);
		// The caption keys serve as placeholder titles that bindTabTitles replaces by index, so
		// the four addTab calls, the key array and the DesignTab array must stay in the same
		// order.
		tabs.addTab("panel.title.label.and.name", this.createLabelPanel());
		// The value criteria tab edits the settings model's unit sub-model.
		tabs.addTab("panel.title.value.criteria", new ValueCriteriaPanel(this.frame, 
				this.context, this.session, this.model.getUnitModel()));
		tabs.addTab("panel.title.column.row.display.rule", this.createDisplayRulePanel());
		// The drill-down tab edits the settings model's column sub-model.
		tabs.addTab("panel.title.drill.down.spec", new DrillDownPanel(this.frame, 
				this.context, this.session, this.model.getColumnModel()));
		LabelBinder.bindTabTitles(this.captions, tabs, new String[] {
				"panel.title.label.and.name", "panel.title.value.criteria", 
				"panel.title.column.row.display.rule", "panel.title.drill.down.spec"});
		//select tab for current criteria area.
		DesignTab[] all = new DesignTab[] {DesignTab.BASIC, DesignTab.VALUE_CRITERIA,
				DesignTab.COLUMN_ROW_DISPLAY_RULE, DesignTab.DRILL_DOWN_SPEC};
		// The third argument, 1, is the position of VALUE_CRITERIA in this array, where
		// DefaultSettingsPanel passes 0 for its own array.
		DesignTab.bindTabSelection(tabs, all, 1, this.tabSelection);
		return root;
	}
	
	private JPanel createLabelPanel() {
		JPanel content = LayoutUtils.createLabelNamePanel(this.context, 
				this.model, this.model.getAdapter());
		JPanel parent = new JPanel(new BorderLayout());
		// In a BorderLayout the WEST region gets its preferred width, so the label and name fields
		// keep their natural width instead of stretching across the tab.
		parent.add(content, BorderLayout.WEST);
		return parent;
	}
	private JPanel createDisplayRulePanel() {
		JPanel content = new JPanel(new SpringLayout());
		//expression
		ExpressionField box = ExpressionField.create();
		com.misalia.app.common.mlgadgets.ExpressionBinder.bind(this.model, box, 
				this.model.getValueListener());
		// Besides the label created below, the expression field gets its own captions from the
		// same bundle.
		LabelBinder.bindCaptions(this.captions, box);
		JLabel label = LabelBinder.createLabel(box, this.captions, 
				"title.title.expression");
		JPanel boxRow = new JPanel(new BorderLayout());
		boxRow.add(box, BorderLayout.CENTER);
		// The reset button sits to the right of the expression field, which takes the remaining
		// width in the CENTER region.
		boxRow.add(this.createDefaultButtonPanel(), BorderLayout.EAST);
		// Exactly four components go into content, in this order, because the compact grid call
		// below is given 4 and 1, for four rows in one column; adding or removing a row means
		// changing that count.
		content.add(label);
		content.add(boxRow);
		//suppressed checkbox
		content.add(this.createSuppressedCheckBox());
		//suppress border checkbox
		content.add(this.createSuppressBordersCheckBox());
		//set layout
		com.misalia.app.swing.layout.SpringGridUtils.makeCompactGrid(content, 4, 1, 0, 0, 6, 6);
		JPanel root = new JPanel(new BorderLayout());
		// In the NORTH region the grid keeps its preferred height at the top of the tab instead of
		// stretching to fill it.
		root.add(content, BorderLayout.NORTH);
		root.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return root;
	}
	private JPanel createDefaultButtonPanel() {
		//set default button
		JButton button = new JButton();
		// The button runs the settings model's reset action.
		ComponentBinder.bind(this.model, button, 
				this.model.getResetAction());
		LabelBinder.bind(this.captions, button, "title.set.default.title");
		JPanel panel = new JPanel(new com.misalia.core.gui.util.ButtonPanelLayout());
		panel.add(button);
		// A 5 pixel left gap separates the button from the expression field.
		panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		return panel;
	}
	private JCheckBox createSuppressedCheckBox() {
		JCheckBox checker = new JCheckBox();
		ComponentBinder.bind(this.model, checker, 
				this.model.getEnabledModel());
		LabelBinder.bind(this.captions, checker, "title.suppressed");
		return checker;
	}
	private JCheckBox createSuppressBordersCheckBox() {
		JCheckBox checker = new JCheckBox();
		ComponentBinder.bind(this.model, checker, 
				this.model.getVisibleModel());
		LabelBinder.bind(this.captions, checker, "title.suppress.borders");
		return checker;
	}
}
