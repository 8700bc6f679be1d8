/*
 * Makes edit controls for cut, copy, paste and clear, both as toolbar buttons and as menu items,
 * all labelled through a caption bundle loaded for Captions. Each control carries an action
 * command naming its operation and a fresh EditActionListener that handles it. Cut, copy and paste
 * use the NAME value of the standard TransferHandler action, while clear uses the literal "clear".
 * The toolbars are assembled from the same button factory methods.
 */
package com.misalia.app.swing.common;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.basis.util.action.EditActionListener;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;

public final class EditActionFactory {

  private final CaptionBundle captions;

  /**
   * Icons load once per class from the classpath and are derived at 16 by 16, so every button
   * shares the same icon instances.
   */
  private static final Icon clearIcon = new FlatSVGIcon(EditActionFactory.class
      .getClassLoader().getResource("icons/clear.svg")).derive(16, 16);

  private static final Icon copyIcon = new FlatSVGIcon(EditActionFactory.class
      .getClassLoader().getResource("icons/copy.svg")).derive(16, 16);

  private static final Icon cutIcon = new FlatSVGIcon(EditActionFactory.class
      .getClassLoader().getResource("icons/cut.svg")).derive(16, 16);

  private static final Icon pasteIcon = new FlatSVGIcon(EditActionFactory.class
      .getClassLoader().getResource("icons/paste.svg")).derive(16, 16);


  public EditActionFactory(LocaleContext locale) {
    this.captions = CaptionBundles.forClass(Captions.class);
  }


  /**
   * This bar holds copy, paste and clear but no cut. Each call builds new buttons, since a Swing
   * component can sit in only one container, so two toolbars never share a button.
   */
  public JToolBar createEditToolBar() {

    JToolBar bar = new JToolBar(SwingConstants.HORIZONTAL);
    bar.add(createCopyButton());
    bar.add(createPasteButton());
    bar.add(createClearButton());
    return bar;
  }

  /**
   * This bar holds cut, copy and paste but no clear.
   */
  public JToolBar createCutCopyPasteToolBar() {

    JToolBar bar = new JToolBar(SwingConstants.HORIZONTAL);
    bar.add(createCutButton());
    bar.add(createCopyButton());
    bar.add(createPasteButton());
    return bar;
  }

  public JButton createCutButton() {

    JButton button = new JButton();
    // A non-focusable button leaves keyboard focus on whichever component had it when the button
    // is clicked.
    button.setFocusable(false);
    button.setIcon(cutIcon);
    CaptionBinder.bind(captions, (JComponent) button, "button.cut");
    // The command string is the name of the TransferHandler cut action, which lets the listener
    // tell this button apart from copy and paste.
    button.setActionCommand((String) TransferHandler.getCutAction()
        .getValue(Action.NAME));
    button.addActionListener(new EditActionListener());
    return button;
  }

  public JButton createCopyButton() {

    JButton button = new JButton();
    button.setFocusable(false);
    button.setIcon(copyIcon);
    CaptionBinder.bind(captions, (JComponent) button, "button.copy");
    button.setActionCommand((String) TransferHandler.getCopyAction()
        .getValue(Action.NAME));
    button.addActionListener(new EditActionListener());
    return button;
  }

  public JButton createPasteButton() {

    JButton button = new JButton();
    button.setFocusable(false);
    button.setIcon(pasteIcon);
    CaptionBinder.bind(captions, (JComponent) button, "button.paste");
    button.setActionCommand((String) TransferHandler.getPasteAction()
        .getValue(Action.NAME));
    button.addActionListener(new EditActionListener());
    return button;
  }

  public JButton createClearButton() {

    JButton button = new JButton();
    button.setFocusable(false);
    button.setIcon(clearIcon);
    CaptionBinder.bind(captions, (JComponent) button, "button.clear");
    // Clear has no TransferHandler action, so it uses a literal command that the button and the
    // menu item share.
    button.setActionCommand("clear");
    button.addActionListener(new EditActionListener());
    return button;
  }

  public JMenuItem createCutMenuItem() {

    JMenuItem item = new JMenuItem();
    // Menu items use menu.* caption keys while buttons use button.* keys, so labels can differ for
    // the same operation.
    CaptionBinder.bind(captions, item, "menu.cut");
    // Ctrl+X is bound to cut; copy and paste below use Ctrl+C and Ctrl+V.
    item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
        InputEvent.CTRL_MASK));
    item.setActionCommand((String) TransferHandler.getCutAction()
        .getValue(Action.NAME));
    item.addActionListener(new EditActionListener());
    return item;
  }

  public JMenuItem createCopyMenuItem() {

    JMenuItem item = new JMenuItem();
    CaptionBinder.bind(captions, item, "menu.copy");
    item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
        InputEvent.CTRL_MASK));
    item.setActionCommand((String) TransferHandler.getCopyAction()
        .getValue(Action.NAME));
    item.addActionListener(new EditActionListener());
    return item;
  }

  public JMenuItem createPasteMenuItem() {

    JMenuItem item = new JMenuItem();
    CaptionBinder.bind(captions, item, "menu.paste");
    item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
        InputEvent.CTRL_MASK));
    item.setActionCommand((String) TransferHandler.getPasteAction()
        .getValue(Action.NAME));
    item.addActionListener(new EditActionListener());
    return item;
  }

  public JMenuItem createClearMenuItem() {

    JMenuItem item = new JMenuItem();
    CaptionBinder.bind(captions, item, "menu.clear");
    // Delete with no modifier triggers clear.
    item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    item.setActionCommand("clear");
    item.addActionListener(new EditActionListener());
    return item;
  }

}
