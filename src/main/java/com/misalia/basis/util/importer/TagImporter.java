package com.misalia.basis.util.importer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageRegistry;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.csv.ColumnHandler;
import com.misalia.basis.util.csv.CsvHandler;
import com.misalia.basis.util.locale.LocaleFormatter;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * Reads a tagged CSV import. Every record starts with a command (the add or the update tag) and a
 * record type: a HDR record names the columns, the DTL records after it hold the data. After the
 * two tags come the key columns ({@link #getLabelHeader}) and then the columns; a column whose tag
 * takes a parameter ({@link #isKnownColumn}) is written TAG:parameter, e.g. NAME:ja.
 *
 * <pre>
 * ADD_OR_UPDATE_MEMBER,HDR,LABEL,NAME:ja,PARENT
 * ADD_OR_UPDATE_MEMBER,DTL,"A","売上","TOTAL"
 * </pre>
 *
 * Feed it to a CSV reader (CsvReaderPrinter): begin runs at the first header, end after the last
 * record.
 */
public abstract class TagImporter<T> implements CsvHandler {

	/**
	 * Codes: 001 an unknown command, 002 an unknown record type, 003 a detail record before any
	 * header, 004 a TRUE/FALSE column with other text, 005 an unknown column tag, 006 a record that
	 * failed.
	 */
	static final MessageRegistry MESSAGES = Catalogs.forClass(TagImporter.class, null);

	private static final String HEADER = "HDR";

	private static final String DETAIL = "DTL";

	private final String addTagName;

	/** The update command that this importer accepts besides the add command. */
	private final String updateTag;

	/** The command of the record being read. */
	protected String updateTagName;

	protected final List<Locale> locales;

	protected final MessageSink messageSink;

	/** Runs when a record fails with an exception; the rest of the input is skipped then. */
	private final Runnable callback;

	private final List<String> fields = new ArrayList<>();

	private List<ColumnHandler> handlers;

	private boolean begun;

	private boolean aborted;

	/** The number of records read before the one being read, counting from 0 at the start of the input. */
	protected int lineNumber = -1;

	protected TagImporter(String addTagName, String updateTag, List<Locale> locales, MessageSink messageSink,
			Runnable callback) {
		this.addTagName = addTagName;
		this.updateTag = updateTag;
		this.locales = locales;
		this.messageSink = messageSink;
		this.callback = callback;
	}

	/** Runs before the first record is applied; does nothing unless the importer needs it. */
	protected void begin() {
	}

	/** Runs after the last record; does nothing unless the importer needs it. */
	protected void end() {
	}

	/** The heading shown when an add block starts. */
	protected abstract Message getAddMessage();

	/** The heading shown when an update block starts. */
	protected abstract Message getUpdateMessage();

	/** The names of the key columns that follow the two tags. */
	public abstract String[] getLabelHeader();

	/** Whether the column tag takes a parameter (TAG:parameter). */
	protected abstract boolean isKnownColumn(String tag);

	/** The handler of a column; null skips the column (after reporting why). */
	protected abstract ColumnHandler createHandler(String tag, String value);

	/** The object of a detail record from its key fields; null skips the record. */
	protected abstract Object parseRow(String[] keys);

	/** Whether a record with this command is read; by default the add and the update command. */
	protected boolean isCommand(String command) {
		return command.equals(this.addTagName) || command.equals(this.updateTag);
	}

	/**
	 * A record that holds only a command, with no record type; an importer that knows the command
	 * runs it and answers true, else the record is reported.
	 */
	protected boolean runCommand(String command) {
		return false;
	}

	/** Runs after the columns of a detail record have been applied to its object. */
	protected void saveRecord(T target) {
	}

	/**
	 * The handler of a NAME:locale column: the name of the record's object (a Named) in that locale,
	 * which must be one of the importer's locales; another locale is reported and gets no handler.
	 */
	protected ColumnHandler createNameHandler(String tag, String value) {
		final Locale locale = new LocaleFormatter(this.locales).parseLocale(value);
		if (locale == null) {
			reportError(LocaleFormatter.messageFor(tag, value));
			return null;
		}
		return new LocalizedHandler(locale) {
		};
	}

	protected final void reportError(Message message) {
		this.messageSink.show(message);
	}

	protected final void reportUnknownTag(String tag) {
		reportError(MESSAGES.getMessage("005", new Object[] { tag }));
	}

	/** Start of the input. */
	@Override
	public void startRecord() {
		this.fields.clear();
		this.handlers = null;
		this.aborted = false;
		this.lineNumber = -1;
	}

	@Override
	public void addField(String field) {
		this.fields.add(field);
	}

	@Override
	public void endRecord() {
		final List<String> record = new ArrayList<>(this.fields);
		this.fields.clear();
		this.lineNumber++;
		if (this.aborted || isBlank(record)) {
			return;
		}
		final String command = record.get(0).trim();
		if (!isCommand(command)) {
			reportError(MESSAGES.getMessage("001", new Object[] { command }));
			return;
		}
		final String type = record.size() > 1 ? record.get(1).trim() : "";
		this.updateTagName = command;
		if (type.isEmpty() && runCommand(command)) {
			return;
		}
		if (HEADER.equals(type)) {
			readHeader(command, record);
		} else if (DETAIL.equals(type)) {
			if (this.handlers == null) {
				reportError(MESSAGES.getMessage("003", new Object[] { command }));
				return;
			}
			try {
				readDetail(record);
			} catch (RuntimeException e) {
				reportError(MESSAGES.getMessage("006", new Object[] { record, e.getMessage() }));
				if (this.callback != null) {
					this.aborted = true;
					this.callback.run();
				}
			}
		} else {
			reportError(MESSAGES.getMessage("002", new Object[] { type }));
		}
	}

	/** End of the input. */
	@Override
	public void endField() {
		if (this.begun) {
			this.begun = false;
			end();
		}
	}

	private void readHeader(String command, List<String> record) {
		if (!this.begun) {
			this.begun = true;
			begin();
		}
		this.messageSink.show(command.equals(this.addTagName) ? getAddMessage() : getUpdateMessage());
		this.handlers = new ArrayList<>();
		for (int i = 2 + getLabelHeader().length; i < record.size(); i++) {
			final String column = record.get(i).trim();
			final int colon = column.indexOf(':');
			if (colon > 0 && isKnownColumn(column.substring(0, colon))) {
				this.handlers.add(createHandler(column.substring(0, colon), column.substring(colon + 1)));
			} else {
				this.handlers.add(createHandler(column, null));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void readDetail(List<String> record) {
		final int keyCount = getLabelHeader().length;
		final String[] keys = new String[keyCount];
		for (int i = 0; i < keyCount; i++) {
			keys[i] = 2 + i < record.size() ? record.get(2 + i).trim() : "";
		}
		final T target = (T) parseRow(keys);
		if (target == null) {
			return;
		}
		final int first = 2 + keyCount;
		for (int i = 0; i < this.handlers.size(); i++) {
			final ColumnHandler handler = this.handlers.get(i);
			if (handler == null) {
				continue;
			}
			final String value = first + i < record.size() ? record.get(first + i) : "";
			handler.handleField(target, value.isEmpty() ? null : value);
		}
		for (ColumnHandler handler : this.handlers) {
			if (handler != null) {
				handler.endRecord(target);
			}
		}
		saveRecord(target);
	}

	private static boolean isBlank(List<String> record) {
		for (String field : record) {
			if (!field.trim().isEmpty()) {
				return false;
			}
		}
		return true;
	}
}
