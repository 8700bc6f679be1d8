package com.misalia.basis.progress;

import com.misalia.basis.message.Message;

import java.util.Locale;

/**
 * Shown how far a long job has come, as a line of text.
 */
public interface ProgressListener {

	/** Shows nothing. */
	ProgressListener NONE = text -> {
	};

	void show(String text);

	/** Shows the message's text in the default locale. */
	default void show(Message message) {
		show(message.getText(Locale.getDefault()));
	}
}
