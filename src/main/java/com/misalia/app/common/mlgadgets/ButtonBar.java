package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.ComponentInputMap;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import com.misalia.app.common.list.CloseWindowAction;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.command.BoundCommand;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.basis.i18n.messages.MessageSources;
import com.misalia.f.icon.IconLoader;
import com.misalia.ui.swing.keyboard.KeyBindings;

/**
 * A panel at the bottom of a dialog for showing OK | cancel buttons.
 *
 * A button runs its {@link ActionSource}; a {@link BoundCommand} is registered
 * with the frame's key bindings, any other action gets the button's key stroke.
 */
public class ButtonBar extends JPanel {

    /**
     * Places a button to the left.
     */
    public static final ButtonAlignment leftAlign = ButtonAlignment.LEFT;

    /**
     * Places a button to the right.
     */
    public static final ButtonAlignment rightAlign = ButtonAlignment.RIGHT;

    /**
     * Where a button goes unless the caller places it: to the right.
     */
    public static final ButtonAlignment DEFAULT = ButtonAlignment.RIGHT;

    /**
     * The slot of a document tool bar's own buttons (preview, print, export): to the left,
     * apart from the default buttons.
     */
    public static final ButtonAlignment BUTTON_SLOT = ButtonAlignment.LEFT;

    /**
     * The slot of a spacer between a tool bar's default buttons: to the right, where they go.
     */
    public static final ButtonAlignment SPACER_SLOT = ButtonAlignment.RIGHT;

    /**
     * Minimum size of every button, 100 by 30. MinSizeButton enlarges smaller preferred sizes to
     * this.
     */
    private static final Dimension buttonSize = new Dimension(100, 30);

    /**
     * Loaded once per class through SelectItemPanel's class loader, at 16 by 16 pixels.
     */
    private static final Icon okIcon = IconLoader.loadIcon(
            SelectItemPanel.class.getClassLoader().getResource("icons/ok.svg"), 16, 16);
    private static final Icon cancelIcon = IconLoader.loadIcon(
            SelectItemPanel.class.getClassLoader().getResource("icons/cancel.svg"), 16, 16);

    /**
     * Returns a copy so callers cannot change the shared minimum size.
     */
    public static final Dimension getButtonSize() {
        return (Dimension)buttonSize.clone();
    }

    private JFrame frame;
    private BindingNode actionContext;
    private MessageSource captions;
    /**
     * Package-private so MinSizeButton can read it. It refers to the shared buttonSize instance,
     * which must not be mutated.
     */
    Dimension minSize;
    private JPanel eastPanel;
    private JPanel westPanel;
    private List<ActionSource> actions = new ArrayList<>();
    private JButton okButton;
    private JButton executeButton;
    private JButton cancelButton;
    private JButton closeButton;

    /**
     * Without a frame, BoundCommand actions are never registered with KeyBindings.
     */
    public ButtonBar(BindingNode actionContext) {
        super(new BorderLayout());
        minSize = buttonSize;
        this.actionContext = actionContext;
        captions = MessageSources.forClass(Captions.class);
        initLayout();
    }

    public ButtonBar(JFrame frame, BindingNode actionContext) {
        super(new BorderLayout());
        minSize = buttonSize;
        this.frame = frame;
        this.actionContext = actionContext;
        captions = MessageSources.forClass(Captions.class);
        initLayout();
    }

    /**
     * @param captions the window's captions; the bar's own buttons take the bar's
     */
    public ButtonBar(BindingNode actionContext, Object captions) {
        this(actionContext);
    }

    /**
     * Makes the frame the bar's owner, so that buttons added afterwards register their key
     * bindings with it.
     */
    public void setOwner(JFrame owner) {
        this.frame = owner;
    }

    public JButton addButton(MessageSource captions, String key, ActionSource action,
            ButtonAlignment align) {
        return addKeyedButtonAt(captions, key, null, action, align);
    }

