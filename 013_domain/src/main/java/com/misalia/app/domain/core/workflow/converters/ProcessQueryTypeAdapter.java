package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.TableBlob;
import com.misalia.basis.mapping.EntityType;

/**
 * フィールドアダプタ
 */
public final class ProcessQueryTypeAdapter extends EntityType { public ProcessQueryTypeAdapter() { super(TableBlob.class); } }
