/*
 * Builds the submission route definition panel: a tabbed body whose Basic Information tab holds
 * the model's form and a responsibility splitter dimension combo box, and whose Route Detail tab
 * holds a participant table with clipboard and tree view buttons. Every widget is bound to the
 * same SubmissionModel, and its captions come from the Captions keys resolved through the loaded
 * CaptionBundle. The Route Detail tab exists only when the model allows submission, and the tree
 * view button runs RouteTreeAction through a CommandButtonAction.
 */
package com.misalia.app.swing.routetable;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.basis.ui.render.CheckBoxEditor;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.PropertyProvider;
import com.misalia.app.common.command.CommandButtonAction;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Callback;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.routeselection.SubmissionModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Submission route definition panel.
 */
public class SubmissionRoutePanel extends AbstractCommandPanel {

	/** Message resource. */
	private final CaptionBundle captions;

	/**
	 * Submission route model.
	 */
	private final SubmissionModel model;

	/**
	 * Command that shows the route tree view.
	 */
	private ButtonAction treeView;

	/**
	 * Generate a new instance.
	 * 
	 * @param frame Parent window.
	 * @param model Submission route model.
	 * @param msgs Caption bundle loader.
	 * @param closeAction Execute at close time.
	 */
	public SubmissionRoutePanel(JFrame frame, SubmissionModel model, FormBuilder registry,
			BundleLoader msgs, ViewContext context, Callback closeAction) {
		// The panel title key is chosen once, here: an enabled model gets the design title and any
		// other gets the maintenance title, so a later change to isEnabled() does not retitle the
		// panel.
		super(
				frame,
				model,
				registry,
				msgs,
				Captions.class,
				model.isEnabled() ? Captions.panelTitleRouteDefDesign :
						Captions.panelTitleRouteDefMaintenance,
				new PropertyProvider(model.getFormState(), msgs),
				context,
				closeAction);
		this.model = model;
		captions = msgs.load(Captions.class);

		// RouteTreeAction is wrapped in a CommandButtonAction with this panel, and the result is
		// what the tree view button in the Route Detail tab receives.
		this.treeView = new CommandButtonAction(this,
				new RouteTreeAction(frame, msgs, context, model));

		// Called last, so model, captions and treeView are already assigned before any body
		// builder that reads them can run.
		initialize();
	}

	/**
	 * Builds the tabbed body.
	 */
	protected JPanel buildTitle() {
		JPanel panel = new JPanel(new BorderLayout());

		// Tabs are first added with the caption key as their title, and bindTabTitles then maps
		// keys to tab titles; the key array must list the keys in the same order as the tabs were
		// added.
		JTabbedPane tabbedPanel = new JTabbedPane(JTabbedPane.TOP);
		panel.add(tabbedPanel, BorderLayout.CENTER);

		if (model.isSubmitAllowed()) {
			tabbedPanel.addTab(Captions.panelTitleBasicInfo, createDeleteCommand());
			tabbedPanel.addTab(Captions.panelTitleRouteDetail, closeWindow());
			LabelBinder.bindTabTitles(captions, tabbedPanel, new String[] {
					Captions.panelTitleBasicInfo,
					Captions.panelTitleRouteDetail });
			// Index 1 opens the panel on Route Detail; in the one-tab branch below, only index 0
			// exists, so that branch must select 0.
			tabbedPanel.getModel().setSelectedIndex(1);
		} else {
			tabbedPanel.addTab(Captions.panelTitleBasicInfo, createDeleteCommand());
			LabelBinder.bindTabTitles(captions, tabbedPanel, new String[] { Captions.panelTitleBasicInfo });
			tabbedPanel.getModel().setSelectedIndex(0);
		}

		return panel;
	}

	/**
	 * Builds the basic information tab.
	 */
	private JPanel createDeleteCommand() {
		JPanel retval = new JPanel(new BorderLayout());
		
		JPanel north = new JPanel(new BorderLayout());
		// The form is placed NORTH inside another NORTH slot, so it and the combo box stay at
		// their preferred height instead of stretching to fill the tab.
		north.add(LayoutUtils.createForm(getCaptions(), model,
				model.getFormState()), BorderLayout.NORTH);
		north.add(createReacquireCommand(), BorderLayout.SOUTH);
		
		retval.add(north, BorderLayout.NORTH);
		return retval;
	}
	
