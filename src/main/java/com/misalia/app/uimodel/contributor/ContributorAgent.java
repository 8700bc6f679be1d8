/*
 * Drives one scripted editor session on its own thread. After a random start delay it logs in and
 * narrows the list to the process matching processKey. It then opens the workspace and selects a
 * row, a setting, an entry, a package item and the first submission, each found by a key pattern.
 * If entryKey is set, it loops iterationCount times: it times a read of the entry's form, writes
 * random samples on every batchSize-th iteration, rewinds and sleeps. Timings go to the RecordSink
 * and step messages to the Appendable; the panel is closed however run ends.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.form.FormChecksum;
import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.grid.GadgetAxis;
import com.misalia.app.common.grid.GadgetTable;
import com.misalia.app.domain.entity.access.LoginMode;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.uimodel.editor.ApplicationListState;
import com.misalia.app.uimodel.editor.ItemSelectionModel;
import com.misalia.app.uimodel.editor.TableModelSource;
import com.misalia.client.remote.Connection;
import com.misalia.client.remote.DefaultRequestExecutor;
import com.misalia.client.remote.EndpointConnection;
import com.misalia.basis.auth.AccessException;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.auth.Credentials;
import com.misalia.basis.codec.NumberCodec;
import com.misalia.basis.view.context.DefaultViewContext;
import com.misalia.basis.kit.data.KeyPattern;
import com.misalia.basis.util.lang.Timestamp;
import com.misalia.basis.messages.MessageContext;
import com.misalia.basis.util.view.ViewContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;

/** Runs a single editor session that performs read and write operations on its own thread.
 */
public final class ContributorAgent implements Runnable {

	/**
	 * ConsoleRecordSink has no fields, so every agent can share this one instance.
	 */
	public static final RecordSink consoleRecordSink = new ConsoleRecordSink();

	/**
	 * Hands each timing record to the queue as a Measurement, blocking while the queue has
	 * no room.
	 */
	public static final RecordSink queueRecordSink(BlockingQueue queue) {
		// Each call makes a new sink; agents given the same queue put all their measurements on
		// it.
		return new QueueRecordSink(queue);
	}

	public static final Appendable queueAppendable(BlockingQueue queue) {
		// Each log line the agent writes is put on the queue as one String, and the put blocks
		// while the queue is full.
		return new QueueAppendable(queue);
	}

	/**
	 * Each agent has its own formatter because SimpleDateFormat keeps mutable state while it
	 * formats.
	 */
	private final DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private final RecordSink recordSink;
	private final Appendable output;
	/**
	 * Seeded from the constructor and used for the start delay and the sample values. The same
	 * seed over the same form layout gives the same delays and cell texts.
	 */
	private final Random random;

	private final String agentName;
	private final String endpoint;
	private final AccountStore requestTemplate;
	private final Credentials requestHeader;
	/**
	 * The key patterns locate, in order: the process, the row (source, target, option), the
	 * setting, the entry and package item (both by itemKey), and the form type (entryKey).
	 */
	private final KeyPattern processKey;
	private final KeyPattern sourceKey;
	private final KeyPattern targetKey;
	private final KeyPattern optionKey;
	private final KeyPattern settingKey;
	private final KeyPattern itemKey;
	private final KeyPattern entryKey;
	/**
	 * Upper bound on timed reads; the loop ends sooner if a read finds no form.
	 */
	private final int iterationCount;
	/**
	 * Bounds the random start delay and is also the fixed pause after each loop iteration; 0 means
	 * neither wait happens.
	 */
	private final int delaySeconds;
	/**
	 * A write happens after every batchSize-th read; 0 turns writes off.
	 */
	private final int batchSize;
	/**
	 * The share of writable cells filled per write, as a percentage from 0 to 100.
	 */
	private final int sampleRate;
	private final boolean withResultCheck;

	private final MessageContext messageContext;
	private final ViewContext translator = new DefaultViewContext();

	private final Connection connection;
	private final ContributorPanel session;
	/**
	 * Null until openWorkspace runs and processState null until openState runs. Later steps read
	 * them, so run's step order must be kept.
	 */
	private ContributorWorkspace workspace;
	private ContribUiModel processState;

	/**
	 * Volatile because stop is called from another thread. It is only checked between steps, so a
	 * step already under way still finishes.
	 */
	private volatile boolean stopRequested;
	/**
	 * Checksum of the form as last read, which checksumStatus compares against; it stays null
	 * while result checks are off.
	 */
	private FormChecksum lastChecksum;

