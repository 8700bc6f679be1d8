/*
 * A form table that shows the row-title part of a DocumentTable controller's data. The constructor
 * registers the table as the controller's row sync listener and shares the controller's width
 * cache. It also hooks up resize syncing and link clicks, configures rendering, and then installs
 * the row-title model. A column width comes from the cache when a width is stored, and otherwise
 * from a character count.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.table.DataTable;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.swing.document.ColumnResizeListener;

import java.awt.Dimension;

import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

class FormTable extends BaseDocumentTable {

	FormTable(
			DocumentTable controller,
			BundleLoader localizerFactory, 
			ViewContext settings)
	 {
		this.controller = controller;
		this.controller.setRowSyncListener(this);
		this.formData = this.controller.dataModel;
		this.captions = localizerFactory.getLocalizer(Captions.class);
		this.settings = settings;
		// columnWidths and formData are assigned before setModel, because configureColumn reads
		// both.
		this.columnWidths = this.controller.widthCache;
		ColumnResizeListener.install(this, new ColumnWidthSync(this));
		setRowHeight(this.controller.getDefaultRowHeight());
		installLinkHandler();
		
		configureTable();
		setModel(formData.getRowTitleModel());
	}

	/**
	 * Swaps in an empty model, detaching the table from the form's row-title model.
	 */
	void clearModel() {
		setModel(new DefaultTableModel());
	}
	
	private void installLinkHandler() {
		new LinkCellHandler(this).installOn(this);
	}
	
	private void configureTable() {

        setDefaultRenderer(DisplayableValue.class, ButtonCellRenderer.getInstance());
	    ComboCellEditor combo = new ComboCellEditor(controller.getFrame(), this.settings,
	            captions, formData, this.controller);
	    setDefaultEditor(DisplayableValue.class, combo);
	    
		getTableHeader().setDefaultRenderer( new LabelCellRenderer2(formData));
		setIntercellSpacing(new Dimension(0, 0));
		setBackground(UIManager.getColor("Fp.Form.background"));
		getTableHeader().setReorderingAllowed(false);
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(true);
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
	}

	@Override
	protected void configureColumn(TableColumn column) {
		int modelIndex = column.getModelIndex();
		// A stored width of zero or less counts as none, which triggers the character-based
		// estimate.
		int width = columnWidths.loadRowTitleWidth(modelIndex, getCachedFontMetrics());
		if (width <= 0) {
			// The estimate is the width of the digit 9 times the column's character count times
			// 1.6. The last column uses getLastColumnChars. Example: a digit width of 7 and 10
			// characters give (int) 112.0 = 112.
			int wWidth = getCachedFontMetrics().charWidth('9');

			if (modelIndex == formData.getRowTitleModel().getColumnCount() - 1)
				width = (int) (wWidth * formData.getLastColumnChars() * 1.6);
			else
				width = (int) (wWidth * formData.getColumnChars(modelIndex) * 1.6);
		}

		// Enforces a 10-pixel minimum, so an estimate of zero characters still yields a visible
		// column.
		column.setPreferredWidth(Math.max(10, width));
	}

	final DocumentTable controller;
	private final CaptionBundle captions;
    private final ViewContext settings;
	final DataTable formData;

	final ColumnWidthCache columnWidths;
}
