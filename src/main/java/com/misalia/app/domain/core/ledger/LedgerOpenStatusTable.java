/*
 * Persistent table of ledger open status entries for one application. applyChanges writes a ledger
 * snapshot into it: it checks the snapshot's version and application, locks the table row, records
 * the applied flag, and creates or updates one LedgerOpenStatus per enabled line. It then
 * validates them all, and only after that deletes the entries no longer backed by an enabled
 * existing line and saves the new ones. getStatusTable hands rules the application's ledger
 * session, which applies through here when it is a LedgerStatusSource.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.core.model.LedgerLine;
import com.misalia.app.api.core.model.LedgerSession;
import com.misalia.app.api.core.model.LedgerSnapshot;
import com.misalia.app.impl.core.model.LedgerLineImpl;
import com.misalia.app.impl.core.model.LedgerSnapshotImpl;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LedgerOpenStatusTable extends LedgerOpenStatusTable2
{
	private static final String findByApplicationQuery = "FROM x IN CLASS " + LedgerOpenStatusTable.class.getName() +
																	" WHERE x.applicationId = ?";

	static LedgerOpenStatusTable requireByApplication(ApplicationId id)
	{
		LedgerOpenStatusTable ret = findByApplication(id);

		if (ret == null)
		{
			throw new IllegalStateException("No ledger open status table for application. application id = [" + id + "].");
		}

		return ret;
	}

	/**
	 * May yield null when the application has no table, which requireByApplication turns into an
	 * IllegalStateException.
	 */
	static LedgerOpenStatusTable findByApplication(ApplicationId application)
	{
		return (LedgerOpenStatusTable)session().findUniqueWithParam(findByApplicationQuery, application, AuthorityFile.class);
	}

	void applyChanges(LedgerSnapshot snapshot, boolean allConfirmed)
	{
		LedgerSnapshotImpl impl = (LedgerSnapshotImpl)snapshot;

		if (getVersion() != impl.getVersion())
		{
			throw EntityErrors.staleEntity(getClass(), getApplicationIdValue());
		}

		if (!getApplicationIdValue().equals(impl.getApplicationId()))
		{
			throw new IllegalArgumentException("Wrong application id.");
		}

		// Switching an applied table off needs confirmation: without allConfirmed, a snapshot that
		// is not enabled fails with a message if the table is applied.
		if (!allConfirmed && isApplied() && !snapshot.isEnabled())
		{
			throw new MessageException(LedgerMessages.emptyMessageKey.getMessage(LedgerMessages.MESSAGE_089, new Object[0]));
		}

		//  Collect old entries for removal.

		List<Message> issues = new ArrayList<>();

		// Starts from every stored entry of the table and strikes out those still referenced, so
		// what remains belongs to disabled or vanished lines. Removal needs the loaded entity to
		// equal the one in the set.
		Set<LedgerOpenStatus> olds = new HashSet<>(LedgerOpenStatus.findByTable(getPersistentId()));

		for (LedgerLine line: snapshot.getLines())
		{
			//  Skip new and disabled lines

			if (line.isNew() || !line.isEnabled())
			{
				continue;
			}

			//  Keep the entry of an existing enabled line

			olds.remove(session().loadEntity(LedgerOpenStatus.class, ((LedgerLineImpl)line).getStatusId()));
		}

		// The row lock is taken before any entity is changed, so a concurrent applyChanges for the
		// same table waits here.
		lockForUpdate();

		//  Store enabled flag

		setApplied(snapshot.isEnabled());

		//  Create or update entries of enabled lines.

		List<LedgerOpenStatus> ledgerEntries = new ArrayList<>();

		List<LedgerOpenStatus> added = new ArrayList<>();

		for (LedgerLine line: snapshot.getLines())
		{
			//  Skip disabled lines.

			if (!line.isEnabled())
			{
				continue;
			}

			LedgerOpenStatus entry;

			if (line.isNew())
			{
				entry = new LedgerOpenStatus();

				entry.setLedgerOpenStatusTableId(getPersistentId());

				added.add(entry);
			}
			else
			{
				entry = session().loadEntity(LedgerOpenStatus.class, ((LedgerLineImpl)line).getStatusId());
			}

			entry.setScenarioId((EditionScope)LabeledValue.unwrapValue(line.getPage()));
			entry.setFirstOpenYearId((EditionRole)LabeledValue.unwrapValue(line.getColumnMask()));

			// List.indexOf gives -1 when the line's first open period is not among the snapshot's
			// periods.
			entry.setFirstOpenPeriodNo(impl.getLineTypes().indexOf(line.getLineType()));

			// The line's revision is stored as the count of open periods, which
			// OpenStatusPeriodRule requires to be above 0.
			entry.setOpenPeriods(line.getRevision());

			ledgerEntries.add(entry);
		}

		for (LedgerOpenStatus entry: ledgerEntries)
		{
			issues.addAll(entry.validationErrors());
		}

		// With allConfirmed, the messages that MessageUtils.removeNonErrors drops no longer block;
		// otherwise any message aborts the save.
		if (allConfirmed)
		{
			MessageUtils.removeNonErrors(issues);
		}

		if (issues.size() > 0)
		{
			throw new MessageException(issues);
		}

		for (LedgerOpenStatus entry: olds)
		{
			session().deleteEntity(entry);
		}

		// Deletions are flushed before the new entries are saved, so the removals reach the
		// database first.
		session().flushSession();

		for (LedgerOpenStatus entry: added)
		{
			session().saveEntity(entry);
		}

		VersionControl.publishCounter(getApplicationIdValue()).advance();

		session().flushSession();
	}

	/**
	 * Locks this table's row until the transaction ends, so a concurrent change waits for it.
	 */
	private void lockForUpdate()
	{
		try (java.sql.PreparedStatement s = session().getConnection().prepareStatement(
				"SELECT ID FROM wtm.LEDGER_OPEN_STATUS_TABLE WHERE ID = ? FOR UPDATE"))
		{
			s.setBytes(1, getPersistentId().toBytes());
			// The result is never read; running the query is what takes the lock, which is held
			// until the transaction ends.
			s.executeQuery().close();
		}
		catch (java.sql.SQLException e)
		{
			throw new IllegalStateException(e);
		}
	}

	void removeSelf()
	{
		//  Delete entries.

		LedgerOpenStatus.deleteByTable(getPersistentId());

		//  Delete self.

		session().deleteEntity(this);
	}

	/**
	 * Returns the application's ledger session from the EditionInterceptor service, not a
	 * LedgerOpenStatusTable.
	 */
	static LedgerSession getStatusTable(ApplicationId application)
	{
		return ServiceLocator.get(EditionInterceptor.class).findApplication(application).getLedgerSession();
	}
}
