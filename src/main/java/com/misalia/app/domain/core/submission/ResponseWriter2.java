/*
 * Base for a response writer that turns row and column key sets into ResponsibilityKeys, checks
 * them against the ledger registry of a handler, and frames its output with BEGIN-RESPONSE and
 * END-RESPONSE lines. The needed order is to fill the key arrays and lists, call build(), and then
 * call execute() or forEachCombined(), since rowDims and colDims stay null until build() runs.
 * Subclasses hook in through initialize, writeContent, writeTrailer, onFinish and getLockMap,
 * which do nothing or return null here. writeEntry and NEWLINE are shared with RunLengthWriter.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.DocumentContext2;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.RequestCall;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.collections.Processor;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.util.logging.Logger;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.Lock;

abstract class ResponseWriter2
{
    private static final Class  ownerClass  = ResponseWriter2.class;
    private static final Logger errorLog    = new Logger(ownerClass);

    public String           label;
    public Label            subject;
    public Label            sourceKey;
    public Label            targetKey;
    public UserAccountId    context;
    public Locale           locale;
    public EditionKey       localLedger;
    DocumentContext2        document;
    protected ChangeEvent handler;
    boolean                 enabled;

    BigDecimal              factor          = BigDecimal.ONE;
    int                     index           = 0;
    RoundingMode            roundingMode    = RoundingMode.HALF_UP;
    boolean                 hasDetail       = false;
    boolean                 hasPrefix       = false;
    boolean                 hasSuffix       = false;
    boolean                 done            = false;

    static final String NEWLINE = "\r\n";

    private static final Label[] EMPTY_DIMENSIONS = new Label[0];
    /**
     * rowKeys and colKeys form combined, while rowValues and colValues are the keys paired with
     * each array in rowList and colList; all four start as one shared zero-length array.
     */
    Label[] rowKeys        = EMPTY_DIMENSIONS;
    Label[] colKeys        = EMPTY_DIMENSIONS;
    Label[] rowValues      = EMPTY_DIMENSIONS;
    Label[] colValues      = EMPTY_DIMENSIONS;
    List<Label[]> rowList  = new ArrayList<>();
    List<Label[]> colList  = new ArrayList<>();
    ResponsibilityKeys combined;
    ResponsibilityKeys[] rowDims;
    ResponsibilityKeys[] colDims;


    protected void reset() {
        handler = null;
        rowDims = null;
        colDims = null;
    }


    /**
     * Consumes rowList and colList by setting them to null afterwards, so build runs once per
     * writer and must come before forEachCombined and execute.
     */
    public final void build() {
        combined = ResponsibilityKeys.of(rowKeys, colKeys);
        rowDims  = buildDimensions(rowList,   rowValues);
        colDims  = buildDimensions(colList,   colValues);
        rowList  = null;
        colList  = null;
    }


    /**
     * Columns are the outer loop. Each call's keys are combined, then joined with the column
     * dimension, then with the row dimension. With 2 column and 3 row entries the processor gets 6
     * calls; if either list was empty it gets none.
     */
    void forEachCombined(
        Processor<ResponsibilityKeys> processor)
    {
        for(ResponsibilityKeys colDim : colDims) {
            ResponsibilityKeys colCombined = combined.combine(colDim);
            for(ResponsibilityKeys rowDim : rowDims) {
                ResponsibilityKeys keys = colCombined.combine(rowDim);
                processor.process(keys);
            }
        }
    }


    boolean isEnabled() {
        return true;
    }


    /**
     * Checks combined first, then each row dimension, then each column dimension; the first
     * failing dimension stops the run with a MessageException, so the dimensions after it are not
     * checked.
     */
    final void execute() {
        handler = findHandler(sourceKey);
        initialize(handler);

        LedgerRegistry ledger = handler.getMetadataSpec();
        throwIfError(ledger, combined);
        for(ResponsibilityKeys dim : rowDims) {
            throwIfError(ledger, dim);
        }
        for(ResponsibilityKeys dim : colDims) {
            throwIfError(ledger, dim);
        }
    }


    protected void initialize(ChangeEvent handler) {
    }


    public KeyValuePair<RequestCall, Map<String, Lock>> getLockMap() {
        return null;
    }


    public void onFinish() {
    }


    public void writeContent(Writer writer) {
    }


    public void writeTrailer(Writer writer)
        throws IOException
    {
    }


    /**
     * Catching Throwable and rethrowing through sneakyThrow lets an IOException from the writer
     * pass up unchanged without a throws clause.
     */
    final void writeBeginResponse(Writer writer) {
        try {
            writer.append("BEGIN-RESPONSE");
            writer.append(NEWLINE);
        }
        catch(Throwable ex) {
            throw sneakyThrow(ex);
        }
    }


    final void writeEndResponse(Writer writer) {
        try {
            writer.append("END-RESPONSE");
            writer.append(NEWLINE);
        }
        catch(Throwable ex) {
            throw sneakyThrow(ex);
        }
    }


    /**
     * Writes 'W' or '-' for styleChanged, then format.marker(), then the code from
     * format.codeFor(hasDetail), then the value. Only code 'C' sends the value through
     * format.encode, and a null value leaves just that prefix. An IOException here is wrapped in a
     * RuntimeException rather than rethrown as is.
     */
    static void writeEntry(Appendable sb, boolean styleChanged, ValueFormat format, boolean hasDetail, String value) {
        try {
            sb.append(styleChanged ? 'W' : '-');
            char code = format.codeFor(hasDetail);
            sb.append(format.marker());
            sb.append(code);
            if(value != null) {
                if(code == 'C') {
                    value = format.encode(value);
                }
                sb.append(value);
            }
        }
        catch(IOException ex) {
            throw new RuntimeException(ex);
        }
    }


    /**
     * Only the first message from ledger.validate counts, and null from firstOrNull means the
     * dimension passed. The failing dimension is logged before the throw.
     */
    private static void throwIfError(
        LedgerRegistry ledger, ResponsibilityKeys dim)
    {
        Message error = CollectionUtils.firstOrNull(
            ledger.validate(dim.toTuple(), true));
        if(error != null) {
            errorLog.record(dim);
            throw new MessageException(error);
        }
    }


    /**
     * The result keeps the order and length of the list. An empty label array maps to
     * ResponsibilityKeys.EMPTY instead of being paired with the keys.
     */
    private static ResponsibilityKeys[] buildDimensions(
        List<Label[]> value, Label[] keys)
    {
        ResponsibilityKeys[] result = new ResponsibilityKeys[value.size()];
        int i = 0;
        for(Label[] v : value) {
            ResponsibilityKeys d = (
                (v.length == 0) ?
                    ResponsibilityKeys.EMPTY :
                    ResponsibilityKeys.of(keys, v));
            result[i++] = d;
        }
        return result;
    }


    ChangeEvent findHandler(
        Label key)
    {
        return ApplicationLoader.lookupHandler(key);
    }


    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // throwable propagates; the RuntimeException return type only lets callers write throw
        // sneakyThrow(ex).
        throw (T) thrown;
    }


}
