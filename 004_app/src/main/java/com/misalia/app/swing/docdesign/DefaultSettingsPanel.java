package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.LedgerPanel;
import com.misalia.app.uimodel.docspec.ContainerModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * default settings panel.
 */
public final class DefaultSettingsPanel extends JPanel {
	private final JFrame frame;
	private final ViewContext session;
	private final BundleLoader context;
	private final ContainerModel model;
	private final ValueHolder<DesignTab> tabSelection;
	private final CaptionBundle captions;
	
	/**
	 * Builds the whole panel at once from the ContainerModel. tab is the shared holder for the
	 * selected tab.
	 */
	public DefaultSettingsPanel(JFrame frame, BundleLoader context, 
			ViewContext session, ContainerModel model, ValueHolder<DesignTab> tab) {
		super(new BorderLayout());
		this.frame = frame;
		this.context = context;
		this.session = session;
		this.model = model;
		this.tabSelection = tab;
		this.captions = new CaptionBundle(Captions.class, context);
		this.buildLayout();
	}
	private void buildLayout() {
		JLabel title = new JLabel();
		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		LabelBinder.bind(this.captions, title, "panel.title.default.settings");
		this.add(title, BorderLayout.NORTH);	
		this.add(this.createTabs(), BorderLayout.CENTER);
	}
	
