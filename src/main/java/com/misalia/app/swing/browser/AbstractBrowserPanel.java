/*
 * Shared base of the browser's mode panels, over the frame, the captions and the translator. Built
 * over an edition model, it also holds a form-selection action, a notice action and the model's
 * dispatcher. showPanel hangs a single NavigationPanel on the dispatcher, with a
 * ParameterBarSource as its source. createParameterBar makes a row with a form button and one
 * button per edition parameter. Each button is bound to sources that recompute from the model.
 * scheduleRefresh and scheduleConditionalRefresh post the notice action or the guarded form action
 * to the Swing event queue.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.ui.Displayable;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.basis.util.layout.RowLayout;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.ParticipantSelector;
import com.misalia.app.common.mlgadgets.TitledPanel;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.CaptionValue;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.FrameAction;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.widgets.FieldSize;
import com.misalia.app.common.widgets.IconButton;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.PointOfViewSettings;
import com.misalia.app.swing.formgadgets.FormSelectAction;
import com.misalia.app.swing.notice.NoticeListAction;
import com.misalia.app.uimodel.edition.EditionModel;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * Base class for browser panels. Provides functionality shared by both
 * SidebarBrowserPanel and ComparePanel.
 *
 */
abstract class AbstractBrowserPanel extends TitledPanel {
	protected final JFrame frame;
	/**
	 * Caption looked up under ".select.form"; SelectionValueSource shows it, translated, while the
	 * model has no key request.
	 */
	final Object selectFormKey;
	/**
	 * Form selection wrapped in a FrameAction; ConditionalRefreshInvoker executes it, and the form
	 * button is bound to it.
	 */
	final ButtonAction formGadget;
	/**
	 * Notice list action; RefreshInvoker executes it. It is built with formGadget as one of its
	 * arguments.
	 */
	final ButtonAction noticeGadget;
	protected final BundleLoader translatorFactory;
	/**
	 * Tool tip of the form button in the parameter bar.
	 */
	private final CaptionValue selectFormMessage;
	protected final CaptionBundle captions;
	protected final EditionModel model;
	/**
	 * The model's dispatcher; showPanel moves its listener from panel to panel and fires it.
	 */
	protected final VetoChain panelStack;
	protected final ViewContext translator;
	/**
	 * ParameterSelectTask stores the field selection of each chosen parameter here as the point of
	 * view.
	 */
	final PointOfViewSettings selectionHelper = new PointOfViewSettings();
	/**
	 * The one navigation panel of this panel that follows the dispatcher; each showPanel replaces
	 * it.
	 */
	private NavigationPanel currentPanel;
	/**
	 * These three arrays are rebuilt together by createButtonsPanel; index i in each belongs to
	 * the same parameter.
	 */
	private ObservableValue[] labelSources;
	private ObservableValue[] valueSources;
	private ButtonAction[] actions;
	/**
	 * Text of the form button: the key request or the select-form caption.
	 */
	private final SelectionValueSource valueSource = new SelectionValueSource(this);

	/**
	 * The captions are loaded first because selectFormMessage and selectFormKey read from them,
	 * and formGadget is made before noticeGadget, which takes it.
	 */
	AbstractBrowserPanel(JFrame frame, BundleLoader translatorFactory,
		ViewContext translator, EditionModel model) {
		this.frame = frame;
		captions = translatorFactory.getBundle(Captions.class);
		selectFormMessage = new CaptionValue(captions, "msg.select.form");
		selectFormKey = captions.getCaption(".select.form");
		this.translatorFactory = translatorFactory;
		this.translator = translator;
		formGadget = new FrameAction(frame,
			new FormSelectAction(frame, model, model.getFormContext(), model,
				translatorFactory, translator));
		noticeGadget = new NoticeListAction(frame, model, model, formGadget, translatorFactory, translator);
		panelStack = model.getDispatcher();
		this.model = model;
	}

	/**
	 * The form panels (the compare panel over a browser edition form): the captions and the
	 * translator. The edition model, its dispatcher and its form and notice actions stay null, so
	 * the parameter bar and the refreshes of an edition model are not used.
	 */
	AbstractBrowserPanel(JFrame frame, BundleLoader translatorFactory, ViewContext translator) {
		this.frame = frame;
		captions = translatorFactory.getBundle(Captions.class);
		selectFormMessage = new CaptionValue(captions, "msg.select.form");
		selectFormKey = captions.getCaption(".select.form");
		this.translatorFactory = translatorFactory;
		this.translator = translator;
		formGadget = null;
		noticeGadget = null;
		panelStack = null;
		model = null;
	}

