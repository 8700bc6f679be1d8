/*
 * Panel whose only content is a form that LayoutUtils builds from the resources, the model and the
 * model's dimension state, placed in the centre of a BorderLayout.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.logging.Logger;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.uimodel.dimension2.DimensionModel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

class LedgerOverviewPanel extends JPanel {

	private static final Logger LOG = new Logger(LedgerOverviewPanel.class);

	private final DimensionModel model;
	private final BundleLoader resources;

	/**
	 * Both fields are assigned before initLayout because createTablePanel reads them.
	 */
	LedgerOverviewPanel(DimensionModel model, BundleLoader resources) {
		this.model = model;
		this.resources = resources;
		initLayout();
	}
	
	private void initLayout() {
		setLayout(new BorderLayout());
		add(createTablePanel(), BorderLayout.CENTER);
	}
	
	private JPanel createTablePanel() {
		return LayoutUtils.createFormPanel(resources, model, model.getDimensionState());
	}
}
