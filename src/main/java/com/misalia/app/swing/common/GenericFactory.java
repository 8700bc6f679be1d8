/*
 * Creates a command of type T for a frame and a translator, passing any extra arguments through.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.command.Command;

import javax.swing.JFrame;

public interface GenericFactory<T extends Command> {

  T create(JFrame frame, Translator translator, Object... args);

}
