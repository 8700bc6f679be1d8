package com.misalia.app.common.model;

import com.misalia.app.common.dimension.DimensionImporter;
import com.misalia.app.common.framework.BusyIndicator;
import com.misalia.base.util.delimited.RecordHandler;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.locale.LocaleFormatter;

/**
 * Reads the records of a member file (as {@link MemberTableWriter} writes them) into the
 * dimension of the data: a new label adds a member, a known one is updated. In a read-only
 * document the members are read as template members. The importer's messages go to the progress.
 */
public final class MemberRecordHandler extends DimensionImporter implements RecordHandler {

    private MemberRecordHandler(DimensionData data, LocaleFormatter formatter, boolean readOnly, MessageSink messages) {
        super(data.getDimension(), formatter.getLocales(), readOnly, messages);
    }

    public MemberRecordHandler(DimensionData data, LocaleFormatter formatter, boolean readOnly, BusyIndicator progress) {
        this(data, formatter, readOnly, (MessageSink) progress::show);
    }

    public MemberRecordHandler(DimensionData data, LocaleFormatter formatter, boolean readOnly,
            com.misalia.basis.config.Configuration progress) {
        this(data, formatter, readOnly, (MessageSink) progress::show);
    }
}
