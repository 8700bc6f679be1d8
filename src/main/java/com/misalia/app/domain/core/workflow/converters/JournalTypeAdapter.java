package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.ProcessIdentifier;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class JournalTypeAdapter extends BlobUserType { public JournalTypeAdapter() { super(ProcessIdentifier.class); } }
