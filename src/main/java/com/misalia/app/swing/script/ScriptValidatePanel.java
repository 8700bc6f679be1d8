/*
 * Builds the script validation view: the script's information fields on top, the script editor
 * below, and a validate button in the tool bar. One ScriptItemModel, cast back from the inherited
 * model field, feeds both inner panels. The view's field model is bound through a
 * FieldModelBinding passed to the ModelView constructor.
 */
package com.misalia.app.swing.script;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.actions.FieldModelBinding;
import com.misalia.app.common.mlgadgets.ButtonBar;
import com.misalia.app.common.mlgadgets.ViewContext;
import com.misalia.app.swing.common.ClosableView;
import com.misalia.app.swing.common.ModelView;
import com.misalia.app.uimodel.scripting.ScriptItemModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A panel for script validation.
 *
 */
public class ScriptValidatePanel extends ModelView {

	private static final Icon validateIcon =
		new FlatSVGIcon(ScriptValidatePanel.class.getClassLoader().getResource(
			"icons/check.svg")).derive(16, 16);

	/**
	 * Field initializers run after super(...) returns and before the constructor body, so
	 * validateAction is already set when initialize() is called.
	 */
	private final Command validateAction = new ValidateAction(this);

	/** Constructs this panel. */
	public ScriptValidatePanel(final JFrame frame, final ScriptItemModel model,
		final ViewContext model2,
		final LocaleContext config, final Translator m,
		final ClosableView closable)
	{
		super(frame, model, model2, config,
			Captions.class, "panel.title.script", new FieldModelBinding(
				model.getFieldModel(), config), m, closable);
		initialize();
	}

	protected JPanel createContent() {
		JPanel p = new JPanel(new BorderLayout());

		p.add(new ScriptInfoPanel((ScriptItemModel) model, getLocaleContext()),
			BorderLayout.NORTH);

		p.add(new ScriptEditorPanel((ScriptItemModel) model, getLocaleContext()),
			BorderLayout.CENTER);

		return p;
	}

	@Override
	protected void addToolBarButtons(final ButtonBar tb) {

		// addButton returns the created button, and the check icon is set on that button.
		tb.addButton(CaptionBundles.forClass(Captions.class),
			"button.validate", validateAction).setIcon(validateIcon);
	}

	@Override
	protected JComponent createMainComponent() {
		return createContent();
	}
}
