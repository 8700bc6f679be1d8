package com.misalia.app.common.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import com.misalia.app.common.list.ValueAccessor;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The caption binder's menus that the Contributor's menu bar builds: see {@link CaptionBinder}
 * (and its buildMenu).
 */
public class MenuFactory extends CaptionBinder {

    protected MenuFactory() {
    }

    /** An empty menu with the caption of the key. */
    public static JMenu newMenu(MessageSource captions, String key) {
        return menu(captions, key);
    }

    /** A menu item with the caption of the key that runs the command of the host. */
    public static JMenuItem newMenuItem(MessageSource captions, String key, BindingNode host, ActionSource command) {
        return menuItem(captions, key, host, command);
    }

    /** A check box menu item with the caption of the key that shows and toggles the flag. */
    public static JMenuItem newMenuItem(MessageSource captions, String key, BindingNode host, SelectableValue flag) {
        return menuItem(captions, key, host, flag);
    }

    /** A check box menu item with the caption of the key, checked as the value says. */
    public static JMenuItem newCheckBoxItem(MessageSource captions, String key, BindingNode host, ValueAccessor value) {
        return checkBoxMenuItem(captions, key, host, value);
    }

    /** A check box menu item with the caption of the key that shows and toggles the flag. */
    public static JMenuItem newCheckBoxItem(MessageSource captions, String key, BindingNode host, SelectableValue flag) {
        return checkBoxMenuItem(captions, key, host, flag);
    }
}