    /** Adds a button on the given side ({@link #addButton(MessageSource, String, ActionSource, ButtonAlignment)}). */
    public JButton addAction(MessageSource captions, String key, ActionSource action, ButtonAlignment align) {
        return addButton(captions, key, action, align);
    }

    /** Adds a button ({@link #addButton(MessageSource, String, ActionSource)}). */
    public JButton addAction(MessageSource captions, String key, ActionSource action) {
        return addButton(captions, key, action);
    }

    /** The dialog that the bar's cancel button closes ({@link #installButtons(Window)}). */
    public JButton installOn(Window window) {
        return installButtons(window);
    }

    /** The action of the OK button ({@link #addOkButton}), as the value edit dialog sets it. */
    public JButton setSubmitAction(ActionSource action) {
        return addOkButton(action);
    }

    /** The dialog that the bar's cancel button closes ({@link #installButtons(Window)}). */
    public JButton install(Window window) {
        return installButtons(window);
    }

    /** The action of the OK button ({@link #addOkButton}), as the report parameters dialog sets it. */
    public JButton addOkAction(ActionSource action) {
        return addOkButton(action);
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getExecuteButton() {
        return executeButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    public JButton getCloseButton() {
        return closeButton;
    }


    public JButton addButton(MessageSource captions, String key,
                             ActionSource action) {
        // Plain buttons get Enter as their accelerator, which is active anywhere in the focused
        // window, unless the bar already has an OK button, which keeps Enter.
        KeyStroke enterKeyStroke = okButton == null ? KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0) : null;
        return addKeyedButton(captions, key, enterKeyStroke, action);
    }

    public JButton addOkButton(ActionSource action) {
        JButton button = addButton(captions, "button.ok", action);
        button.setIcon(okIcon);
        this.okButton = button;
        return button;
    }

    public JButton addExecuteButton(ActionSource action) {
        JButton button = addButton(captions, "button.execute", action);
        button.setIcon(okIcon);
        this.executeButton = button;
        return button;
    }

    /**
     * Escape triggers cancel. addCloseButton binds Escape too, and whichever of the two is added
     * last keeps the key.
     */
    public JButton addCancelButton(ActionSource action) {
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        JButton button = addKeyedButton(captions, "button.cancel", escapeKeyStroke, action);
        button.setIcon(cancelIcon);
        this.cancelButton = button;
        return button;
    }

    public JButton addWindowCancelButton(Window window) {
        return addCancelButton(new CloseWindowAction(window));
    }

    public JButton addWindowCloseButton(Window window) {
        return addCloseButton(new CloseWindowAction(window));
    }

    /** Adds the button that closes the given window ({@link #addWindowCloseButton}), for the publish dialog. */
    public JButton addCloseButton(Window window) {
        return addWindowCloseButton(window);
    }

    /** Adds the button that closes the window ({@link #addCloseButton}), for the notice dialog. */
    public JButton addButtonAction(ActionSource action) {
        return addCloseButton(action);
    }

    public JButton addCloseButton(ActionSource action) {
        KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        JButton button = addKeyedButton(captions, "button.close", escapeKeyStroke, action);
        this.closeButton = button;
        return button;
    }

    public JButton addKeyedButton(MessageSource captions, String key,
            KeyStroke accelerator, ActionSource action) {
        return addKeyedButtonAt(captions, key, accelerator, action, ButtonAlignment.RIGHT);
    }


    /**
     * Any alignment other than leftAlign, including null, puts the component in the east panel.
     */
    public void addComponent(Component component, ButtonAlignment align) {
        JPanel panel = align == leftAlign ? westPanel : eastPanel;
        panel.add(component);
    }

    /** Where an item between the buttons goes: with the buttons (a spacer between them). */
    public static final ButtonAlignment SPACER = SPACER_SLOT;

    /** Adds a component (a button, a strut) to the bar where the alignment says. */
    public void addItem(Component component, ButtonAlignment align) {
        addComponent(component, align);
    }

    /** Places a component beside the buttons. */
    public void addComponent(Component component, BarPosition position) {
        addComponent(component, position.alignment());
    }

    /** Places a component beside the buttons. */
    public void addComponent(Component component, Placement placement) {
        addComponent(component, placement.alignment());
    }

    public JButton addKeyedButtonAt(MessageSource captions, String key,
            KeyStroke accelerator, ActionSource action, ButtonAlignment align) {
        JButton result = new MinSizeButton(this);
        SwingMlUtil.makeButtonLocaleSensitive(captions, result, key);
        JPanel panel = align == leftAlign ? westPanel : eastPanel;
        panel.add(result);
        // This list holds each action strongly. The key bindings hold it only weakly through
        // WeakActionAdapter, so this list keeps the actions alive as long as the bar.
        actions.add(action);
        UiModelBinder.bindAction(actionContext, result, action);
        // A BoundCommand takes its key handling from KeyBindings and never uses the accelerator
        // passed here. Without a frame it has no key binding at all.
        if (action instanceof BoundCommand) {
            if (frame != null) {
                KeyBindings.getInstance().register(frame, (BoundCommand)action);
            }
            return result;
        }
        // A null accelerator means the button is reachable by mouse or focus only.
        if (accelerator == null) {
            return result;
        }
        // A fresh key gives each button its own action map entry. The input map holds one entry
        // per key stroke, so a later button with the same key stroke takes it over.
        Object actionKey = new Object();
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(accelerator, actionKey);
        // The adapter holds the action weakly. It removes its entry from the action map once the
        // action has been collected.
        getActionMap().put(actionKey, new WeakActionAdapter(getActionMap(), actionKey, action));
        return result;
    }

    /**
     * The main action of a dialog, on its OK button.
     */
    public JButton addAction(ActionSource action) {
        return addOkButton(action);
    }

    /**
     * Confirms a warning; it takes the OK button, which the dialog focuses first.
     */
    public JButton addConfirmButton(ActionSource action) {
        return addOkButton(action);
    }

    /**
     * The cancel button that closes the given dialog, beside its main action
     * ({@link #installButtons(Window)}).
     */
    public JButton addAction(Window window) {
        return addWindowCancelButton(window);
    }

    /**
     * The cancel button that closes the window, beside the main action of a dialog.
     */
    public JButton installButtons(Window window) {
        return addWindowCancelButton(window);
    }

    /**
     * The close button of a window that has no other action.
     */
    public JButton attach(Window window) {
        return addWindowCloseButton(window);
    }

    public JButton addRightButton(MessageSource captions, String key, ActionSource action) {
        return addButtonAt(captions, key, action, rightAlign);
    }

    /**
     * The captions and key come from the command itself, and no accelerator is set.
     */
    public JButton addBoundButton(BoundCommand c) {
        return addKeyedButtonAt(c.messageSource(), c.key(), null, (ActionSource) c, rightAlign);
    }

    public JButton addButtonAt(MessageSource captions, String key,
            ActionSource action, ButtonAlignment align) {
        return addKeyedButtonAt(captions, key, null, action, align);
    }

    // The names the client dialogs give these buttons.

    public JButton setOkAction(ActionSource action) {
        return addOkButton(action);
    }

    public JButton setCancelAction(ActionSource action) {
        return addCancelButton(action);
    }

    public JButton setListener(ActionSource action) {
        return addCancelButton(action);
    }

    public JButton setCloseAction(ActionSource action) {
        return addCloseButton(action);
    }

    public JButton setCloseCommand(ActionSource action) {
        return addCloseButton(action);
    }

    public JButton setCloseButton(ActionSource action) {
        return addCloseButton(action);
    }

    public JButton setConfirmAction(ActionSource action) {
        return addConfirmButton(action);
    }

    public JButton setDefaultCommand(ActionSource action) {
        return addConfirmButton(action);
    }

    public JButton setDefaultAction(ActionSource action) {
        return addConfirmButton(action);
    }

    public JButton addApplyButton(ActionSource action) {
        return addConfirmButton(action);
    }

    public JButton setAction(ActionSource action) {
        return addAction(action);
    }

    public JButton addActionButton(MessageSource captions, String key, ActionSource action) {
        return addButton(captions, key, action);
    }

    public JButton addSecondaryButton(MessageSource captions, String key, ActionSource action) {
        return addButtonAt(captions, key, action, leftAlign);
    }

    public JButton addDefaultButton(MessageSource captions, String key, ActionSource action) {
        return addButton(captions, key, action);
    }

    /**
     * A window gets the cancel button that closes it; an action goes on the OK button.
     */
    public JButton install(Object windowOrAction) {
        return windowOrAction instanceof Window ? installButtons((Window) windowOrAction)
                : addAction((ActionSource) windowOrAction);
    }

    public JButton attachTo(Object windowOrAction) {
        return install(windowOrAction);
    }

    /** The action that goes on the OK button ({@link #install(Object)}). */
    public JButton setButtonBar(Object action) {
        return install(action);
    }

    public JButton registerWindow(Window window) {
        return installButtons(window);
    }

    /** The dialog that the bar's cancel button closes ({@link #installButtons(Window)}). */
    public JButton setDialog(Window dialog) {
        return installButtons(dialog);
    }

    /**
     * An action goes on the OK button; a window gets the cancel button that closes it.
     */
    public JButton register(Object actionOrWindow) {
        if (actionOrWindow instanceof WindowCloseable) {
            // A dialog's close action goes on its close button.
            return addCloseButton((ActionSource) actionOrWindow);
        }
        return actionOrWindow instanceof ActionSource ? addAction((ActionSource) actionOrWindow)
                : installButtons((Window) actionOrWindow);
    }

    /** A window gets the cancel button that closes it, though it is an action too (the new process dialog). */
    public JButton register(Window window) {
        return installButtons(window);
    }

    public JButton addListener(Object actionOrWindow) {
        return register(actionOrWindow);
    }

    public JButton addHandler(Object actionOrWindow) {
        return register(actionOrWindow);
    }

    public JButton addCommand(Object actionOrWindow) {
        return register(actionOrWindow);
    }

    public JButton addButton(MessageSource captions, String key, ActionSource action, ButtonPosition position) {
        return addButtonAt(captions, key, action, position.alignment());
    }

    public JButton addButton(MessageSource captions, String key, ActionSource action, ButtonPlacement placement) {
        return addButtonAt(captions, key, action, placement.alignment());
    }

    public JButton addButton(MessageSource captions, String key, ActionSource action, HorizontalLayoutSpec side) {
        return addButtonAt(captions, key, action, side.alignment());
    }

    public JButton addTaskButton(MessageSource captions, String key, ActionSource task, ButtonPosition position) {
        return addButtonAt(captions, key, task, position.alignment());
    }

    /** A close button (Escape) with the caller's caption. */
    public JButton addCloseButton(MessageSource captions, String key, ActionSource action) {
        JButton button = addKeyedButton(captions, key, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), action);
        this.closeButton = button;
        return button;
    }

    /** The close button runs the action, or closes the window. */
    public JButton setCloseHandler(Object actionOrWindow) {
        return actionOrWindow instanceof ActionSource ? addCloseButton((ActionSource) actionOrWindow)
                : attach((Window) actionOrWindow);
    }

    /**
     * Swing requires a ComponentInputMap for WHEN_IN_FOCUSED_WINDOW. Fresh maps mean the bindings
     * added here belong to this bar only.
     */
    private void initLayout() {
        setActionMap(new ActionMap());
        setInputMap(WHEN_IN_FOCUSED_WINDOW, new ComponentInputMap(this));
        eastPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        add(eastPanel, BorderLayout.EAST);
        westPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        add(westPanel, BorderLayout.WEST);
    }
}
