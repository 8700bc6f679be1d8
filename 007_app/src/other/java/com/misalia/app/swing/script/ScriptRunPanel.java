/*
 * Builds the script run view: a top bar with pickers for the participant and the edition type from
 * the ScriptRunModel, and below it a table of scripts with a run button. The run button executes a
 * ScriptRunWorker. The worker reads the selected script from the same model, asks for parameter
 * values if the script has any, and then runs it. The content is returned from
 * createMainComponent. Wherever sub-models are needed, the model field inherited from ModelView is
 * cast back to ScriptRunModel.
 */
package com.misalia.app.swing.script;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.controls.ButtonSpec;
import com.misalia.app.common.controls.CaptionBinder;
import com.misalia.app.common.metrics.FieldSize;
import com.misalia.app.common.mlgadgets.ChoicePicker;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.ViewContext;
import com.misalia.app.common.ui.layout.AlignedLayout;
import com.misalia.app.common.ui.support.TranslatingRenderer;
import com.misalia.app.swing.common.ModelView;
import com.misalia.app.uimodel.scripting.ScriptRunModel;
import com.misalia.basis.locale.context.LocaleContext;
import com.misalia.basis.util.text.Translator;
import com.misalia.framework.core.caption.CaptionBundle;
import com.misalia.framework.core.caption.CaptionBundles;
import com.misalia.framework.core.command.Command;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Panel for running a script selected from the list of scripts.
 *
 */
public class ScriptRunPanel extends ModelView {

	private static final Icon runIcon =
		new FlatSVGIcon(ScriptRunPanel.class.getClassLoader().getResource(
			"icons/play.svg")).derive(16, 16);

	private final Command runAction;

	/** Constructs this panel. */
	public ScriptRunPanel(final JFrame frame,
		final ScriptRunModel model,
		final ViewContext model2,
		final LocaleContext config, final Translator m)
	{
		super(frame, model, model2, config,
			Captions.class, "panel.title.script.run", m);

		// runAction is assigned before initialize() so that the field is already set whenever
		// createScriptTable puts it into the run button spec.
		runAction = new ScriptRunWorker(this, model, model.getResultSink());

		initialize();
	}

	protected JPanel createContent() {
		JPanel p = new JPanel(new BorderLayout());

		p.add(createTopBar(), BorderLayout.NORTH);
		p.add(createScriptTable(), BorderLayout.CENTER);

		return p;
	}

	private JPanel createTopBar() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(createParticipantBar(), BorderLayout.WEST);
		panel.add(createEditionBar(), BorderLayout.EAST);
		return panel;
	}

	private JPanel createParticipantBar() {
		ChoicePicker picker =
			new ChoicePicker(getFrame(), model,
				((ScriptRunModel) model).getParticipantModel(), context,
				new FieldSize(
					20, 2),
				getTranslator());
		JPanel p = new JPanel(new AlignedLayout(
			0));
		// The 5-pixel strut keeps the participant label off the panel's left edge.
		// createEditionBar mirrors this with a strut after its picker on the right.
		p.add(Box.createHorizontalStrut(5));
		p.add(CaptionBinder.createLabel(
			(JComponent) picker, (CaptionBundle) CaptionBundles.forClass(Captions.class),
			"field.caption.participant"));
		p.add(picker);
		return p;
	}

	private JPanel createEditionBar() {
		ChoicePicker editions =
			new ChoicePicker(getFrame(), model,
				((ScriptRunModel) model).getEditionTypeModel(), context,
				new FieldSize(
					20, 2),
				getTranslator());

		JPanel p = new JPanel(new AlignedLayout(
			0));
		p.add(CaptionBinder.createLabel((JComponent) editions,
			(CaptionBundle) CaptionBundles.forClass(Captions.class),
			"field.caption.edition.type"));
		p.add(editions);
		p.add(Box.createHorizontalStrut(5));

		return p;
	}

	private JPanel createScriptTable() {
		List<ButtonSpec>actions =
			new ArrayList<>();

		actions.add(new ButtonSpec(
			CaptionBundles.forClass(
				Captions.class),
			"button.run", runIcon, 2, runAction));

		ConfigurableTable table = ConfigurableTable.create(
			getFrame(), model,
			((ScriptRunModel) model).getScriptListModel(),
			actions, context);

		table.getTable().setRowSelectionAllowed(true);
		table.setTitle(CaptionBundles.forClass(Captions.class), "panel.title.scripts");

		table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		TranslatingRenderer tr =
			new TranslatingRenderer(getTranslator());

		// The first argument of each addColumn is the column id that the weights map below uses as
		// its key. Headers come from the caption keys, and cells are drawn through the shared
		// translating renderer.
		table.addColumn("Label", CaptionBundles.forClass(Captions.class),
			"table.header.label", tr, null);
		table.addColumn("Name", CaptionBundles.forClass(Captions.class),
			"table.header.name", tr, null);
		table.addColumn("Has Errors", CaptionBundles.forClass(Captions.class),
			"table.header.has.errors", tr, null);

		Map<String, Integer> aligns =
			new HashMap<>();
		// Name gets weight 4 and each of the other two columns weight 1. The keys must be exactly
		// the ids passed to addColumn above.
		aligns.put("Label", 1);
		aligns.put("Name", 4);
		aligns.put("Has Errors", 1);

		table.setColumnWeights(aligns);
		return table;
	}

	@Override
	protected JComponent createMainComponent() {
		return createContent();
	}
}