	public ContributorAgent(
			long seed,
			MessageContext messageContext,
			RecordSink recordSink,
			Appendable output,
			String agentName,
			String endpoint,
			AccountStore requestTemplate,
			Credentials requestHeader,
			KeyPattern processKey,
			KeyPattern sourceKey,
			KeyPattern targetKey,
			KeyPattern optionKey,
			KeyPattern settingKey,
			KeyPattern itemKey,
			KeyPattern entryKey,
			int iterationCount,
			int delaySeconds,
			int batchSize,
			int sampleRate,
			boolean withResultCheck) {

		this.random = new Random(seed);
		this.messageContext = messageContext;
		this.output = output;
		this.recordSink = recordSink;
		this.agentName = agentName;
		this.endpoint = endpoint;
		this.requestTemplate = requestTemplate;
		this.requestHeader = requestHeader;
		this.processKey = processKey;
		this.sourceKey = sourceKey;
		this.targetKey = targetKey;
		this.optionKey = optionKey;
		this.settingKey = settingKey;
		this.itemKey = itemKey;
		this.entryKey = entryKey;
		this.iterationCount = iterationCount;
		this.delaySeconds = delaySeconds;
		this.batchSize = batchSize;
		this.sampleRate = sampleRate;
		this.withResultCheck = withResultCheck;

		// Only the objects are built here; the login happens later in connect, through the panel's
		// table model source.
		this.connection = new EndpointConnection(endpoint);
		DefaultRequestExecutor bus = new DefaultRequestExecutor(connection, messageContext);
		this.session = new ContributorPanel(
				bus,
				messageContext,
				new AcceptAllCommentFilter(this),
				null,
				null,
				null);
	}

	public String getAgentName() {
		return agentName;
	}

	public void stop() {
		stopRequested = true;
	}

	public void run() {
		try {
			// The remainder lies between -(ms-1) and ms-1, and abs brings it into 0..ms-1. For
			// example, delaySeconds 5 gives a delay of 0 to 4999 ms.
			int delay = delaySeconds == 0 ? 0 : Math.abs(random.nextInt() % (delaySeconds * 1000));
			try {
				// An interrupt only cuts the wait short, and run carries on with connect.
				Thread.sleep(delay);
			} catch (InterruptedException ignore) { }

			// Each select step returns false after logging what it could not find. The finally
			// block still closes the panel.
			if (!connect()) {
				return ;
			}

			if (stopRequested) {
				return ;
			}

			if (!selectProcess()) {
				return ;
			}

			if (stopRequested) {
				return ;
			}

			openWorkspace();

			if (stopRequested) {
				return ;
			}

			if (!selectRow()) {
				return ;
			}

			if (stopRequested) {
				return ;
			}

			if (!selectSetting()) {
				return ;
			}

			if (stopRequested) {
				return ;
			}

			workspace.apply();

			if (stopRequested) {
				return ;
			}

			if (!selectEntry()) {
				return ;
			}

			if (stopRequested) {
				return ;
			}

			openState();

			if (stopRequested) {
				return ;
			}

			if (!selectItem()) {
				return ;
			}

			if (stopRequested) {
				return ;
			}

			commit();

			if (stopRequested) {
				return ;
			}

			// Without an entry pattern the session stops after the submission is selected, and no
			// timing is recorded.
			if (entryKey == null) {
				return ;
			}

			runLoop();

		} catch (RuntimeException e) {
			// The failure is logged and rethrown; the finally block closes the panel before the
			// exception leaves run.
			log(MessageCodes.FAILED, e);
			e.printStackTrace();
			throw e;

		} finally {
			// Runs even when connect failed, so close must cope with a session that never logged
			// in.
			close();
		}
	}

	private void runLoop() {
		for (int i = 0; i < iterationCount; i++) {
			// A read that finds no matching form ends the loop rather than skipping one iteration.
			if (!performRead()) {
				break;
			}
			if (stopRequested) {
				break;
			}

			// With batchSize 3, the checks at i = 2, 5, 8 pass, so the 3rd, 6th and 9th reads are
			// each followed by filling and a save.
			if (batchSize != 0 && ((i + 1) % batchSize == 0)) {
				fillSamples();
				if (stopRequested) {
					break;
				}

				performWrite();
				if (stopRequested) {
					break;
				}
			}

			resetCursor();
			if (stopRequested) {
				break;
			}

			try {
				// A full delaySeconds pause, not a random one, between iterations.
				Thread.sleep(delaySeconds * 1000);
			} catch (InterruptedException ignore) { }
		}
	}

