package com.misalia.app.swing.routetable;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.DialogContext;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.ActionButton;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.swing.common.BooleanCellRenderer;
import com.misalia.app.swing.common.ClosableView;
import com.misalia.app.swing.common.TableSettingsDialog;
import com.misalia.app.uimodel.route.ParticipantModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * The page of a submission route definition in the Manager, over the route's participant model: a
 * basic information tab with the party that splits the responsibility, and, where the model shows
 * it, the route detail tab with the table of the participants and their clipboard buttons.
 */
public class RouteTablePanel extends TableSettingsDialog {

	private static final Icon EXPORT_ICON = new FlatSVGIcon(
			RouteTablePanel.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);
	private static final Icon IMPORT_ICON = new FlatSVGIcon(
			RouteTablePanel.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);

	private final ParticipantModel route;
	private final CaptionBundle captions;
	/**
	 * What the tab does once the page is closed (it selects the route root again). The participants'
	 * page deletes nothing, so it never closes itself.
	 */
	final ClosableView closable;

	public RouteTablePanel(JFrame frame, ParticipantModel route, DialogContext commands, LocaleContext locale,
			Translator translator, ClosableView closable) {
		// A writable route is edited on the design side; the maintenance side only reads it.
		super(frame, route, commands, locale, Captions.class,
				route.isWritable() ? Captions.panelTitleRouteDefDesign : Captions.panelTitleRouteDefMaintenance,
				translator);
		this.route = route;
		this.closable = closable;
		this.captions = CaptionBundles.forClass(Captions.class);
		// The tabs read route and captions, so they are built once both are set.
		initialize();
	}

	@Override
	protected JComponent createComponent() {
		JPanel panel = new JPanel(new BorderLayout());
		JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
		panel.add(tabs, BorderLayout.CENTER);
		tabs.addTab(Captions.panelTitleBasicInfo, createBasicInfoTab());
		if (route.isVisible()) {
			tabs.addTab(Captions.panelTitleRouteDetail, createRouteDetailTab());
			CaptionBinder.bindTabs(captions, tabs,
					new String[] { Captions.panelTitleBasicInfo, Captions.panelTitleRouteDetail });
			// Opens on the route detail.
			tabs.getModel().setSelectedIndex(1);
		} else {
			CaptionBinder.bindTabs(captions, tabs, new String[] { Captions.panelTitleBasicInfo });
			tabs.getModel().setSelectedIndex(0);
		}
		return panel;
	}

	/** The party whose members split the responsibility, chosen among the route's parties. */
	private JPanel createBasicInfoTab() {
		JComboBox parties = new JComboBox();
		parties.setRenderer(new ListRenderer(getTranslator()));
		ComponentBinder.bindComboBox(route, parties, route.getParticipantTable());
		JPanel selector = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selector.add(CaptionBinder.createLabel(parties, captions, Captions.titleResponsibilitySplitterDimension));
		selector.add(parties);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(selector, BorderLayout.NORTH);
		return panel;
	}

	/** The participants with their flags and submittee, and the clipboard buttons above them. */
	private JPanel createRouteDetailTab() {
		List<ActionButton> buttons = new ArrayList<>();
		buttons.add(new ActionButton(captions, Captions.buttonToClipboard, EXPORT_ICON, SwingConstants.LEFT,
				route.getCopyAction()));
		buttons.add(new ActionButton(captions, Captions.buttonFmClipboard, IMPORT_ICON, SwingConstants.LEFT,
				route.getPasteAction()));
		ConfigurableTable table = ConfigurableTable.create(getFrame(), route, route.getParticipantRows(), buttons,
				getLocaleContext());
		TranslatingRenderer names = new TranslatingRenderer(getTranslator(), true);
		// One renderer serves the three flag columns.
		BooleanCellRenderer flags = new BooleanCellRenderer(true);
		BaseCellEditor submittee = new BaseCellEditor(getFrame(), route, route.getInRouteTable(), getLocaleContext(),
				new ListRenderer(getTranslator()));
		table.addColumn(ParticipantModel.PARTICIPANT, captions, Captions.tableHeaderParticipant, names, null);
		table.addColumn(ParticipantModel.IN_ROUTE, captions, Captions.tableHeaderInRoute, flags, null);
		table.addColumn(ParticipantModel.AUTO_APPROVAL, captions, Captions.tableHeaderAutoApproval, flags, null);
		table.addColumn(ParticipantModel.SUBMISSION_DELEGATEE, captions, Captions.tableHeaderSubmissionDelegatee,
				flags, null);
		table.addColumn(ParticipantModel.SUBMITTEE, captions, Captions.tableHeaderSubmittee, names, submittee);
		Map<String, Integer> weights = new HashMap<>();
		weights.put(ParticipantModel.PARTICIPANT, 5);
		weights.put(ParticipantModel.IN_ROUTE, 2);
		weights.put(ParticipantModel.AUTO_APPROVAL, 2);
		weights.put(ParticipantModel.SUBMISSION_DELEGATEE, 3);
		weights.put(ParticipantModel.SUBMITTEE, 5);
		table.setColumnWeights(weights);
		table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel buttonStrip = new JPanel(new BorderLayout());
		buttonStrip.add(table.getButtonPanel(), BorderLayout.EAST);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(buttonStrip, BorderLayout.NORTH);
		panel.add(table, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return panel;
	}
}
