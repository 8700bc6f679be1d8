/*
 * Serves CoreFactoryService for one ApplicationContext. It loads and builds business-process data
 * and resolves edition keys to submissions, scoping queries to the context's application id.
 * ApplicationContext.findLedger calls createFromLedger first: a null result there makes it load
 * the ledger from the application instead. A key that parses but names no submission raises
 * CODE_077. Entity loads use the session from the SessionLifecycle passed in.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.submission.ManagementProcessId;
import com.misalia.app.api.core.process.ManagedProcess;
import com.misalia.app.api.core.workflow.Candidate;
import com.misalia.app.api.domain.service.CoreFactoryService;
import com.misalia.app.api.core.process.ProcessDetails;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;

public class CoreFactory implements CoreFactoryService
{
    // attributes
    private final SessionLifecycle services;
    private final ApplicationContext context;

    CoreFactory (
        SessionLifecycle services,
        ApplicationContext context)
    {
        this.services = services;
        this.context = context;
    }

  public ManagedProcess findLayout (
            ManagementProcessId routeId)
    {
        return (ManagedProcess) getRuntime().loadEntity (BusinessProcess.class,
                routeId);
    }

  public ProcessDetails createDocument (
            UserAccountId userId)
    {
        return BusinessProcess.buildProcessDetails (context.getApplication().getId(),
                userId);
    }

  /**
   * Builds the same details as createDocument, but with a null user account.
   */
  public ProcessDetails createDefaultDocument (
            ParticipantId participantId)
    {
        return BusinessProcess.buildProcessDetails (context.getApplication().getId(),
                (UserAccountId) null);
    }

  /**
   * Finds an existing submission of the context's application by its labels and sequence; a null
   * result is turned into CODE_077 by createFromLedger.
   */
  public Candidate createTable (
            Label ruleLabel,
            Label fiscalYearLabel,
            Label periodLabel,
            Label companyLabel,
            Label packageLabel,
            int submissionSeq)
    {
        return Submission.findSubmission(
            context.getApplication().getId(), ruleLabel, fiscalYearLabel, periodLabel,
                companyLabel, packageLabel, submissionSeq);
    }

    @Override
    public Candidate createFromLedger(
        EditionKey key)
    {
        // A malformed key is not an error here: null lets findLedger fall back to loading the
        // ledger directly.
        if (!EditionKey.isValid(key))
        {
            return null;
        }
        // Only parts 1 to 6 are read: rule, fiscal year, period, company, package and the numeric index.
        Label[] parts = key.getLabels();
        try
        {
            // A null result from createTable and a non-numeric index both end in the same CODE_077
            // MessageException carrying the key.
            Candidate result = createTable(
              parts[1], parts[2], parts[3], parts[4], parts[5],
                parseIndex(key, parts[6].toString()));
            if (result == null)
            {
                throw invalidInput(key);
            }
            return result;
        }
        catch (NumberFormatException e)
        {
            throw invalidInput(key);
        }
    }

    /**
     * Accepts only the canonical decimal form. parseInt reads "007" and "+7" as 7, but
     * Integer.toString(7) is "7", so both are rejected with CODE_077. "7" and "-3" pass.
     */
    private int parseIndex(EditionKey key,
        String txt)
    {
        int result = Integer.parseInt(txt);
        if (!txt.equals(Integer.toString(result)))
        {
            throw invalidInput(key);
        }
        return result;
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw invalidInput(key) and
     * each branch visibly ends there.
     */
    private MessageException invalidInput(EditionKey key)
    {
        return new MessageException(MessageCatalog.catalog.create(
            MessageCatalog.CODE_077, key));
    }

  public void applyDocument (
            LineItem document,
            CommandContext progress)
    {
        BusinessProcess.reportLineItem(document, progress);
    }

    private DbSession getRuntime()
    {
        return services.requireSession();
    }
}
