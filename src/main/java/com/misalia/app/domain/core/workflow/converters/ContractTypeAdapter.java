package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.SubmissionKeyBytes;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class ContractTypeAdapter extends BlobUserType { public ContractTypeAdapter() { super(SubmissionKeyBytes.class); } }
