package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.uimodel.docspec.TextFieldModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Input condition tab of the loop spec: the member criteria expression that limits the items the
 * user may add, edited as text.
 */
final class InputConditionPanel extends JPanel {

	/**
	 * The input condition tab of the design view's loop spec page, over the loop spec's member
	 * criteria.
	 */
	InputConditionPanel(com.misalia.app.uimodel.documentform.TextValueHolder model) {
		super(new BorderLayout());
		CaptionBundle captions = com.misalia.framework.ui.caption.CaptionBundles.get(Captions.class);
		JTextArea area = new JTextArea();
		area.setColumns(50);
		area.setRows(10);
		com.misalia.app.common.binding.Bindings.bind(model, area, model.getValueModel());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(area), BorderLayout.CENTER);
		TitledBorder border = new TitledBorder("");
		LabelBinder.bind(captions, border, "title.member.criteria");
		panel.setBorder(BorderFactory.createCompoundBorder(border,
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		add(panel, BorderLayout.NORTH);
	}

	InputConditionPanel(JFrame frame, BundleLoader context, ViewContext session, TextFieldModel model) {
		super(new BorderLayout());
		CaptionBundle captions = context.getCaptions(Captions.class);
		JTextArea area = new JTextArea();
		area.setColumns(50);
		area.setRows(10);
		ComponentBinder.bind(model, area, model.getTextProperty());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(area), BorderLayout.CENTER);
		TitledBorder border = new TitledBorder("");
		LabelBinder.bind(captions, border, "title.member.criteria");
		panel.setBorder(BorderFactory.createCompoundBorder(border,
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		// In NORTH the text area keeps its preferred height instead of filling the tab.
		add(panel, BorderLayout.NORTH);
	}
}
