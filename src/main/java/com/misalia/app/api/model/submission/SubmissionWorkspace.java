package com.misalia.app.api.model.submission;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.codec.Task;

/**
 * A workspace of submission trays as the submission services hand it out: its process, and the recalculation of one package's documents.
 */
public interface SubmissionWorkspace {

    SubmissionProcess getProcess();

    Task createRecalculationSteps(PackageId packageDefId, EditionKey ledgerKey, MessageSink reseter);
}
