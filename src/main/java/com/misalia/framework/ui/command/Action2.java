package com.misalia.framework.ui.command;

import com.misalia.framework.ui.action.ActionSource;

/**
 * What a shortcut of the browser screens runs: an action source that says whether it can run and runs.
 * Every {@link Command} is one.
 */
public interface Action2 extends ActionSource {
}
