package com.misalia.basis.util.csv;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.importer.TagImporter;

/**
 * A tagged CSV import (see {@link TagImporter}) that reads records under any of several commands.
 * A clear command ({@link #isClearKey}) stands alone on its line, with no record type, and is run
 * at once through {@link #onFinish}; so is the command of the last block at the end of the input.
 * The header description is shown when a header record starts a block, the footer description at
 * the end.
 */
public abstract class CsvCommandImporter<T> extends TagImporter<T> {

	private final List<String> commands;

	/** Where the importer and its column handlers report. */
	public final MessageSink messenger;

	/** The command of the record being read. */
	protected String command;

	protected CsvCommandImporter(String addOrUpdateCommand, String deleteCommand, List<Locale> locales,
			MessageSink messenger, Runnable onAborted) {
		this(new String[] { addOrUpdateCommand, deleteCommand }, locales, messenger, onAborted);
	}

	protected CsvCommandImporter(String[] commands, List<Locale> locales, MessageSink messenger, Runnable onAborted) {
		super(commands[0], commands.length > 1 ? commands[1] : commands[0], locales, messenger, onAborted);
		this.commands = Arrays.asList(commands);
		this.messenger = messenger;
	}

	/** Shown when a header record starts a block. */
	protected abstract Message getHeaderDescription();

	/** Shown at the end of the input. */
	protected abstract Message getFooterDescription();

	/** The names of the key columns that follow the command and the record type. */
	public abstract String[] getColumnNames();

	/** Whether the column tag takes a parameter (TAG:parameter). */
	protected abstract boolean isKnownKey(String key);

	/** The handler of a column; null skips the column. */
	protected abstract ColumnHandler createChildHandler(String key, String value);

	/** The object of a detail record from its key fields, typed; null skips the record. */
	protected abstract T importRow(String[] values);

	/** The object of a detail record from its key fields; null skips the record. */
	protected abstract Object convertRow(String[] values);

	/** Whether the command stands alone on its line and clears what the import replaces. */
	protected boolean isClearKey(String key) {
		return false;
	}

	/** Runs when a clear command is read and at the end of the input, with {@link #command} set. */
	protected void onFinish() {
	}

	public void warn(Message message) {
		reportError(message);
	}

	protected void ignoreColumn(String key) {
		reportUnknownTag(key);
	}

	@Override
	protected boolean isCommand(String name) {
		return this.commands.contains(name);
	}

	@Override
	protected boolean runCommand(String name) {
		if (!isClearKey(name)) {
			return false;
		}
		this.command = name;
		onFinish();
		return true;
	}

	@Override
	protected void end() {
		onFinish();
		this.messenger.show(getFooterDescription());
	}

	@Override
	protected Message getAddMessage() {
		return getHeaderDescription();
	}

	@Override
	protected Message getUpdateMessage() {
		return getHeaderDescription();
	}

	@Override
	public String[] getLabelHeader() {
		return getColumnNames();
	}

	@Override
	protected boolean isKnownColumn(String tag) {
		return isKnownKey(tag);
	}

	@Override
	protected ColumnHandler createHandler(String tag, String value) {
		this.command = this.updateTagName;
		return createChildHandler(tag, value);
	}

	@Override
	protected Object parseRow(String[] keys) {
		this.command = this.updateTagName;
		return convertRow(keys);
	}
}
