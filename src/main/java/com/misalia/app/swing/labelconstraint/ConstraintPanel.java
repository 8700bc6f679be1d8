/*
 * Panel that edits a pattern model. An enabled checkbox bound to the model's table model sits on
 * top, and below it is a sortable one-column table of label patterns that reads the model's
 * binding. Captions come from this package's Captions bundle, which is fetched through the loader
 * in the constructor.
 */
package com.misalia.app.swing.labelconstraint;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.pattern.PatternModel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ConstraintPanel extends JPanel {
	
	private final JFrame frame;

	private final PatternModel model;
	private final ViewContext settings;
	
	private final CaptionBundle captions;
	
	public ConstraintPanel(JFrame frame, PatternModel model, BundleLoader resources,
			ViewContext settings) {
		super(new BorderLayout());
		
		this.frame = frame;

		this.model = model;
		this.settings = settings;
		
		// This must come before layoutComponents, because both builders read captions and the
		// final field would still be null otherwise.
		captions = resources.getBundle(Captions.class);
		
		layoutComponents();
	}
	
	private void layoutComponents() {
		add(createEnabledCheckBox(), BorderLayout.NORTH);
		add(createPatternPanel(), BorderLayout.CENTER);
	}
	
	private JCheckBox createEnabledCheckBox() {
		JCheckBox check = new JCheckBox();
		LabelBinder.bindCaption(captions, check, Captions.KEY_TITLE_ENABLED);
		ComponentBinder.bindCheckBox(model, check, model.getTableModel());
		check.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		return check;
	}
	
	private JPanel createPatternPanel() {
		SortableTable table = SortableTable.create(frame, model, model.getBinding(), captions.getLocale());
		RowRenderer renderer = new RowRenderer(settings);
		// The fixed id "Pattern" names the column separately from its header text, which is looked
		// up by caption key.
		table.addColumn("Pattern",
				captions, Captions.KEY_TABLE_HEADER_LABEL_PATTERN,
				renderer, null);
		return table;
	}
}
