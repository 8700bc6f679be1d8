/*
 * Identifies one generation content record by edition id, generation number and ledger instance
 * id. equals and hashCode use exactly these three values. The class also gives access to the blob
 * store that holds the content.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.blob.BlobStore;
import com.misalia.basis.util.lang.ObjectUtil;

/**
 * 世代テーブルコンテンツのキー
 * <br>
 */
public final class GenerationContentKey
		extends AbstractLedgerGenerationContent
{



	/**
	 * equals 実装。<br>
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof GenerationContentKey)) {
			return false;
		}
		final GenerationContentKey castObj = (GenerationContentKey) obj;

		// Ids are compared by value through ObjectUtil.equal, and the generation number is
		// compared as a primitive.
		if (!ObjectUtil.equal(this.getEditionIdValue(),
						castObj.getEditionIdValue())) {
			return false;
		}

		if (this.getGenerationNumber() != castObj
				.getGenerationNumber()) {
			return false;
		}

		if (!ObjectUtil.equal(this.getLedgerInstanceIdValue(),
						castObj.getLedgerInstanceIdValue())) {
			return false;
		}

		return true;
	}

	/**
	 * hashCode 実装。<br>
	 */
	@Override
	public int hashCode()
	{
		// The hash combines the three fields as ((29·e + g)·29) + l, starting from 0. For example,
		// e=1, g=2, l=3 gives 1, then 31, then 902.
		final int prime = 29;
		int result = 0;

		result = (prime * result + this.getEditionIdValue().hashCode());
		result = (prime * result + getGenerationNumber());
		result = (prime * result + this.getLedgerInstanceIdValue().hashCode());

		return result;
	}

	/**
	 * 世代テーブルコンテンツBlobテーブル取得。<br>
	 */
	public static BlobStore getBlobTable()
	{
		// The store named GENERATION_CONTENT_BLOB is looked up from the current session's
		// transaction listener on each call.
		BlobStore blobTable = session()
				.getTransactionListener().storeFor("GENERATION_CONTENT_BLOB");

		return blobTable;
	}




}
