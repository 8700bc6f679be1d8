/*
 * Builds Swing buttons, menu items and toolbars for cut, copy, paste and clear, each labelled
 * through CaptionBinder from the caption bundle fetched in the constructor. Every control carries
 * an action command and gets a fresh FocusedComponentActionRouter listener that receives the
 * click. The command is the TransferHandler action name for cut, copy and paste, and the literal
 * "clear" for clear. Each factory call returns new components, so every window gets its own
 * instances.
 */
package com.misalia.app.swing.common;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.event.ActionEvent;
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

/**
 * Copy,Cut,Pasteの各アクションを提供するクラス。
 * 各ウインドウはこのクラスから必要なアクションを引き出すことで、コピー・カット・ペーストを提供する。
 */
public final class ClipboardActions {


    /**
     * The icons load from the classpath once, at class initialization, and derive scales each SVG
     * to 16 by 16 pixels; all buttons share these instances.
     */
    private static final Icon clearIcon = new FlatSVGIcon(ClipboardActions.class.getClassLoader().getResource("icons/clear.svg")).derive(16, 16);
    private static final Icon copyIcon = new FlatSVGIcon(ClipboardActions.class.getClassLoader().getResource("icons/copy.svg")).derive(16, 16);
    private static final Icon cutIcon = new FlatSVGIcon(ClipboardActions.class.getClassLoader().getResource("icons/cut.svg")).derive(16, 16);
    private static final Icon pasteIcon = new FlatSVGIcon(ClipboardActions.class.getClassLoader().getResource("icons/paste.svg")).derive(16,16);

    public ClipboardActions(AppContext context) {
        // Captions are looked up once, here, and reused for every control this instance builds.
        this.captions = context.getCaptions(Captions.class);
    }

    private final CaptionBundle captions;

    /**
     * 編集ツールバーを作成する。
     *
     * @return 編集ツールバー。
     */
    public JToolBar createEditToolBar() {
        // The edit toolbar holds copy, paste and clear, with no cut button;
        // createCutCopyPasteToolBar gives cut, copy and paste instead.
        JToolBar bar = new JToolBar(SwingConstants.HORIZONTAL);
        bar.add(createCopyButton());
        bar.add(createPasteButton());
        bar.add(createClearButton());
        return bar;
    }

    /**
     * クリップボード操作ツールバーを提供する。
     *
     * @return クリップボード操作ツールバー。
     */
    public JToolBar createCutCopyPasteToolBar() {
        JToolBar bar = new JToolBar(SwingConstants.HORIZONTAL);

        bar.add(createCutButton());
        bar.add(createCopyButton());
        bar.add(createPasteButton());

        return bar;
    }

    /**
     * カットボタンを提供する。
     *
     * @return カットボタン。
     */
    public JButton createCutButton() {
        JButton button = new JButton();
        // Not focusable, so clicking the button leaves keyboard focus on the component being
        // edited instead of moving it to the button.
        button.setFocusable(false);
        button.setIcon(cutIcon);
        CaptionBinder.bindComponent(captions, (JComponent) button, "button.cut");

        // Taking the command from TransferHandler's own cut action keeps it equal to that action's
        // name rather than to a separately typed string.
        button.setActionCommand((String) TransferHandler.getCutAction().getValue(Action.NAME));
        // Each control gets its own new listener instance; none is shared between buttons.
        button.addActionListener(new FocusedComponentActionRouter());
        return button;
    }

    /**
     * コピーボタンを提供する。
     *
     * @return コピーボタン。
     */
    public JButton createCopyButton() {
        JButton button = new JButton();
        button.setFocusable(false);
        button.setIcon(copyIcon);
        CaptionBinder.bindComponent(captions, (JComponent) button, "button.copy");

        button.setActionCommand((String) TransferHandler.getCopyAction().getValue(Action.NAME));
        button.addActionListener(new FocusedComponentActionRouter());
        return button;
    }

    /**
     * 貼付ボタンを提供する。
     *
     * @return 貼付ボタン。
     */
    public JButton createPasteButton() {
        JButton button = new JButton();
        button.setFocusable(false);
        button.setIcon(pasteIcon);
        CaptionBinder.bindComponent(captions, (JComponent) button, "button.paste");

        button.setActionCommand((String) TransferHandler.getPasteAction().getValue(Action.NAME));
        button.addActionListener(new FocusedComponentActionRouter());
        return button;
    }

    /**
     * クリアボタンを提供する。
     *
     * @return クリアボタン。
     */
    public JButton createClearButton() {
        JButton button = new JButton();
        button.setFocusable(false);
        button.setIcon(clearIcon);
        CaptionBinder.bindComponent(captions, (JComponent) button, "button.clear");

        // TransferHandler offers no clear action, so clear uses the literal command "clear", the
        // same literal as createClearMenuItem.
        button.setActionCommand("clear");
        button.addActionListener(new FocusedComponentActionRouter());
        return button;
    }

    /**
     * カット用メニューを提供する。
     *
     * @return カット用メニュー。
     */
    public JMenuItem createCutMenuItem() {
        JMenuItem menu = new JMenuItem();
        CaptionBinder.bindMenuItem(captions, menu, "menu.cut");
        // Ctrl+X accelerator; the copy and paste items use Ctrl+C and Ctrl+V the same way, while
        // clear uses Delete with no modifier.
        menu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));

        menu.setActionCommand((String) TransferHandler.getCutAction().getValue(Action.NAME));
        menu.addActionListener(new FocusedComponentActionRouter());
        return menu;
    }

    /**
     * コピー用メニューを提供する。
     *
     * @return コピー用メニュー。
     */
    public JMenuItem createCopyMenuItem() {
        JMenuItem menu = new JMenuItem();
        CaptionBinder.bindMenuItem(captions, menu, "menu.copy");
        menu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));

        menu.setActionCommand((String) TransferHandler.getCopyAction().getValue(Action.NAME));
        menu.addActionListener(new FocusedComponentActionRouter());
        return menu;
    }

    /**
     * 貼付用メニューを提供する。
     *
     * @return 貼付用メニュー。
     */
    public JMenuItem createPasteMenuItem() {
        JMenuItem menu = new JMenuItem();
        CaptionBinder.bindMenuItem(captions, menu, "menu.paste");
        menu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));

        menu.setActionCommand((String) TransferHandler.getPasteAction().getValue(Action.NAME));
        menu.addActionListener(new FocusedComponentActionRouter());
        return menu;
    }

    /**
     * クリアメニューを提供する。
     *
     * @return クリアメニュー。
     */
    public JMenuItem createClearMenuItem() {
        JMenuItem menu = new JMenuItem();
        CaptionBinder.bindMenuItem(captions, menu, "menu.clear");
        // Modifier 0 means the plain Delete key, with no Ctrl, Shift or Alt held.
        menu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));

        menu.setActionCommand("clear");
        menu.addActionListener(new FocusedComponentActionRouter());
        return menu;
    }



}
