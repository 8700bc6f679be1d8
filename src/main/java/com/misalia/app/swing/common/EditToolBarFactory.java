/*
 * Builds cut, copy, paste and clear buttons, menu items and tool bars, each labelled from the
 * caption bundle and wired to an EditActionListener through its action command. Every call creates
 * new components, so each tool bar or menu gets its own instances. The get and create wrappers
 * near the end only forward to the builders above.
 */
package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.action.EditActionListener;
import com.misalia.app.common.label.LabelBinder;

/**
 Factory of widgets used to edit some content.
 */
public final class EditToolBarFactory
{
	private final CaptionBundle captions;

	public EditToolBarFactory(BundleLoader environment)
	{
		// Captions come from the environment's bundle for the Captions class, and every label
		// below is a key in it.
		captions = environment.loadBundle(Captions.class);
	}

	public JToolBar createCopyPasteClearToolBar()
	{
		JToolBar panel = new JToolBar(JToolBar.HORIZONTAL);
		// Copy is in both tool bars; each tool bar asks for a fresh button, since a Swing
		// component can have only one parent.
		panel.add(createCopyButton());
		panel.add(createPasteButton());
		panel.add(createClearButton());
		return panel;
	}

	public JToolBar createCutCopyPasteToolBar()
	{
		JToolBar panel = new JToolBar(JToolBar.HORIZONTAL);
		panel.add(createCutButton());
		panel.add(createCopyButton());
		panel.add(createPasteButton());
		return panel;
	}

	public JButton createCutButton()
	{
		JButton button = new JButton();
		// Not focusable, so a click leaves keyboard focus on the component being edited.
		button.setFocusable(false);
		button.setIcon(Icons.CUT_ICON);
		LabelBinder.bind(captions, (JComponent)button, "button.cut");
		// The command is the Name value of the standard TransferHandler cut action, which is the
		// string the listener receives with the event.
		button.setActionCommand((String)TransferHandler.getCutAction().getValue(Action.NAME));
		button.addActionListener(new EditActionListener());
		return button;
	}

	public JButton createCopyButton()
	{
		JButton button = new JButton();
		button.setFocusable(false);
		button.setIcon(Icons.COPY_ICON);
		LabelBinder.bind(captions, (JComponent)button, "button.copy");
		button.setActionCommand((String)TransferHandler.getCopyAction().getValue(Action.NAME));
		button.addActionListener(new EditActionListener());
		return button;
	}

	public JButton createPasteButton()
	{
		JButton button = new JButton();
		button.setFocusable(false);
		button.setIcon(Icons.PASTE_ICON);
		LabelBinder.bind(captions, (JComponent)button, "button.paste");
		button.setActionCommand((String)TransferHandler.getPasteAction().getValue(Action.NAME));
		button.addActionListener(new EditActionListener());
		return button;
	}

	public JButton createClearButton()
	{
		JButton button = new JButton();
		button.setFocusable(false);
		button.setIcon(Icons.CLEAR_ICON);
		LabelBinder.bind(captions, (JComponent)button, "button.clear");
		// Clear has no TransferHandler action, so it uses the literal command "clear"; the
		// matching menu item uses the same string.
		button.setActionCommand("clear");
		button.addActionListener(new EditActionListener());
		return button;
	}

	public JMenuItem createCutMenuItem()
	{
		JMenuItem menuItem = new JMenuItem();
		LabelBinder.bind(captions, menuItem, "menu.cut");
		// Ctrl+X; copy and paste below use Ctrl+C and Ctrl+V.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
		menuItem.setActionCommand((String)TransferHandler.getCutAction().getValue(Action.NAME));
		menuItem.addActionListener(new EditActionListener());
		return menuItem;
	}

	public JMenuItem createCopyMenuItem()
	{
		JMenuItem menuItem = new JMenuItem();
		LabelBinder.bind(captions, menuItem, "menu.copy");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
		menuItem.setActionCommand((String)TransferHandler.getCopyAction().getValue(Action.NAME));
		menuItem.addActionListener(new EditActionListener());
		return menuItem;
	}

	public JMenuItem createPasteMenuItem()
	{
		JMenuItem menuItem = new JMenuItem();
		LabelBinder.bind(captions, menuItem, "menu.paste");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
		menuItem.setActionCommand((String)TransferHandler.getPasteAction().getValue(Action.NAME));
		menuItem.addActionListener(new EditActionListener());
		return menuItem;
	}

	public JMenuItem createClearMenuItem()
	{
		JMenuItem menuItem = new JMenuItem();
		LabelBinder.bind(captions, menuItem, "menu.clear");
		// Delete with no modifier key.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		menuItem.setActionCommand("clear");
		menuItem.addActionListener(new EditActionListener());
		return menuItem;
	}

	/** The tool bar of cut, copy and paste, the frame's header. */
	public JToolBar createToolBar()
	{
		// The same tool bar as createCutCopyPasteToolBar, reached under another name.
		return createCutCopyPasteToolBar();
	}

	/** The tool bar of copy, paste and clear. */
	public JToolBar createCompactToolBar()
	{
		return createCopyPasteClearToolBar();
	}

	/** The Manager's main tool bar: {@link #createToolBar()}. */
	public JToolBar getMainToolBar()
	{
		// Each call builds a new tool bar through createToolBar.
		return createToolBar();
	}

	/** The Manager's sub tool bar, above its pages: {@link #createCompactToolBar()}. */
	public JToolBar getSubToolBar()
	{
		return createCompactToolBar();
	}

	/** The Manager's edit menu items, in the order cut, copy, paste, clear. */
	public JMenuItem getStartItem()
	{
		return createCutMenuItem();
	}

	/**
	 * getStopItem returns a new copy menu item.
	 */
	public JMenuItem getStopItem()
	{
		return createCopyMenuItem();
	}

	public JMenuItem getRestartItem()
	{
		return createPasteMenuItem();
	}

	public JMenuItem getResetItem()
	{
		return createClearMenuItem();
	}
}
