package com.misalia.framework.actions.menu;

import java.util.List;

import javax.swing.Action;
import javax.swing.KeyStroke;

import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.BoundCommand;
import com.misalia.framework.ui.command.NamedCommand;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * A command of the menus as the clients' windows declare it: its id, its caption key in its
 * captions, its key strokes, and what it runs. It is a bound command and a command, so the
 * menus and button bars bind it as they bind those.
 */
public interface MenuAction extends NamedCommand {

	String getId();

	String getMenuKey();

	CaptionBundle getCaptions();

	List<KeyStroke> getKeyStrokes();

	void run();

	@Override
	default String actionId() {
		return getId();
	}

	@Override
	default String key() {
		return getMenuKey();
	}

	@Override
	default MessageSource messageSource() {
		return getCaptions();
	}

	@Override
	default List<KeyStroke> keyStrokes() {
		return getKeyStrokes();
	}

	/** The menu action needs no call back from the button that presses it. */
	@Override
	default void bindAction(final Action action) {
	}

	@Override
	default void execute() {
		run();
	}
}