	private JPanel createTabs() {
		JPanel root = new JPanel(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
		root.add(tabs, BorderLayout.CENTER);
		JPanel criteria = this.createCriteriaPanel();
		// The keys given to addTab must match the bindTabTitles array, in the same order.
		tabs.addTab("panel.title.value.criteria", criteria);
		tabs.addTab("panel.title.local.mask", this.createLocalMaskPanel());
		tabs.addTab("panel.title.reflection.options", this.createReflectionPanel());
		LabelBinder.bindTabTitles(this.captions, tabs, new String[] {
				"panel.title.value.criteria", "panel.title.local.mask", 
				"panel.title.reflection.options"});
		//select tab for current criteria area.
		DesignTab[] all = new DesignTab[] {DesignTab.VALUE_CRITERIA, DesignTab.LOCAL_MASK, DesignTab.REFLECTION_OPTIONS};
		// The DesignTab array must follow the order the three tabs were added.
		DesignTab.bindTabSelection(tabs, all, 0, this.tabSelection);
		return root;
	}
	private JPanel createCriteriaPanel() {
		JPanel content = new JPanel();
		// Three column weights and four row weights match the 3 by 4 grid below. Only the last
		// column and last row are weighted, and their cells hold glue. The data source panel sits
		// alone in column 0, with null cells beneath it.
		ComponentSizer.layoutGrid(content, new double[] {0, 0, 1}, 
				new double[] {0, 0, 0, 1}, new Component[][] {
				{this.createDataSourcePanel(), this.createAmountPanel(), Box.createVerticalGlue()},
				{null, this.createAllocationPanel(), Box.createVerticalGlue()},
				{null, this.createFlowEndCheckBox(), Box.createVerticalGlue()},
				{null, Box.createVerticalGlue(), Box.createVerticalGlue()}
        });
		return content;
	}
	private JPanel createDataSourcePanel() {
		// The ledger panel edits the model's dimension model. It is framed with a titled border
		// plus 5 px padding.
		LedgerPanel ledger = new LedgerPanel(this.frame, this.context,
				this.session, this.model.getDimensionModel());
		TitledBorder border = new TitledBorder("");
		LabelBinder.bind(this.captions, border, "title.data.source");
		ledger.setBorder(BorderFactory.createCompoundBorder(border, 
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		return ledger;
	}
	private JPanel createAmountPanel() {
		// Built from the number model; the titled frame is added separately by applyTitledBorder.
		AmountFormatPanel amount = new AmountFormatPanel(this.frame, this.context,
				this.session, this.model.getNumberModel());
		AmountFormatPanel.applyTitledBorder(amount);
		return amount;
	}
	private JCheckBox createFlowEndCheckBox() {
		JCheckBox checker = new JCheckBox();
		LabelBinder.bind(this.captions, checker, "title.is.flow.end.and.bal.net.writable");
		// This checkbox edits the model's enabled value.
		ComponentBinder.bind(this.model, checker, this.model.getEnabledModel());
		return checker;
	}
	
	private JPanel createLocalMaskPanel() {
		JTextArea area = new JTextArea();
		// 50 columns by 10 rows sets the text area's preferred size inside the scroll pane.
		area.setColumns(50);
		area.setRows(10);
		JScrollPane scroll = new JScrollPane(area);
		ComponentBinder.bind(this.model, area, this.model.getTextModel());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(scroll, BorderLayout.CENTER);
		TitledBorder border = new TitledBorder("");
		LabelBinder.bind(this.captions, border, "title.local.mask.expression");
		panel.setBorder(border);
		return panel;
	}
	
	private JPanel createReflectionPanel() {
		JPanel content = new JPanel();
		JSpinner spinnerField = this.createReflectionCountSpinner();
		JLabel maxLabel = LabelBinder.createLabel(spinnerField, this.captions, "title.max.reflection.count");
		// Same weights as the criteria grid, so the last column and last row take the glue. The
		// strut row has only two cells.
		ComponentSizer.layoutGrid(content, new double[] {0, 0, 1}, 
				new double[] {0, 0, 0, 1}, new Component[][] {
				{this.createIterativeCheckBox(), null, Box.createHorizontalGlue()},
				{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
				{maxLabel, spinnerField, Box.createHorizontalGlue()},
				{Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue()}
        });
		// Empty border of 10 px top and left, 5 px bottom and right.
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 5));
		return content;
	}
	
	private JSpinner createReflectionCountSpinner() {
		JSpinner retValue = new JSpinner();
		retValue.setPreferredSize(new Dimension(100, 20));
		// The reflection count edits getPrecisionModel. The significant-digits spinner further
		// down edits getPrecisionListener instead.
		ComponentBinder.bind(this.model, retValue, this.model.getPrecisionModel());
		return retValue;
	}
	private JCheckBox createIterativeCheckBox() {
		JCheckBox checker = new JCheckBox();
		LabelBinder.bind(this.captions, checker, "title.is.iterative.reflection.enabled");
		// The iterative checkbox edits the model's visible value.
		ComponentBinder.bind(this.model, checker, this.model.getVisibleModel());
		return checker;
	}
	
	private JPanel createAllocationPanel() {
		JPanel content = new JPanel();
		JSpinner spinnerField = this.createSignificantDigitsSpinner();
		JLabel precisionLabel = LabelBinder.createLabel(spinnerField, this.captions, 
				"title.significant.digit.places");
		ComponentSizer.layoutGrid(content, 
				new double[] {0, 0, 1}, new double[] {0, 0, 0, 1}, new Component[][] {
				{this.createAllocationCheckBox(), null, Box.createHorizontalGlue()},
				{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
				{precisionLabel, spinnerField, Box.createHorizontalGlue()},
				{Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue()}
        });
		TitledBorder border = new TitledBorder("");
		LabelBinder.bind(this.captions, border, "title.periodical.allocation");
		Border allocationBorder = BorderFactory.createCompoundBorder(border, 
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
		content.setBorder(allocationBorder);
		return content;
	}
	
	private JCheckBox createAllocationCheckBox() {
		JCheckBox checker = new JCheckBox();
		LabelBinder.bind(this.captions, checker, "title.is.periodical.allocation.enabled");
		// The allocation checkbox edits the model's flag value.
		ComponentBinder.bind(this.model, checker, this.model.getFlagModel());
		return checker;
	}
	private JSpinner createSignificantDigitsSpinner() {
		JSpinner retValue = new JSpinner();
		retValue.setPreferredSize(new Dimension(100, 20));
		ComponentBinder.bind(this.model, retValue, this.model.getPrecisionListener());
		return retValue;
	}
	
}
