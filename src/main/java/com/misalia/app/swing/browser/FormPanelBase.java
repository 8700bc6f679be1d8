/*
 * Shared base for browser form panels: it builds the caption bundle, the form action, the notice
 * action and the swing edition context, and it manages the one dock handle that places a center
 * panel. The form action wraps a form gadget panel, and the notice action is built around the form
 * action, so their order in the constructor matters. Helper classes in this package, such as
 * CaptionValue, BlankPaddedValue, ParameterDialogAction and the refresh tasks, read its
 * package-level fields. The two schedule methods queue those tasks on the Swing event thread.
 * ComparePanel calls setCenterPanel while building its layout, and detach releases the handle.
 */
package com.misalia.app.swing.browser;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinding;
import com.misalia.app.common.binding.CaptionedAction;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.DockHandle;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.layout.flow.WrapLayout;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.mlgadgets.ParticipantSelector;
import com.misalia.app.common.widget.CompactButton;
import com.misalia.app.common.widget.Spacing;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.app.swing.common.PovSettings;
import com.misalia.app.swing.common.WrapFlowLayout;
import com.misalia.app.swing.formgadgets.FormGadgetPanel;
import com.misalia.app.swing.notice.ShowNoticeAction;
import com.misalia.app.uimodel.browser.BrowserEditionForm;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.core.text.FormText;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.model.MenuHost;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

abstract class FormPanelBase extends BaseGadget {

	private static final Icon objectIcon = new FlatSVGIcon(FormPanelBase.class.getClassLoader().getResource("icons/object-form.svg"))
		.derive(16, 16);
	private static final Icon treeIcon = new FlatSVGIcon(FormPanelBase.class.getClassLoader().getResource("icons/tree.svg"))
		.derive(16, 16);
	
	protected final JFrame frame;
    protected final BrowserEditionForm model;
    protected final WeakListeners swingContext;
    protected final AppContext gadgetContext;
    protected final PointOfView translator;
    protected final CaptionBundle messages;
    
	final Action2 formAction;
	final Action2 noticeAction;
	private final CaptionedAction selectionAction;
	final FormText selectionLabel;

	/**
	 * The dock handle currently registered with swingContext, or null before the first
	 * setCenterPanel and after detach.
	 */
	private DockHandle centerLayout;
	
	/**
	 * Point-of-view settings; ParameterApplyAction stores here the point of view it builds for a
	 * chosen field value.
	 */
	final PovSettings gadgetSettings;
	
	private final CaptionValue captionProvider;
	private CaptionedField[] valueCells;
	private CaptionedField[] labelCells;
	private Action2[] actionCells;

	FormPanelBase(final JFrame frame, final AppContext gadgetContext,
		final PointOfView translator, final BrowserEditionForm model) {
		super();
		
		this.gadgetSettings = new PovSettings();
		this.captionProvider = new CaptionValue(this);
		
		this.frame = frame;
		
		// The bundle must exist before the selection action and label below, because both read
		// captions from it.
		this.messages = gadgetContext.getBundle(Captions.class);
		this.selectionAction = new CaptionedAction(messages, "msg.select.form");
		this.selectionLabel = FormText.of(messages.getFormText(".select.form"));
		this.gadgetContext = gadgetContext;
		this.translator = translator;
		// The notice action below takes this action as an argument, so this one must be created
		// first.
		formAction = new ActionBinding(frame, new FormGadgetPanel(frame, model, 
			model.getFormModel(), model, gadgetContext, translator));
		noticeAction = new ShowNoticeAction(frame, model, model, formAction, gadgetContext,
			translator);

		// The model field is assigned last; the calls above use the parameter instead, so none of
		// them reads the field while it is still null.
		swingContext = model.getSwingEdition();
		
		this.model = model;
	}
	
