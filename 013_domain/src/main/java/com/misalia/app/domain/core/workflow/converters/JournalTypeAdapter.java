package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.ProcessIdentifier;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class JournalTypeAdapter extends EntityType { public JournalTypeAdapter() { super(ProcessIdentifier.class); } }
