package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.docspec.OptionsModel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Export settings: an enable flag, a file header expression, and three flags, all bound to the
 * OptionsModel.
 */
public final class ExportSpecPanel extends JPanel {

	private final OptionsModel model;

	private final CaptionBundle captions;

	public ExportSpecPanel(final JFrame context, final BundleLoader captionFactory,
			final ViewContext dataSource, final OptionsModel model) {

		super(new BorderLayout());

		this.model = model;

		this.captions = new CaptionBundle(Captions.class, captionFactory);

		buildLayout();
	}

	private void buildLayout() {

		final JLabel title = new JLabel();

		// UIManager.getFont returns null when this key is not installed. In that case the label
		// inherits its parent's font.
		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));

		LabelBinder.bindLabelText(captions, title, "panel.title.export.specs");

		final JPanel specsPanel = new JPanel();

		final JCheckBox enableExportSpec = new JCheckBox();

		LabelBinder.bindButtonText(captions, enableExportSpec, "title.enable.export.spec");

		ComponentBinder.bindCheckBox(model, enableExportSpec, model.getFirstFlag());

		final JTextField expHeader = new JTextField();

		ComponentBinder.bindText(model, expHeader, model.getNameProperty());

		final JLabel expHeaderTitle = LabelBinder.createLabel(expHeader, captions, "title.file.header.expression");

		final JCheckBox suppressColumnHeaders = new JCheckBox();

		LabelBinder.bindButtonText(captions, suppressColumnHeaders, "title.suppress.column.headers");

		ComponentBinder.bindCheckBox(model, suppressColumnHeaders, model.getSecondFlag());

		final JCheckBox suppressRowHeaders = new JCheckBox();

		LabelBinder.bindButtonText(captions, suppressRowHeaders, "title.suppress.row.headers");

		ComponentBinder.bindCheckBox(model, suppressRowHeaders, model.getThirdFlag());

		final JCheckBox exportLoopItems = new JCheckBox();

		LabelBinder.bindButtonText(captions, exportLoopItems, "title.export.row.loop.items");

		ComponentBinder.bindCheckBox(model, exportLoopItems, model.getFourthFlag());

		// Only the third column takes extra width, so the label and field columns keep their
		// preferred widths. Among the rows, the header expression row takes 0.05 of the extra
		// height. The trailing glue row takes 0.95, which pushes the controls to the top.
		ComponentSizer.layout(specsPanel,
				new double[]{0.0, 0.0, 1.0},
				new double[]{0.0, 0.0, 0.05, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.95},
				new Component[][] {
						{enableExportSpec, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
						{Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
						{expHeaderTitle, expHeader, null},
						{Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
						{suppressColumnHeaders, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
						{Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
						{suppressRowHeaders, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
						{Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
						{exportLoopItems, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
						{Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue()}
				});

		specsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		add(title, BorderLayout.NORTH);

		add(specsPanel, BorderLayout.CENTER);
	}
}