	/**
	 * Needs the model: the selector reads the model's edition source. The row is a 5-pixel strut,
	 * then the caption label bound to the selector, then the selector itself.
	 */
	final JPanel createParticipantPanel() {

		FieldSize lassets =
			new FieldSize(20,2);
		ParticipantSelector participant =
			new ParticipantSelector(frame, model,
				model.getEditionSource(), translatorFactory, lassets,
				translator);
		JLabel label =
			LabelBinder.createLabel(participant, captions,
				"field.caption.participant");
		JPanel top =
			new JPanel(new ColumnLayout(0));
		top.add(Box.createHorizontalStrut(5));
		top.add(label);
		top.add(participant);
		return top;
	}

	/**
	 * The old panel is removed from the dispatcher before the new one is added, so a second call
	 * leaves only one panel reacting. The closing fire makes every listener, the new panel among
	 * them, update now instead of on the next model change.
	 */
	final void showPanel(JPanel object) {
		if (currentPanel != null) panelStack.removeListener(currentPanel);
		currentPanel = new NavigationPanel(object, frame, BorderLayout.CENTER);
		panelStack.addListener(currentPanel);
		currentPanel.addSource(new ParameterBarSource(this));
		panelStack.fire();
	}

	/**
	 * The bar of the form and parameter buttons for the center page (ParameterBarSource); a
	 * subclass's own createButtonsPanel does not replace it.
	 */
	final JPanel createParameterBar() {
		return createButtonsPanel();
	}

	/**
	 * Lays its children one after another along the line axis, so each well's button, strut and
	 * separator sit side by side.
	 */
	private JPanel createVerticalPanel() {
		JPanel p =
			new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		return p;
	}

	/**
	 * Parameter buttons carry the tree icon. Their text comes from ParameterCaptionSource, their
	 * tool tip from ParameterValueSource, and their action is a ParameterSelectAction. Example: an
	 * edition index of 3 gives arrays of length 3 and wells for i = 0, 1, 2. Only the well for i =
	 * 2 gets the strut and separator. With 0 the loop makes no wells and only the form button's
	 * separator shows.
	 */
	private JPanel createButtonsPanel() {
		JPanel panel =
			new JPanel(
				new RowLayout(3));
		JButton formButton =
			new IconButton(4, 4);
		formButton.setIcon(Icons.SETTINGS_ICON);
		ComponentBinder.bindToolTip((Binding) model, (JComponent) formButton, (ObservableValue) selectFormMessage);
		ComponentBinder.bindText(model, formButton, valueSource);
		ComponentBinder.bindAction(model, formButton, formGadget);
		JPanel background = createVerticalPanel();
		background.add(formButton);
		background.add(Box.createHorizontalStrut(5));
		background.add(new JSeparator(JSeparator.VERTICAL));
		panel.add(background);
		// The number of parameter buttons is the model's edition index, read each time the bar is
		// built.
		labelSources = new ObservableValue[model.getEditionIndex()];
		valueSources = new ObservableValue[labelSources.length];
		actions = new ButtonAction[labelSources.length];
		for (int i = 0; i < labelSources.length; i++) {
			labelSources[i] = new ParameterCaptionSource(this, model.getEditionForm(), i);
			valueSources[i] = new ParameterValueSource(this, model.getEditionForm(), i);
			actions[i] = new ParameterSelectAction(this, model.getEditionForm(), i);
			JButton parameterWell = new IconButton(4, 4);
			parameterWell.setIcon(Icons.TREE_ICON);
			ComponentBinder.bindToolTip((Binding) model, (JComponent) parameterWell, valueSources[i]);
			ComponentBinder.bindText(model, parameterWell, labelSources[i]);
			ComponentBinder.bindAction(model, parameterWell, actions[i]);
			JPanel well = createVerticalPanel();
			well.add(parameterWell);
			// Only the last parameter's well ends with a separator, closing the group of parameter
			// buttons.
			if (i == labelSources.length - 1) {
				well.add(Box.createHorizontalStrut(5));
				well.add(new JSeparator(JSeparator.VERTICAL));
			}
			panel.add(well);
		}
		return panel;
	}

	/**
	 * Runs the notice action later on the event dispatch thread, after the current event has been
	 * handled.
	 */
	final void scheduleRefresh() {
		RefreshInvoker runner = new RefreshInvoker(this);
		SwingUtilities.invokeLater(runner);
	}

	/**
	 * Same deferral, but ConditionalRefreshInvoker only executes the form action while it is
	 * executable and the model has no key request.
	 */
	final void scheduleConditionalRefresh() {
		ConditionalRefreshInvoker conditionalRunner =
			new ConditionalRefreshInvoker(this);
		SwingUtilities.invokeLater(conditionalRunner);
	}

	/**
	 * Final, so no subclass can report unsaved changes.
	 */
	public final boolean isDirty() {
		return false;
	}

	/**
	 * Final: every mode panel shows this same fixed title.
	 */
	public final String getTitle() {
		return "(Document Title)";
	}

}
