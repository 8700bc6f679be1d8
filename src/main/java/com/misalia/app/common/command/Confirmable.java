package com.misalia.app.common.command;

/**
 * A command that may need the user's confirmation: run(false) asks first (it throws when a
 * confirmation is needed), run(true) runs as confirmed.
 */
public interface Confirmable {

	void run(boolean confirmed);
}
