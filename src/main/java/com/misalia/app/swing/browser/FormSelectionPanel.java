/*
 * FormSelectionPanel is the abstract base for the browser's form selection panels. It holds the
 * model, the caption bundle, a form selection gadget and a notice gadget built from that gadget.
 * buildSelectionButtons creates one form button, plus one button per model parameter bound to
 * label, value and action providers for that parameter's index. setContent installs a PageSwitcher
 * with a FormPanelActivator page, and that page calls back into buildSelectionButtons.
 * refreshLater and updateLater queue RefreshTask and UpdateTask on the event dispatch thread.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.model.text.TextKey;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.base.util.layout.GapFlowLayout;
import com.misalia.app.common.controls.CellSize;
import com.misalia.app.common.widgets.IconButton;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.LayoutPanel;
import com.misalia.app.common.mlgadgets.ParticipantField;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.CaptionBinding;
import com.misalia.app.common.binding.FrameGadget;
import com.misalia.app.common.mlgadgets.Gadget;
import com.misalia.app.common.binding.PageSwitcher;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.swing.common.ActionHelper;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.formgadgets.ShowFormAction;
import com.misalia.app.swing.notice.NoticeGadget;
import com.misalia.app.uimodel.application.AppModel;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Base class for browser panels containing parameter value selection UI and the corresponding display controls.
 */
abstract class FormSelectionPanel extends LayoutPanel {
	/**
	 * The helper classes read frame and model directly, for example ParamSelectionAction opens its
	 * dialog on frame.
	 */
	protected final JFrame frame;
	protected final AppModel model;

	private final CaptionBinding selectFormMessage;

	/**
	 * Shown by SelectedFormValueSource, resolved through formatter, whenever the model has no
	 * selected form.
	 */
	final Object selectFormText;

	/**
	 * Action for selecting a different form.
	 */
	final Gadget formGadget;

	/**
	 * Switcher managing the center content area.
	 */
	private PageSwitcher content;

	/**
	 * Replaced on every buildSelectionButtons call and sized to the parameter count at that time;
	 * entry i in each array serves parameter i.
	 */
	private Binding[] valueLabels;
	private Binding[] valueGetters;

	/**
	 * Wrapper object for providing the selected form label to its controlling components.
	 */
	private final SelectedFormValueSource valueSource = new SelectedFormValueSource(this);

	/**
	 * ParamSelectionTask adds an edit through this helper before it sets the new parameter.
	 */
	final ActionHelper helper = new ActionHelper();

	private Gadget[] valueActions;
	/**
	 * Performed by RefreshTask, which refreshLater queues.
	 */
	final Gadget noticeGadget;
	protected final ActionGroup tabs;
	protected final CaptionBundle bundle;
	protected final Localizer captions;
	protected final StringResolver formatter;

	/**
	 * The bundle is assigned before selectFormMessage and selectFormText because both read it. The
	 * gadgets use the model parameter, so assigning the model field last does not affect them.
	 */
	FormSelectionPanel(JFrame frame, Localizer captions, StringResolver formatter, AppModel model) {
		this.frame = frame;
		this.bundle = captions.getBundle(Captions.class);
		this.selectFormMessage = new CaptionBinding(bundle, "msg.select.form");
		this.selectFormText = bundle.getTextKey(".select.form");

		this.captions = captions;
		this.formatter = formatter;

		this.formGadget = new FrameGadget(frame, new ShowFormAction(frame, model, model.getFormContext(), model, captions, formatter));
		this.noticeGadget = new NoticeGadget(frame, model, model, formGadget, captions, formatter);
		this.tabs = model.getActionGroup();
		this.model = model;
	}

	/**
	 * Build the participant selection panel.
	 * 
	 * @return a new panel instance
	 */
	final JPanel buildParticipantPanel() {
		CellSize numberColumnSize = new CellSize(20, 2);
		ParticipantField participant = new ParticipantField(frame, model, model.getParticipants(), captions, numberColumnSize, formatter);
		JLabel label = LabelUtil.createLabel(participant, bundle, "field.caption.participant");
		JPanel panel = new JPanel(new AlignedFlowLayout(0));
		panel.add(Box.createHorizontalStrut(5));
		panel.add(label);
		panel.add(participant);
		return panel;
	}

	/**
	 * Install the switcher for the given content panel.
	 */
	final void setContent(JPanel panel) {
		// Unregisters the previous content switcher so that only one follows the action group for
		// this panel.
		if (content != null) {
			tabs.removeListener(content);
		}

		content = new PageSwitcher(panel, frame, BorderLayout.CENTER);
		tabs.addListener(content);
		content.addPage(new FormPanelActivator(this));
		tabs.runOnEventThread();
	}

	/**
	 * Create a container that lays out Swing components in a line.
	 * 
	 * @return the new container instance
	 */
	private JPanel createVerticalBox() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		return panel;
	}

	/**
	 * Create a panel containing form selection buttons.
	 * 
	 * @return the new panel instance
	 */
	final JPanel buildSelectionButtons() {
		int strutWidth = 5;
		JPanel panel = new JPanel(new GapFlowLayout(3));

		JButton formSelection = new IconButton(4, 4);
		formSelection.setIcon(Icons.SELECT_FORM);

		Bindings.bind((ViewContext) model, (JComponent) formSelection, (Binding) selectFormMessage);
		Bindings.bind(model, formSelection, valueSource);
		Bindings.bindAction(model, formSelection, formGadget);

		JPanel box = createVerticalBox();
		box.add(formSelection);
		box.add(Box.createHorizontalStrut(5));
		box.add(new JSeparator(SwingConstants.VERTICAL));
		panel.add(box);

		// With zero parameters the loop body never runs, and the panel holds only the form button
		// with its separator.
		valueGetters = new Binding[model.getParameterCount()];
		valueLabels = new Binding[valueGetters.length];
		valueActions = new Gadget[valueGetters.length];

		for (int i = 0; i < valueGetters.length; i++) {
			valueGetters[i] = new ParamDisplayValue(this, model.getFormGadgets(), i);
			valueLabels[i] = new ParamValueText(this, model.getFormGadgets(), i);
			valueActions[i] = new ParamSelectionAction(this, model.getFormGadgets(), i);

			JButton selectionButton = new IconButton(4, 4);
			selectionButton.setIcon(Icons.SELECT_PARAMETER);

			Bindings.bind((ViewContext) model, (JComponent) selectionButton, valueLabels[i]);
			Bindings.bind(model, selectionButton, valueGetters[i]);
			Bindings.bindAction(model, selectionButton, valueActions[i]);

			box = createVerticalBox();
			box.add(selectionButton);
			// Only the last parameter box gets the trailing strut and separator; with three
			// parameters that happens at i equal to 2.
			if (i == valueGetters.length - 1) {
				box.add(Box.createHorizontalStrut(5));
				box.add(new JSeparator(SwingConstants.VERTICAL));
			}
			panel.add(box);
		}

		return panel;
	}

	/**
	 * Trigger the notice action on the event dispatch thread.
	 */
	final void refreshLater() {
		// RefreshTask performs noticeGadget, as queued after any pending events.
		SwingUtilities.invokeLater(new RefreshTask(this));
	}

	/**
	 * Run the update task on the event dispatch thread.
	 */
	final void updateLater() {
		SwingUtilities.invokeLater(new UpdateTask(this));
	}

	/**
	 * Final and fixed: this panel never reports an available document, and its title is a constant
	 * text.
	 */
	public final boolean isAvailable() {
		return false;
	}

	public final String getDocumentTitle() {
		return "(Document Title)";
	}
}