	private boolean connect() {
		TableModelSource tableSource = session.getTableModelSource();
		try {
			// Logs in with the account template and credentials. Only AccessException is caught;
			// any other runtime exception reaches run's handler.
			tableSource.insertItem(requestTemplate, requestHeader, 0, LoginMode.NORMAL, true);
		} catch (AccessException e) {
			e.printStackTrace();
			log(MessageCodes.CONNECT_FAILED, new Object[] { requestTemplate, e.getDetail() });
			return false;
		}
		log(MessageCodes.CONNECTED, requestTemplate);
		return true;
	}

	private void close() {
		session.close();
		log(MessageCodes.CLOSED, requestTemplate);
	}

	private boolean selectProcess() {
		ApplicationListState applicationList = session.getApplicationListState();
		// The application list is searched for the entry matching processKey.
		ApplicationEntry application = (ApplicationEntry) KeyPattern.find((Collection) applicationList.getApplications(), processKey);
		if (application == null) {
			log(MessageCodes.PROCESS_NOT_FOUND, processKey);
			return false;
		}
		List selectedApplications = new ArrayList();
		selectedApplications.add(application);
		// The list source is replaced by a list holding only the match, so applying the selection
		// picks that application.
		applicationList.getListSource().setItems(selectedApplications);
		applicationList.applySelectedApplication();
		log(MessageCodes.PROCESS_SELECTED, application);
		return true;
	}

	private void openWorkspace() {
		workspace = session.openEditor();
	}

	private boolean selectRow() {
		ProcessListModel processModel = workspace.createProcessList();
		// Matches the name, id and start columns against the three patterns and returns the first
		// hit, or -1.
		int index = processModel.indexOf(sourceKey, targetKey, optionKey);
		if (index < 0) {
			log(MessageCodes.ROW_NOT_FOUND, new Object[] { sourceKey, targetKey, optionKey });
			return false;
		}

		processModel.getView().select(index);
		// The panel is told which process the model now holds as selected.
		session.setSelectedProcess(processModel.getSelectedProcess());
		log(MessageCodes.ROW_SELECTED, new Object[] { sourceKey, targetKey, optionKey });

		return true;
	}

	private boolean selectSetting() {
		ItemSelectionModel gadgetSelection = workspace.itemSelection();
		int index = gadgetSelection.indexOf(settingKey);
		if (index < 0) {
			log(MessageCodes.SETTING_NOT_FOUND, new Object[] { settingKey, requestTemplate });
			return false;
		}
		// The index selects the entry in the setting list model nested inside the gadget
		// selection.
		gadgetSelection.getListModel().getListModel().setSelectedIndex(index);
		log(MessageCodes.SETTING_SELECTED, gadgetSelection.getSelectedEntry());
		return true;
	}

	private boolean selectEntry() {
		int index = workspace.indexOf(itemKey);
		if (index < 0) {
			log(MessageCodes.ENTRY_NOT_FOUND, itemKey);
			return false;
		}
		// Selecting the summary row opens the entry whose package selectItem then searches for.
		workspace.summarySource().select(index);
		log(MessageCodes.ENTRY_SELECTED, itemKey);
		return true;
	}

	private void openState() {
		processState = session.createDetailsView();
	}

	private boolean selectItem() {
		int index = processState.indexOfPackage(itemKey);
		if (index < 0) {
			log(MessageCodes.ITEM_NOT_FOUND, itemKey);
			return false;
		}
		processState.selectPackageIndex(index);
		log(MessageCodes.ITEM_SELECTED, itemKey);
		return true;
	}

	public void commit() {
		// Selects the submission at index 0 of the package's submission list.
		processState.selectSubmission(0);
		log(MessageCodes.COMMITTED, new Object[0]);
	}

