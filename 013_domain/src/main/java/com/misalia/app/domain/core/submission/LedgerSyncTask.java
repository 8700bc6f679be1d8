package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.model.ledger.LedgerLockRequest;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.ledger.process.BalanceSheet;
import com.misalia.app.api.ledger.process.LineKey;
import com.misalia.app.api.ledger.process.ManagementLine;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.TaskWrapper;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Spawning task that groups the fiscal year's zero-balance line keys by balance criteria. It then
 * pushes one AccountTask per criteria onto the front of the shared task queue.
 */
class LedgerSyncTask extends ServerTask {

    // Members
    private final Deque<Task> tasks;
    private final Set<ParticipantId> zeroBalanceAccounts = new HashSet<ParticipantId>();
    private final Set<ParticipantId> activeAccounts = new HashSet<ParticipantId>();
    private final Map<Criteria, List<LineKey>> accountEntries = new HashMap<Criteria, List<LineKey>>();
    final BusinessProcess fiscalYear;

    /**
     * Create a new {@code LedgerSyncTask} instance.
     */
    LedgerSyncTask(final BusinessProcess fiscalYear, final Deque tasks) {

        // Initialize
        super(TaskKind.SPAWNING);
        this.fiscalYear = fiscalYear;
        this.tasks = tasks;
    }

    @Override
    public void execute(final CommandContext progress) {
        collectAccountStates();
        enqueueAccountTasks();
    }

    private void collectAccountStates() {

        // Look at each management line and group it by the criteria of its balances. Lines with a
        // zero balance are collected per criteria and mark the owner as a zero balance account;
        // lines with a non-zero balance mark the owner as active.
        for (final ManagementLine line: fiscalYear.getLines()) {

            // Grab the balance associated with the line
            final BalanceSheet balances = line.getState().getBalances();

            // Pair the entry with each nominated account
            for (final Criteria criteria: (Set<Criteria>) (Set) balances.getCriteria()) {

                // Grab the entries for the account, if already present
                List<LineKey> entries = accountEntries.get(criteria);
                // Every criteria seen gets a list, even one with no zero balance. Such a criteria
                // still yields an AccountTask, but with an empty entry list.
                if (entries == null) {
                    entries = new ArrayList<LineKey>();
                    accountEntries.put(criteria, entries);
                }

                // Only zero balances are recorded as entries
                if (balances.getBalance(criteria) == 0) {
                    entries.add(line.getKey());
                    // One owner can be in both sets when its balances are zero on some lines and
                    // non-zero on others.
                    zeroBalanceAccounts.add(criteria.getOwner());
                } else {
                    activeAccounts.add(criteria.getOwner());
                }
            }
        }
    }

    /**
     * For the default account the owner is null. By the equals contract no criteria owner matches
     * null, so every criteria then counts as an explicit tax account.
     */
    private void enqueueAccountTasks() {

        // Enqueue the account-level tasks
        final ParticipantId owner = fiscalYear.getAccount().isDefault() ?
            null :
            fiscalYear.getAccount().getOwner();

        final EditionKey editionKey = fiscalYear.getEditionKey();
        for (Map.Entry<Criteria, List<LineKey>> entry: accountEntries.entrySet()) {

            // Identify the account associated with this grouping of entries
            final Criteria criteria = entry.getKey();
            final List<LineKey> entries = entry.getValue();

            // AccountTask gets the negation: true only when the criteria owner is the fiscal year
            // account's owner.
            final boolean explicitTaxAccount = !criteria.getOwner().equals(owner);
            final AccountTask task = new AccountTask(
                fiscalYear,
                criteria.getOwner(),
                !explicitTaxAccount,
                activeAccounts.contains(criteria.getOwner()),
                zeroBalanceAccounts.contains(criteria.getOwner()),
                entries
            );

            // Push the task to the front of the task queue
            final EditionKey taskKey = SubmissionTray2.deriveKey(editionKey, criteria.label(), explicitTaxAccount);
            // Each task is pushed to the front, so these tasks run ahead of queued work and in
            // reverse of HashMap iteration order. That order is unspecified, so no order among
            // account tasks can be relied on.
            tasks.addFirst(new TaskWrapper(task, LedgerLockRequest.create(fiscalYear.getApplicationId(), taskKey)));
        }
    }
}