	final JPanel createParticipantRow() {
		final Spacing spacing = new Spacing(20, 2);
		final ParticipantSelector participantSelector = new ParticipantSelector(frame, model, 
				model.getParticipantsModel(), gadgetContext, spacing, translator);
		// Binds a caption label to the selector by key; the label is added before the selector, so
		// it comes first in the left-aligned wrapping row.
		final JLabel label = CaptionBinder.bind((JComponent) participantSelector, messages, 
			"field.caption.participant");
				
		final JPanel participantBar = new JPanel(new WrapLayout(FlowLayout.LEFT));
		participantBar.add(label);
		participantBar.add(participantSelector);
		
		return participantBar;
	}
	
	@Override
	public void detach() {
		// Calling detach again, or before any center panel was set, does nothing, because the
		// handle is cleared to null.
		if (centerLayout != null) {
			model.getSwingEdition().removeListener(centerLayout);
			centerLayout = null;
		}
	}

	final void setCenterPanel(final JPanel panel) {
		// Removes the previous handle first, so swingContext holds at most one handle from this
		// panel at a time.
		if (centerLayout != null) {
			swingContext.removeListener(centerLayout);
		}
		// The new handle is built with the panel, the frame and BorderLayout.CENTER, and it gets a
		// DockListener for this panel.
		centerLayout = new DockHandle(panel, frame, BorderLayout.CENTER);
        swingContext.addListener(centerLayout);
		centerLayout.setListener(new DockListener(this));
		// Notifies the listeners at once, so the new handle is notified now rather than on a later
		// change.
		swingContext.notifyListeners();
	}
	
	private JPanel createBoxPanel() {
		// BoxLayout needs its target panel when it is constructed, so the panel is created before
		// the layout is set.
		final JPanel result = new JPanel();
		result.setLayout(new BoxLayout(result, BoxLayout.LINE_AXIS));
		return result;
	}
	
	@SuppressWarnings("unused")
	private JPanel createDetailsToolbar() {
		final JPanel formBar = new JPanel(new WrapFlowLayout(FlowLayout.LEADING));
		
		{
			final JButton button = new CompactButton(4, 4);
			button.setIcon(objectIcon);
			ComponentBinder.bindToolTip((MenuHost) model, (JComponent) button, (CaptionedField) selectionAction);
			ComponentBinder.bindText(model, button, captionProvider);
			ComponentBinder.bind(model, button, formAction);
			final JPanel wrapper = createBoxPanel();
			wrapper.add(button);
			wrapper.add(Box.createHorizontalStrut(5));
			wrapper.add(new JSeparator(SwingConstants.VERTICAL));
			formBar.add(wrapper);
		}
		
		labelCells = new CaptionedField[model.getFieldCount()];
		valueCells = new CaptionedField[labelCells.length];
		actionCells = new Action2[labelCells.length];
		for (int i = 0; i < labelCells.length; i++) {
			labelCells[i] = new BlankPaddedValue(this, model.getFormGadget(), i);
			valueCells[i] = new FieldValue(this, model.getFormGadget(), i);
			actionCells[i] = new ParameterDialogAction(this, model.getFormGadget(), i);
			JButton button = new CompactButton(4, 4);
		    button.setIcon(treeIcon);
			ComponentBinder.bindToolTip((MenuHost) model, (JComponent) button, valueCells[i]);
			ComponentBinder.bindText(model, button, labelCells[i]);
			ComponentBinder.bind(model, button, actionCells[i]);
			final JPanel wrapper = createBoxPanel();
			wrapper.add(button);
			if (i == labelCells.length - 1) {
				wrapper.add(Box.createHorizontalStrut(5));
				wrapper.add(new JSeparator(SwingConstants.VERTICAL));
			}
			formBar.add(wrapper);
		}
		
		return formBar;
	}
	
	final void scheduleNoticeRefresh() {
        // invokeLater queues the task on the Swing event thread and returns at once; each call
        // queues one more run.
        SwingUtilities.invokeLater(new RefreshTask(this));
	}

	final void scheduleRefresh() {
        // Uses the same queuing, but the queued task runs the form action only when it can execute
        // and no edition is selected.
        SwingUtilities.invokeLater(new ConditionalRefreshTask(this));
	}
	
	/**
	 * Always false, and final, so no subclass reports itself as read-only.
	 */
	public final boolean isReadOnly() { return false; }
	
	@Override
	public final String getTitle() { return "(Document Title)"; }

}