	public boolean performRead() {
		// Returns false, and logs it, when no form type matches entryKey.
		int index = processState.indexOfSelectedFormType(entryKey);
		if (index < 0) {
			log(MessageCodes.NO_ROW_AVAILABLE, entryKey);
			return false;
		}

		// Reset so that the processing and waiting times reported cover only this form selection.
		session.getStatistics().reset();

		// Response time is the wall-clock span of selectFormIndex alone. For example, 1000 ms
		// before and 1250 ms after record 250.
		Timestamp before = Timestamp.now();

		processState.selectFormIndex(index);

		Timestamp after = Timestamp.now();

		// Taken after the second timestamp, so reading the checksum is not counted in the response
		// time.
		String status = checksumStatus();
		recordSink.record(
				agentName,
				before,
				after,
				"READ",
				after.toMillis() - before.toMillis(),
				session.getStatistics().getProcessingTime(),
				session.getStatistics().getWaitingTime(),
				status);
		log(MessageCodes.READ_DONE, entryKey);
		return true;
	}

	/**
	 * Gives "-" when checks are off or there is no earlier checksum. Otherwise it stores the
	 * current checksum and compares the earlier one with it: "OK" if equal, "NG" if not. The first
	 * read therefore always gives "-".
	 */
	private String checksumStatus() {
		if (!withResultCheck) {
			return "-";
		}

		FormChecksum lastValue = lastChecksum;
		refreshChecksum();
		if (lastValue == null) {
			return "-";
		}

		return lastValue.getValue().equals(lastChecksum.getValue()) ? "OK" : "NG";
	}

	private void refreshChecksum() {
		if (!withResultCheck) {
			return ;
		}
		lastChecksum = processState.getFormGadgets().getTable().getForm().getChecksum();
	}

	/** Rewinds the cursor to the first form.
	 */
	private boolean resetCursor() {
		processState.selectFormIndex(0);
		log(MessageCodes.REWIND_DONE, entryKey);
		return true;
	}

	public void fillSamples() {
		// nextLong % max keeps ii strictly between -max and max and keeps its sign.
		final long maxRandomNumber = 9223372036854775L;
		GadgetTable gadgets = processState.getFormGadgets().getTable();
		List<GadgetAxis> rows = gadgets.getRows();
		List<GadgetAxis> columns = gadgets.getColumns();

		int count = 0;
		for (GadgetAxis row : rows) {
			for (GadgetAxis column : columns) {
				DisplayableValue value = gadgets.getCell(row, column);
				// Read-only cells are skipped before a number is drawn, so the random sequence
				// depends on how many cells are writable.
				if (!value.getState().isWritable()) {
					continue;
				}
				long ii = random.nextLong() % maxRandomNumber;
				// The cell is filled when |ii % 100| < sampleRate. With sampleRate 30, ii % 100 =
				// -17 is filled and 45 is skipped; 0 fills nothing and 100 fills every writable
				// cell.
				if (Math.abs(ii % 100) >= sampleRate) {
					continue;
				}
				// The same random number, encoded with NumberCodec, becomes the cell's text.
				value.setText(NumberCodec.encode(ii, 4).toString());
				count++;
			}
		}
		log(MessageCodes.SAMPLED, new Object[] { entryKey, Integer.valueOf(sampleRate), Integer.valueOf(count) });
	}

	public void performWrite() {

		// The checksum is stored before the save, so the status compares the form just before the
		// save with the form just after it.
		refreshChecksum();

		session.getStatistics().reset();

		Timestamp before = Timestamp.now();

		// Only the save action's execution is timed.
		processState.getFormGadgets().createSaveAction().execute();

		Timestamp after = Timestamp.now();

		String status = checksumStatus();
		recordSink.record(
				agentName,
				before,
				after,
				"WRITE",
				after.toMillis() - before.toMillis(),
				session.getStatistics().getProcessingTime(),
				session.getStatistics().getWaitingTime(),
				status);
		log(MessageCodes.WRITE_DONE, entryKey);
	}

	private void log(String code, Object obj) {
		log(code, new Object[] { obj });
	}

	private void log(String code, Object[] data) {
		try {
			Date timestamp = new Date(System.currentTimeMillis());
			// The message is looked up by code and formatted in the message context's locale.
			String format = MessageCodes.logger.get(code, data).format(messageContext.getLocale());
			output.append(timestampFormat.format(timestamp) + " [" + agentName + "] : " + format + "\n");
		} catch (IOException e) {
			e.printStackTrace();
			// An append failure becomes unchecked, and run's handler then treats it as a failed
			// run.
			throw new RuntimeException(e);
		}
	}
}