	/**
	 * Builds the responsibility splitter dimension selector.
	 */
	private JPanel createReacquireCommand() {
		JPanel retval = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		JComboBox combo = new JComboBox();
		combo.setRenderer(new ListRenderer(getPreferences()));
		// The combo box takes its items and selection from the model's participants view, and the
		// label below is linked to this combo.
		ComponentBinder.bindComboBox(model, combo,
				model.getParticipantsView());
		retval.add(LabelBinder.createLabel(combo, captions,
				Captions.titleResponsibilitySplitterDimension));
		retval.add(combo);
		
		return retval;
	}

	/**
	 * Builds the route detail panel with its command buttons.
	 * 
	 * @return Built JPanel.
	 */
	private JPanel closeWindow() {
		java.util.List<LocalizedButton> buttons =
				new ArrayList<LocalizedButton>();
		
		// The clipboard buttons take their actions straight from the model, so copying and pasting
		// work on model data and not on the table widget.
		buttons.add(new LocalizedButton(captions,
	Captions.buttonToClipboard,
	Icons.EXPORT_ICON,
	2,
	model.getCopyAction()));

		buttons.add(new LocalizedButton(captions,
	Captions.buttonFmClipboard,
	Icons.IMPORT_ICON,
	2,
	model.getPasteAction()));

		// The two null entries stay in the list between the clipboard buttons and the tree view
		// button, and are passed to SortableTable.create with the rest.
		buttons.add(null);
		buttons.add(null);
		
		ImageIcon treeViewIcon = IconLoader.load(this.getClass(),
				"tree.gif", "Tree View");
		buttons.add(new LocalizedButton(captions,
	Captions.buttonTreeView,
	treeViewIcon,
	2,
	treeView));

		final SortableTable table = SortableTable.create(getFrame(), 
				model, model.getParticipants(), buttons,
				getCaptions());
		
		RowRenderer nonEditable = new RowRenderer(
				getPreferences(), true);
		// A single check box editor instance serves all three boolean columns.
		CheckBoxEditor checkEditor = new CheckBoxEditor(true);
		BaseCellEditor submittee = new BaseCellEditor(getFrame(), model,
			model.getRoutesView(), getCaptions());

		// Each first argument is the column identifier, and the same strings are used as keys in
		// the weight map below; a mismatch leaves that column without its weight.
		table.addColumn("Participant",
				captions, Captions.tableHeaderParticipant,
				nonEditable, null);
		table.addColumn("InRoute",
				captions, Captions.tableHeaderInRoute,
				checkEditor, null);
		table.addColumn("AutoApproval",
				captions, Captions.tableHeaderAutoApproval,
				checkEditor, null);
		table.addColumn("SubmissionDelegatee",
				captions, Captions.tableHeaderSubmissionDelegatee,
				checkEditor, null);
		// Submittee is the only column given a second, editing component: a BaseCellEditor over
		// the model's routes view.
		table.addColumn("Submittee",
				captions, Captions.tableHeaderSubmittee,
				nonEditable, submittee);

		// The weights total 17, so Participant and Submittee carry 5 each, against 2 for each of
		// InRoute and AutoApproval and 3 for SubmissionDelegatee.
		Map<String, Integer> dimensions = new HashMap<String, Integer>();
			dimensions.put("Participant", 5);
			dimensions.put("InRoute", 2);
			dimensions.put("AutoApproval", 2);
			dimensions.put("SubmissionDelegatee", 3);
			dimensions.put("Submittee", 5);
		table.setColumnWeights(dimensions);

		table.setBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel jpnlMultiCommand = new JPanel(
				new BorderLayout());
		// The table's button panel is pulled out and placed at the upper right, above the table.
		jpnlMultiCommand.add(table.getButtonPanel(),
				BorderLayout.EAST);

		JPanel retval = new JPanel(
				new BorderLayout());
		retval.add(jpnlMultiCommand, BorderLayout.NORTH);
		retval.add(table, BorderLayout.CENTER);
		retval.setBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return retval;
	}

	/**
	 * @see com.misalia.app.swing.common.AbstractCommandPanel#
	 *     createBody()
	 */
	@Override
	protected JComponent createBody() {
		// The body is the tabbed panel from buildTitle, so which tabs appear depends on
		// isSubmitAllowed() at the time the body is built.
		return buildTitle();
	}

}
