/*
 * The key of one GENERATION_CONTENT row (edition id bytes, generation number, ledger instance id),
 * held between OrphanContentCleaner's select and delete steps.
 */
package com.misalia.app.domain.core.submission;

class GenerationContentRow {

	final byte[] editionId;
	final long generationNo;
	final byte[] ledgerInstanceId;

	GenerationContentRow(byte[] editionId, long generationNo, byte[] ledgerInstanceId) {
		super();
		this.editionId = editionId;
		this.generationNo = generationNo;
		this.ledgerInstanceId = ledgerInstanceId;
	}
}
