/*
 * A named command carrying key strokes, a caption bundle and a caption, which delegates running to
 * a guard action. The guard comes either from the five-argument constructor or from createCommand
 * when a selection is set, and a later selection replaces it. With no guard, canExecute returns
 * false and execute does nothing. The base createCommand throws, so only subclasses that override
 * it can take a selection.
 */
package com.misalia.app.swing.browser;

import java.util.List;

import javax.swing.Action;
import javax.swing.KeyStroke;

public class ShortcutCommand implements com.misalia.framework.ui.action.ModelAction {
  private final String name;
  private final List<KeyStroke> keyStrokes;
  private final com.misalia.framework.ui.caption.CaptionBundle target;
  private final String caption;
  private Action action;
  private com.misalia.framework.ui.command.Action2 guard;
  private com.misalia.framework.ui.model.MenuHost selection;

  public ShortcutCommand(String name, List<KeyStroke> keyStrokes,
                         com.misalia.framework.ui.caption.CaptionBundle target, String caption,
                         com.misalia.framework.ui.command.Action2 guard) {
    // Chains to the four-argument constructor so that the final fields are set in one place, then
    // sets the guard.
    this(name, keyStrokes, target, caption);
    this.guard = guard;
  }

  public ShortcutCommand(String name, List<KeyStroke> keyStrokes,
                         com.misalia.framework.ui.caption.CaptionBundle target, String caption) {
    this.name = name;
    this.keyStrokes = keyStrokes;
    this.target = target;
    this.caption = caption;
  }

  @Override
  public void execute() {
    if (this.guard == null) {
      return;
    }
    // The guard runs only if it allows execution at the moment of the call; otherwise the call is
    // silently dropped.
    if (!this.guard.canExecute()) {
      return;
    }
    this.guard.execute();
  }

  @Override
  public boolean canExecute() {
    if (this.guard == null) {
      return false;
    }
    return this.guard.canExecute();
  }

  public Action getAction() {
    return this.action;
  }

  public List<KeyStroke> getKeyStrokes() {
    return this.keyStrokes;
  }

  public String getName() {
    return this.name;
  }

  @Override
  public com.misalia.framework.ui.caption.CaptionBundle getTarget() {
    return this.target;
  }

  public String getCaption() {
    return this.caption;
  }

  public void setAction(Action action) {
    this.action = action;
  }

  /** The command that runs the button action (the guard that a subclass makes for a selection). */
  protected com.misalia.framework.ui.action.ActionItem setAction(final com.misalia.app.common.ui.ButtonAction buttonAction) {
    // Nothing is stored here; the returned item forwards isExecutable and execute to the button
    // action's canExecute and execute.
    return new com.misalia.framework.ui.action.ActionItem() {
      @Override
      public boolean isExecutable() {
        return buttonAction.canExecute();
      }

      @Override
      public void execute() {
        buttonAction.execute();
      }
    };
  }

  @Override
  public void setSelection(com.misalia.framework.ui.model.MenuHost selection) {
    this.selection = selection;
    // This replaces any guard given to the constructor. On the base class createCommand throws
    // UnsupportedOperationException after the selection field has already been updated, so the
    // guard keeps its old value.
    this.guard = createCommand(this.selection);
  }

  /** Binds the command to the model that it runs on. */
  public void bindTo(com.misalia.framework.ui.model.MenuHost model) {
    setSelection(model);
  }

  @Override
  public com.misalia.framework.ui.model.MenuHost getSelection() {
    return this.selection;
  }

  // Subclasses that react to a selection override this.
  protected com.misalia.framework.ui.command.Command createCommand(
      com.misalia.framework.ui.model.MenuHost selection) {
    throw new UnsupportedOperationException();
  }

  public com.misalia.framework.ui.command.ContextCommand withGuard(
      com.misalia.framework.ui.command.Action2 guard) {
    // Returns a new command with the same name, key strokes, target and caption but the given
    // guard; this command's action and selection are not carried over.
    return new ShortcutCommand(this.name, this.keyStrokes, this.target, this.caption, guard);
  }
}
