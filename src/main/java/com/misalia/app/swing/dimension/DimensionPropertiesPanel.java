/*
 * Builds the properties view for a dimension on top of BasePropertiesPanel, with a single Basic
 * Info tab. That tab holds the shared basic-info block and an owner-name field. The superclass
 * receives the model's tree listener wrapped in a TreeListenerBinding. Field bindings made here
 * are registered in the superclass's binding context through getBindingContext.
 * createMainComponent hands the base class the tab pane built by createContent.
 */
package com.misalia.app.swing.dimension;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.BasicInfoPanels;
import com.misalia.app.common.mlgadgets.GadgetManager;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.ui.TreeListenerBinding;
import com.misalia.app.swing.common.BasePropertiesPanel;
import com.misalia.app.swing.common.PanelSettings;
import com.misalia.app.uimodel.design.TreeEditorPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Allows user to change the dimension properties.
 */
public class DimensionPropertiesPanel extends BasePropertiesPanel {
	
	private final CaptionBundle captions;
	private final TreeEditorPanel model;
	
	public DimensionPropertiesPanel(JFrame frame, TreeEditorPanel model, GadgetManager dimenFactory, Localizer factory, StringResolver settings, PanelSettings ownerPanel) {		 
		super(frame, model, dimenFactory, factory, Captions.class, "panel.title.item.table", 
			new TreeListenerBinding(model.getTreeListener(), factory), settings, ownerPanel);
		this.model = model;
		captions = factory.getCaptions(Captions.class);
		// The model receives the settings resolver as its callback before any content is built.
		model.setCallback(settings);
		// Runs after model and captions are assigned, because createContent and the helpers it
		// calls read both fields.
		initialize();
	}
	
	protected JPanel createContent() {
		JPanel panel = new JPanel(new BorderLayout());
		JTabbedPane tabPane = new JTabbedPane(JTabbedPane.TOP);
		panel.add(tabPane, BorderLayout.CENTER);
		
		// The tab is added under its caption key; localizeTabs then swaps that key for the
		// localized title.
		tabPane.addTab("panel.title.basic.info", createBasicInfoPanel());
		
		LabelUtil.localizeTabs(captions, tabPane, new String[]{"panel.title.basic.info"});
		return panel;
	}
	
	private JPanel createBasicInfoPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel basicInfoPane = BasicInfoPanels.create(getBindingContext(), model, model.getTreeListener());
		Component strut = Box.createVerticalStrut(10);
		JPanel ownerPane = createOwnerPanel();
		Component glue = Box.createVerticalGlue();
		// Stacks the basic-info block, a 10-pixel strut, the owner row and the glue. The glue is
		// also passed as the component that absorbs extra height, which keeps the rows together at
		// the top.
		CellEditApplier.stackVertically(panel, new Component[]{
			basicInfoPane, strut, ownerPane, glue
		}, glue);
		return panel;
	}

	private JPanel createOwnerPanel() {
		JTextField ownerField = new JTextField();
		// The owner field is bound to the model's name supplier, and the resulting binding joins
		// the shared binding context.
		LabelUtil.addBinding(getBindingContext(),
			Bindings.bind(model, ownerField, model.getNameSupplier()));
		CellEditApplier.setPreferredWidth(ownerField, 100);
		JLabel ownerLabel = LabelUtil.createLabel(ownerField, captions, "title.owner.dimension");
		JPanel ownerPane = new JPanel(new AlignedFlowLayout(0));
		ownerPane.add(ownerLabel);
		ownerPane.add(ownerField);
		return ownerPane;
	}

	@Override
	protected JComponent createMainComponent() {
		return createContent();
	}

}
