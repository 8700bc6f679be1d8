package com.misalia.app.domain.core.workflow.converters;

import com.misalia.app.domain.core.submission.TableBlob;
import com.misalia.basis.type.BlobUserType;

/**
 * フィールドアダプタ
 */
public final class ProcessQueryTypeAdapter extends BlobUserType { public ProcessQueryTypeAdapter() { super(TableBlob.class); } }
