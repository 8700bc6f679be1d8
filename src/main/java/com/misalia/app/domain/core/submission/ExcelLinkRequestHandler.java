/*
 * Answers the line-based protocol of the add-in: dispatch reads the REQUEST line and passes the
 * rest of the iterator to one handler per request type. Metadata requests are wrapped in tasks
 * that are given this handler, and the package-visible write methods answer with a BEGIN-RESPONSE
 * line, then lines of labels and of text written as hex, mostly encoded in UTF-16LE, then
 * END-RESPONSE, each line ending in CRLF. Cell, text, pivot and calculation requests go through
 * createResponse, which parses all remaining lines into a processor and returns load, write and
 * unlock tasks, with a lock when the processor supplies one. BEGIN-SHARED-ROWSET-UNITS stores a
 * CrossTableBuilder in the RequestState for later retrieval requests, and END-SHARED-ROWSET-UNITS
 * takes it out again. Lookups of applications, ledgers, dimensions and participants throw a
 * MessageException built from the catalog when nothing matches.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.dimension.expression.PegMemberType;
import com.misalia.app.common.dimension.expression.MemberTreeNode;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.structure.DimensionSet;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.engine.core.session.ConnectionSettings;
import com.misalia.app.engine.core.session.ConnectionTarget;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.Severity;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.item.RequestBuffer;
import com.misalia.basis.security.Principal;
import com.misalia.basis.server.RequestCall;
import com.misalia.basis.server.ServerHandler;
import com.misalia.basis.server.ServerResponse;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.util.lang.RequestState;
import com.misalia.basis.util.logging.Logger;

import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Handles requests from the Excel link add-in. A request is a sequence of
 * lines, each a keyword optionally followed by '=' and a value.
 */
@Singleton
public final class ExcelLinkRequestHandler implements ServerHandler {

    private static final Class ownClass = ExcelLinkRequestHandler.class;
    private static final Logger log = new Logger(ownClass);
    /**
     * Every response line, including the closing END-RESPONSE, ends with this carriage return and
     * line feed pair.
     */
    private static final String NEWLINE = "\r\n";
    /**
     * Splits a rowset unit line at each comma; String.split-style semantics drop trailing empty
     * fields, so "R1,C1," yields two fields.
     */
    static final Pattern COMMA = Pattern.compile(",");
    private static final Charset UTF16LE = Charset.forName("UTF-16LE");
    private static final String VERSION = "6.2.2.0";

    static final Label[] NO_SOURCES = { };

    /**
     * Returns the current version of the Excel link add-in.
     */
    @Override
    public String getVersion() {
        return VERSION;
    }

    /**
     * Whether connections of type PASTE_MEMBERS are restricted.
     */
    private final boolean pasteMembersRestricted;

    /**
     * Whether connections of type PIVOT_QUERY are restricted.
     */
    private final boolean pivotQueryRestricted;

    /**
     * Maximum number of rows that may be expanded when all rows are requested.
     */
    private final int maxRows;

    //--------------------------------------------------------------------------
    // CONSTRUCTION
    //--------------------------------------------------------------------------

    /**
     * Creates the handler which responds to requests from the add-in
     * for Excel.
     */
    @Inject
    public ExcelLinkRequestHandler(@Named("app_domain.excel_link_member_pasting_restricted")
                      final boolean pasteMembersRestricted,
                                 @Named("app_domain.excel_link_pivot_query_restricted")
                          final boolean pivotQueryRestricted,
                          @Named("app_domain.excel_link_max_rows")
                          final int maxRows) {
        // The three settings are injected by name and stay fixed for the life of this singleton;
        // maxRows is checked only when a rowset request sets SHOW-ALL-ROWS to true.
        this.pasteMembersRestricted = pasteMembersRestricted;
        this.pivotQueryRestricted = pivotQueryRestricted;
        this.maxRows = maxRows;
    }

    //--------------------------------------------------------------------------
    // INTERFACE ServerHandler
    //--------------------------------------------------------------------------

    @Override
    public ServerResponse dispatch(final Iterator<String> request,
                                   final Writer responseWriter,
                                   final Object connection,
                                   final Principal principal,
                                   final Locale locale,
                                   final RequestState state) {
        // Dispatch to the specific kind of request.
        final RequestBuffer buffer = new RequestBuffer();
        // The first non-empty line must have the key REQUEST, and its value is compared
        // case-sensitively to select one branch below, which then reads the rest of the iterator
        // itself. For example "REQUEST=CONNECT" reaches createConnect, while "REQUEST=connect"
        // falls through to the last branch and throws.
        final String requestType = expectToken(request, "REQUEST");
        if ("CONNECT".equals(requestType)) {
            return createConnect(request, connection);
        } else if ("RETRIEVE-CUSTOM-LOCALES".equals(requestType)) {
            return createCustomLocales(responseWriter);
        } else if ("RETRIEVE-LICENSE-MESSAGES".equals(requestType)) {
            return createLicenseMessages(request, responseWriter, locale);
        } else if ("RETRIEVE-APPLICATIONS".equals(requestType)) {
            return createApplications(request, responseWriter, locale);
        } else if ("RETRIEVE-PARTICIPANTS-FOR-USER".equals(requestType)) {
            return createParticipantsForUser(request, principal, responseWriter, locale);
        } else if ("RETRIEVE-EDITION-KEYS".equals(requestType)) {
            return createEditionKeys(request, responseWriter, locale);
        } else if ("RETRIEVE-LEDGERS".equals(requestType)) {
            return createLedgers(request, responseWriter, locale);
        } else if ("RETRIEVE-DIMENSIONS".equals(requestType)) {
            return createDimensions(request, responseWriter, locale);
        } else if ("RETRIEVE-DIMENSIONS-USED-BY-LEDGER".equals(requestType)) {
            return createDimensionsUsedByLedger(request, responseWriter, locale);
        } else if ("RETRIEVE-DIMENSION-MEMBERS".equals(requestType)) {
            return createDimensionMembers(request, responseWriter, locale);
        } else if ("RETRIEVE-FILTERED-DIMENSION-MEMBERS".equals(requestType)) {
            return createFilteredDimensionMembers(request, responseWriter, locale);
        } else if ("RETRIEVE-DIMENSION-MEMBER-TREES".equals(requestType)) {
            return createDimensionMemberTrees(request, responseWriter, locale);
        } else if ("RETRIEVE-MEMBER-LIST-DEFS".equals(requestType)) {
            return createMemberListDefs(request, responseWriter, locale);
        } else if ("REFRESH-DIMENSION-FILTERS".equals(requestType)) {
            return createDimensionFilterRefresh(request, responseWriter, locale);
        } else if ("REFLECT-CELL-VALUES".equals(requestType)) {
            // The request kinds handled through createResponse differ only in the parser passed
            // in, and each parser is given the RequestBuffer created for this call.
            return createResponse(new ValuesParser(buffer), request,
                                  responseWriter, principal, locale);
        } else if ("RETRIEVE-CELL-VALUES".equals(requestType)) {
            // This branch and the next one cast whatever the state holds to a CrossTableBuilder,
            // so a BEGIN-SHARED-ROWSET-UNITS request must come first on the same state. The state
            // is not cleared here, so several retrievals can use one builder.
            return createResponse(new RowDimensionFactory(
                    buffer, (CrossTableBuilder) state.get()), request,
                                  responseWriter, principal, locale);
        } else if ("RETRIEVE-TEXT-VALUES".equals(requestType)) {
            return createResponse(new TextValuesFactory(
                    buffer, (CrossTableBuilder) state.get()), request,
                                  responseWriter, principal, locale);
        } else if ("VALIDATE-TEXT-EXPRESSIONS".equals(requestType)) {
            return createResponse(new TextExpressionValidator(buffer), request,
                                  responseWriter, principal, locale);
        } else if ("RETRIEVE-PIVOT-DATA".equals(requestType)) {
            return createResponse(new FilterParser(buffer), request,
                                  responseWriter, principal, locale);
        } else if ("BEGIN-SHARED-ROWSET-UNITS".equals(requestType)) {
            // A fresh builder replaces whatever the state held before, and the unit lines of this
            // request are collected into it.
            final CrossTableBuilder crossTableBuilder = new CrossTableBuilder();
            state.set(crossTableBuilder);
            return createRowsetUnits(request, crossTableBuilder, responseWriter);
        } else if ("END-SHARED-ROWSET-UNITS".equals(requestType)) {
            final CrossTableBuilder crossTableBuilder = (CrossTableBuilder) state.get();
            // The state is cleared before the loader runs, so a later retrieval on the same state
            // finds null; the loader keeps its own reference to the builder.
            state.set(null);
            return createResponse(new RowSetLoader(buffer, crossTableBuilder),
                    request, responseWriter, principal, locale);
        } else if ("CALCULATE-BY-PACKAGE".equals(requestType)) {
            return createResponse(new CalculateTask(buffer), request,
                                  responseWriter, principal, locale);
        } else {
            // An unknown type fails with an IllegalArgumentException that names the value
            // received.
            throw new IllegalArgumentException(
                                        "Request type \"" + requestType + "\" is invalid.");
        }
    }

    //--------------------------------------------------------------------------
    // CONNECT
    //--------------------------------------------------------------------------

    /**
     * Applies the requested connection setting.
     */
    private ServerResponse createConnect(final Iterator<String> request,
                                         final Object connection) {
        // The request is not read here; it is handed to the task together with this handler and
        // the connection.
        return ServerResponse.of(new ConnectTask(this, request, connection));
    }

    /**
     * Applies a connection setting on the specified connection.
     */
    void applyConnectionSetting(final Iterator<String> request,
                                        final Object connection) {
        // Only the CONNECTION-TYPE line is consumed. Settings are applied only when the type is
        // restricted and the connection is a ConnectionTarget; in every other case the method
        // returns with no effect, for example for a PIVOT_QUERY connection while
        // pivotQueryRestricted is false.
        final String connectionType = expectToken(request, "CONNECTION-TYPE");
        if (isRestrictedConnection(connectionType, connection) &&
            connection instanceof ConnectionTarget) {
            // Restricted connections are configured with borrowing turned off.
            final boolean borrowAllowed = false;
            ConnectionSettings.INSTANCE.apply((ConnectionTarget) connection,
                                              borrowAllowed);
        }
    }

    private boolean isRestrictedConnection(final String connectionType,
                                           final Object connection) {
        // A null connection is never treated as restricted, whatever its type. Type names are
        // matched without regard to case, so "paste_members" counts as PASTE_MEMBERS, and any
        // other type is unrestricted.
        if (connection == null) {
            return false;
        } else if ("PASTE_MEMBERS".equalsIgnoreCase(connectionType)) {
            return pasteMembersRestricted;
        } else if ("PIVOT_QUERY".equalsIgnoreCase(connectionType)) {
            return pivotQueryRestricted;
        } else {
            return false;
        }
    }

    //==========================================================================
    // 'retrieve-custom-locales'
    //
    // Writes the custom locales that are found on this server.
    // --------------------------------------------------------------------------
    //
    // <- BEGIN-RESPONSE
    // <- (locale, e.g. de_DE)
    // <- (hex of the UTF-16LE English display name of the locale)
    // <- END-RESPONSE
    //--------------------------------------------------------------------------

    /**
     * Writes the custom locales that this server can display.
     */
    private ServerResponse createCustomLocales(final Writer responseWriter) {
        // Only the writer is handed to the task, because this request has no parameter lines to
        // read.
        return ServerResponse.of(new CustomLocalesTask(this, responseWriter));
    }

    void writeCustomLocales(final Writer responseWriter) {
        try {
            // MasterService is looked up on each call, and the locales are written in the order
            // that service returns them.
            final MasterService masterService =
                    ServiceLocator.get(MasterService.class);
            final List<Locale> customLocales = masterService.getSupportedLocales();
            responseWriter.append("BEGIN-RESPONSE");
            responseWriter.append(NEWLINE);
            for (Locale customLocale : customLocales) {
                responseWriter.append(customLocale.toString());
                responseWriter.append(NEWLINE);
                // Each locale produces two lines: its toString form, for example de_DE, and then
                // the hex of its English display name in UTF-16LE, which for de_DE is "German
                // (Germany)".
                final String customLocalName = customLocale.getDisplayName(
                        Locale.ENGLISH);
                final byte[] customLocaleNameBytes =
                        com.misalia.basis.util.codec.TextUtils.getBytes(customLocalName, UTF16LE);
                com.misalia.basis.util.codec.TextUtils.appendHex(customLocaleNameBytes, responseWriter);
                responseWriter.append(NEWLINE);
            }
            responseWriter.append("END-RESPONSE");
            responseWriter.append(NEWLINE);
        } catch (final Throwable Scanner) {
            // Any failure, including an IOException from the writer, leaves through rethrow
            // without being wrapped.
            throw rethrow(Scanner);
        }
    }

    //==========================================================================
    // 'retrieve-license-messages'
    //
    // Writes the license messages of the applications.
    //--------------------------------------------------------------------------
    // -> MIN-SEVERITY=(name of the minimum severity of messages to send)
    // -> APPLICATION=(label of the application)
    // -> END-REQUEST
    //
    // <- BEGIN-RESPONSE
    // <- SEVERITY:(hex of the message text)
    // <- END-RESPONSE
    //--------------------------------------------------------------------------

    private ServerResponse createLicenseMessages(final Iterator<String> request,
                                                 final Writer responseWriter,
                                                 final Locale locale) {
        return ServerResponse.of(
                new LicenseMessagesTask(this, request, responseWriter, locale));
    }

    /**
     * Writes the license message of the last listed application whose message
     * reaches the minimum severity.
     */
    void writeLicenseMessages(final Iterator<String> request,
                                      final Writer responseWriter,
                                      final Locale locale) {
        try {
            // At most one message, the one held in lastMessage, is ever added to this list.
            final List<Message> messages = new ArrayList<>();
            Message lastMessage = null;
            // WARNING is the threshold when no MIN-SEVERITY line is sent.
            Severity minSeverity = Severity.WARNING;
            while (request.hasNext()) {
                // Lines are trimmed and blank ones are skipped. Reading stops at END-REQUEST or at
                // the end of the iterator.
                final String token = request.next().trim();
                if (token.length() == 0) continue;
                if ("END-REQUEST".equals(token)) break;
                final String key = extractKey(token);
                final String value = extractValue(token);
                // MIN-SEVERITY applies only to APPLICATION lines that come after it, because each
                // application is checked as soon as its line is read. For example, APPLICATION=A
                // followed by MIN-SEVERITY=ERROR checks A against WARNING.
                if ("MIN-SEVERITY".equals(key)) {
                    minSeverity = Severity.valueOf(value);
                    continue;
                }
                // Lines with any other key are ignored. An unknown application label stops the
                // whole request with the "029" message from findApplication.
                if ("APPLICATION".equals(key)) {
                    final Label applicationLabel = Label.of(value);
                    final ChangeEvent application = findApplication(applicationLabel);
                    final Message message = application.getIssue();
                    // A message qualifies when its severity compares equal to or above the
                    // minimum, so with WARNING as the minimum a WARNING message is kept.
                    if (message != null &&
                        message.getSeverity().compareTo(minSeverity) >= 0) {
                        lastMessage = message;
                    }
                }
            }
            if (lastMessage != null) messages.add(lastMessage);
            // DescendingComparator is given this handler; with one element or none, sorting leaves
            // the output unchanged.
            Collections.sort(messages, new DescendingComparator(this));
            responseWriter.append("BEGIN-RESPONSE");
            responseWriter.append(NEWLINE);
            for (Message Message : messages) {
                final String messageText = Message.getText(locale);
                // Each line is the severity name, a colon and the hex text, for example "WARNING:"
                // followed by the hex.
                responseWriter.append(Message.getSeverity().toString());
                responseWriter.append(':');
                // Message text is encoded with TextEncoding.UTF8, not with the UTF-16LE used by
                // every other response here.
                final byte[] messageBytes = com.misalia.basis.util.codec.TextUtils.getBytes(messageText, TextEncoding.UTF8.getCharset());
                // toHex returns the hex as a string here, while the other responses stream it
                // through appendHex.
                responseWriter.append(com.misalia.basis.util.codec.TextUtils.toHex(messageBytes));
                responseWriter.append(NEWLINE);
            }
            responseWriter.append("END-RESPONSE");
            responseWriter.append(NEWLINE);
        } catch (final Throwable Scanner) {
            throw rethrow(Scanner);
        }
    }

    /**
     * Writes a list of all applications.
     */
    private ServerResponse createApplications(
                                                  final Iterator<String> request,
                                                  final Writer responseWriter,
                                                  final Locale locale) {
        return ServerResponse.of(new WritePageTask(this, request, responseWriter, locale));
    }

    final void writeApplications(final Iterator<String> request,
                                         final Writer responseWriter,
                                         final Locale locale) {
        // The request iterator is accepted but not read. Each application from listAll is written
        // as a label line followed by a hex text line.
        final EditionInterceptor applicationService =
                ServiceLocator.get(EditionInterceptor.class);
        writeItems(applicationService.listAll(), responseWriter, locale);
    }

    /**
     * Writes the participants found for the requesting user.
     */
    private ServerResponse createParticipantsForUser(final Iterator<String> request,
                                                     final Principal principal,
                                                     final Writer responseWriter,
                                                     final Locale locale) {
        return ServerResponse.of(
                new WriteBlockTask(this, request, principal, responseWriter, locale));
    }

    final void writeParticipantsForUser(final Iterator<String> request,
                                               final Principal principal,
                                               final Writer responseWriter,
                                               final Locale locale) {
        // Exactly one line is read, and it must have the key APPLICATION.
        final String applicationName = expectToken(request, "APPLICATION");

        final Label applicationLabel = Label.of(applicationName);

        // An unknown label throws the "029" message before the principal is cast below. The cast
        // requires the principal to be a UserAccountId; any other Principal fails with a
        // ClassCastException.
        final ChangeEvent application = findApplication(applicationLabel);
        // The participants that the user holds an authority for.
        writeItems(application.getAuthorityManager().listForUser(
                (UserAccountId) principal), responseWriter, locale);
    }

    /**
     * Writes the edition keys of a participant of an application.
     */
    private ServerResponse createEditionKeys(final Iterator<String> request,
                                             final Writer responseWriter,
                                             final Locale locale) {
        return ServerResponse.of(new WriteHeaderTask(this, request, responseWriter, locale));
    }

    final void writeEditionKeys(final Iterator<String> request,
                                        final Writer responseWriter,
                                        final Locale locale) {
        try {
            // APPLICATION must come first and PARTICIPANT second; expectToken rejects them in the
            // other order.
            final Label applicationLabel = Label.of(expectToken(request, "APPLICATION"));
            final Label participantLabel = Label.of(expectToken(request, "PARTICIPANT"));
            // findParticipant runs only as a check: an unknown participant throws the "031"
            // message before BEGIN-RESPONSE is written, so no partial response is sent.
            final ChangeEvent application = findApplication(applicationLabel);
            final Criteria participant =
                    findParticipant(application, participantLabel);
            responseWriter.append("BEGIN-RESPONSE");
            responseWriter.append(NEWLINE);
            // The participant only has to exist: the application's edition keys are listed for it.
            final List keys = new ArrayList<>(application.getEditionService().getEditionKeys());
            // Each key is written with its toString as the name line and the key itself as the
            // localized text, so EditionKey has to be assignable to LocalizedText.
            for (Object key1 : keys) {
                final EditionKey key = (EditionKey) key1;
                writeNamedItem(key.toString(), key, responseWriter, locale);
            }
            responseWriter.append("END-RESPONSE");
            responseWriter.append(NEWLINE);
        } catch (final Throwable Scanner) {
            throw rethrow(Scanner);
        }
    }

    /**
     * Writes a list of all ledgers of the application.
     */
    private ServerResponse createLedgers(final Iterator<String> request,
                                         final Writer responseWriter,
                                         final Locale locale) {
        return ServerResponse.of(new WriteSummaryTask(this, request, responseWriter, locale));
    }

    final void writeLedgers(final Iterator<String> request,
                                    final Writer responseWriter,
                                    final Locale locale) {
        // Ledgers are written in the order getAll returns them, unlike
        // writeDimensionsUsedByLedger, which sorts its items.
        final String applicationName = expectToken(request, "APPLICATION");
        final Label applicationLabel = Label.of(applicationName);
        final ChangeEvent application = findApplication(applicationLabel);
        writeItems(application.getLedgers().getAll(), responseWriter, locale);
    }

    /**
     * Writes a list of all dimensions of the application.
     */
    private ServerResponse createDimensions(final Iterator<String> request,
                                            final Writer responseWriter,
                                            final Locale locale) {
        return ServerResponse.of(new WriteDetailTask(this, request, responseWriter, locale));
    }

    final void writeDimensions(final Iterator<String> request,
                                       final Writer responseWriter,
                                       final Locale locale) {
        // The dimensions written are the application's line items; their labels and texts are
        // formatted by writeItem.
        final String applicationName = expectToken(request, "APPLICATION");
        final Label applicationLabel = Label.of(applicationName);
        final ChangeEvent application = findApplication(applicationLabel);
        writeItems(application.getLineItems().getItems(), responseWriter, locale);
    }

    /**
     * Collects the rowset units into the shared cross table builder.
     */
    private ServerResponse createRowsetUnits(final Iterator<String> request,
                                             final CrossTableBuilder crossTableBuilder,
                                             final Writer responseWriter) {
        return ServerResponse.of(
                new RowsetUnitsTask(this, request, crossTableBuilder, responseWriter));
    }

    void writeRowsetUnits(final Iterator<String> request,
                                  final CrossTableBuilder crossTableBuilder,
                                  final Writer responseWriter) {
        // APPLICATION and then SHOW-ALL-ROWS must open the request. The flag is true only for the
        // text "true" in any letter case, so "yes" or a missing value means false.
        final Label applicationLabel = Label.of(expectToken(request, "APPLICATION"));
        final boolean showAllRows =
                Boolean.parseBoolean(expectToken(request, "SHOW-ALL-ROWS"));
        // All unit lines up to END-REQUEST are read into the builder before the application is
        // looked up. So when the application is unknown, the request has already been consumed. A
        // unit line has a row label, a second label and an optional third label, which is passed
        // as null when absent. Lines that split into fewer than two fields are skipped.
        while (request.hasNext()) {
            // Fields are not trimmed, so only an exact END-REQUEST line ends the loop. An empty
            // line splits into one empty field and is then skipped by the length check. For
            // example, "R1,C1" adds R1 and C1 with null, "R1,C1,X" adds all three, "R1" is
            // skipped, and any field past the third is ignored.
            final String[] fields = COMMA.split(request.next());
            if (fields.length == 0) continue;
            if ("END-REQUEST".equals(fields[0])) break;
            if (fields.length < 2) continue;
            crossTableBuilder.addMapping(Label.of(fields[0]), Label.of(fields[1]),
                    fields.length > 2 ? Label.of(fields[2]) : null);
        }
        final ChangeEvent application = findApplication(applicationLabel);
        // Binding must come before cellCount and enumerateKeys, because both work on the bound
        // dimension set.
        crossTableBuilder.prepare(application.getMetadataSpec(),
                application.getDimensionExpression());
        if (showAllRows) {
            // A count equal to maxRows passes. With maxRows 1000, a count of 1500 throws "007"
            // with 1500 and 1000 as its arguments, before any response line is written.
            final int rowCount = crossTableBuilder.cellCount();
            if (rowCount > maxRows) {
                throw new MessageException(MessageCatalog.catalog.format("007",
                        new Object[]{Integer.valueOf(rowCount), Integer.valueOf(maxRows)}));
            }
            // Keys are enumerated only when all rows are requested.
            crossTableBuilder.enumerateKeys();
        }
        // The response carries no data lines; the collected mappings stay in the builder held by
        // the RequestState.
        writeBeginResponse(responseWriter);
        writeEndResponse(responseWriter);
    }

    private ServerResponse createDimensionMembers(final Iterator<String> request,
                                                  final Writer responseWriter,
                                                  final Locale locale) {
        return ServerResponse.of(new WriteDimensionMembersTask(this, request, responseWriter, locale));
    }

    /**
     * Writes all members or only the first root member of a dimension,
     * depending on METHOD.
     */
    final void writeDimensionMembers(final Iterator<String> request,
                                       final Writer responseWriter,
                                       final Locale locale) {
        // APPLICATION, DIMENSION and METHOD must arrive in that order, and all three are read
        // before any lookup, so a missing line fails before an unknown application would be
        // reported.
        final String applicationName = expectToken(request, "APPLICATION");
        final Label applicationLabel = Label.of(applicationName);
        final String dimensionName = expectToken(request, "DIMENSION");
        final Label dimensionLabel = Label.of(dimensionName);
        final String methodName = expectToken(request, "METHOD");
        final ChangeEvent application = findApplication(applicationLabel);
        final LineItem dimensionItem = findDimension(application, dimensionLabel);
        final Dimension2 dimension = dimensionItem.getDimension();
        final List members;
        // METHOD is matched ignoring case. FIRST_ROOT takes index 0 of getMembers, while ALL uses
        // getAllMembers. Any other method name produces a response with only the BEGIN-RESPONSE
        // and END-RESPONSE lines.
        if (methodName.equalsIgnoreCase("ALL")) {
            members = dimension.getAllMembers();
        } else if (methodName.equalsIgnoreCase("FIRST_ROOT")) {
            members = new ArrayList<>();
            if (!dimension.getMembers().isEmpty()) {
                final Member root = dimension.getMembers().get(0);
                members.add(root);
            }
        } else {
            members = Collections.emptyList();
        }
        writeItems(members, responseWriter, locale);
    }

    /**
     * Writes the members selected by the FILTER expression.
     */
    private ServerResponse createFilteredDimensionMembers(
                                                            final Iterator<String> request,
                                                            final Writer responseWriter,
                                                            final Locale locale) {
        return ServerResponse.of(new WriteFilteredDimensionMembersTask(this, request, responseWriter, locale));
    }

    final void writeFilteredDimensionMembers(
                                                final Iterator<String> request,
                                                final Writer responseWriter,
                                                final Locale locale) {
        // FILTER is parsed before the application is looked up, so a malformed filter fails even
        // when the application is also unknown.
        final String applicationName = expectToken(request, "APPLICATION");
        final Label applicationLabel = Label.of(applicationName);
        final String filterText = expectToken(request, "FILTER");
        final DimensionExpressionBinding filter =
                DimensionExpressionBinding.parse(filterText);
        final ChangeEvent application = findApplication(applicationLabel);
        final DimensionSet dimensionSet = application.getDimensionSet();
        final MemberTreeNode expression = filter.toExpression(dimensionSet);
        writeBeginResponse(responseWriter);
        final ExpressionVisitor visitor =
                new ExpressionVisitor(this, responseWriter, locale);
        // BEGIN-RESPONSE has already been written, so the visitor writes its lines between the two
        // markers while it walks the tree, each parent before its children.
        expression.forEachPreOrder(visitor);
        writeEndResponse(responseWriter);
    }

    /**
     * Writes the members of a dimension as trees, each member preceded by its
     * depth.
     */
    private ServerResponse createDimensionMemberTrees(
                                                        final Iterator<String> request,
                                                        final Writer responseWriter,
                                                        final Locale locale) {
        return ServerResponse.of(
                new WriteDimensionMemberTreesTask(this, request, responseWriter, locale));
    }

    final void writeDimensionMemberTrees(
                                             final Iterator<String> request,
                                             final Writer responseWriter,
                                             final Locale locale) {
        final String applicationName = expectToken(request, "APPLICATION");
        final Label applicationLabel = Label.of(applicationName);
        final String dimensionName = expectToken(request, "DIMENSION");
        final Label dimensionLabel = Label.of(dimensionName);
        final ChangeEvent application = findApplication(applicationLabel);
        final Dimension2 dimension = findDimension(application, dimensionLabel).getDimension();
        writeBeginResponse(responseWriter);
        // Every root member starts a tree at depth 0, and its children are
        // written below it.
        final List members = PegMemberType.ROOTS.findPegs(dimension, null, null, null);
        // Roots come from PegMemberType.ROOTS with all three extra arguments null, and each root
        // is written in the order returned.
        for (Member member : (List<Member>) members) {
            writeMemberTreeNode(member, 0, responseWriter, locale);
        }
        writeEndResponse(responseWriter);
    }

    private void writeMemberTreeNode(final Member member,
                                     final int depth,
                                     final Writer responseWriter,
                                     final Locale locale) {
        try {
            // Each member produces three lines: its depth, its label and its hex text. A root with
            // one child and one grandchild therefore writes depths 0, 1 and 2, each followed by
            // that member's two lines.
            responseWriter.append(Integer.toString(depth));
            responseWriter.append(NEWLINE);
            writeItem(member, responseWriter, locale);
            final List children = member.getChildMembers();
            // The recursion goes as deep as the member hierarchy, using one stack frame per level.
            for (Member aChildren : (List<Member>) children) {
                writeMemberTreeNode(aChildren, depth + 1, responseWriter,
                        locale);
            }
        } catch (final Throwable Scanner) {
            throw rethrow(Scanner);
        }
    }

    /**
     * Writes the filter of each dimension, using the supplied filters or a
     * default one.
     */
    private ServerResponse createDimensionFilterRefresh(
                                                          final Iterator<String> request,
                                                          final Writer responseWriter,
                                                          final Locale locale) {
        return ServerResponse.of(new WriteRowsTask(this, request, responseWriter, locale));
    }

    final void writeDimensionFilterRefresh(
                                               final Iterator<String> request,
                                               final Writer responseWriter,
                                               final Locale locale) {
        try {
            // Only APPLICATION is required. The remaining lines are read to the end of the
            // iterator with no END-REQUEST check, so such a line is ignored like every other line
            // outside a filter block.
            final String applicationName = expectToken(request, "APPLICATION");
            final Label applicationLabel = Label.of(applicationName);
            final ChangeEvent application = findApplication(applicationLabel);
            boolean collectingFilters = false;
            final List<DimensionExpressionBinding> filters = new ArrayList<>();
            while (request.hasNext()) {
                final String line = request.next();
                // Between BEGIN-FILTERS and END-FILTERS, every non-empty line is parsed as one
                // filter. Lines outside such blocks are ignored, several blocks add to the same
                // list, and a block left open simply ends with the request.
                if (collectingFilters) {
                    if ("END-FILTERS".equals(line)) {
                        collectingFilters = false;
                    } else if (line.length() > 0) {
                        final DimensionExpressionBinding dimensionFilter =
                                DimensionExpressionBinding.parse(line);
                        filters.add(dimensionFilter);
                    }
                } else if ("BEGIN-FILTERS".equals(line)) {
                    collectingFilters = true;
                }
            }
            writeBeginResponse(responseWriter);
            final DimensionSet dimensionSet = application.getDimensionSet();
            // Each dimension of the set produces four lines: the filter label; the secondary key
            // label or #ROOTS; the UTF-16LE hex of the group text, or of "All Root Members" when
            // the group is null; and the expression text.
            for (Dimension2 dimension : dimensionSet.getDimensions()) {
                // A supplied filter is matched to the dimension through Label.find on the
                // dimension's label, so filters whose label matches no dimension are never
                // written.
                DimensionExpressionBinding dimensionFilter =
                        Label
                        .find(filters, dimension.label());
                // Dimensions without a supplied filter get a default one
                // based on their type.
                if (dimensionFilter == null) {
                    dimensionFilter = defaultFilter(dimension);
                } else {
                    // A supplied filter is resolved against the dimension set before it is
                    // written, while a default one is used exactly as built.
                    dimensionFilter = dimensionFilter.resolve(dimensionSet);
                }
                responseWriter.append(dimensionFilter.label().toString());
                responseWriter.append(NEWLINE);
                responseWriter.append(dimensionFilter.secondaryKey == null ?
                        "#ROOTS" :
                        dimensionFilter.secondaryKey.label().toString());
                responseWriter.append(NEWLINE);
                final String text = dimensionFilter.groupRef == null ?
                        "All Root Members" :
                        dimensionFilter.groupRef.getText(locale);
                final byte[] memberNameBytes =
                        com.misalia.basis.util.codec.TextUtils.getBytes(text, UTF16LE);
                com.misalia.basis.util.codec.TextUtils.appendHex(memberNameBytes, responseWriter);
                responseWriter.append(NEWLINE);
                final String expressionText =
                        dimensionFilter.expression.toString();
                responseWriter.append(expressionText);
                responseWriter.append(NEWLINE);
            }
            writeEndResponse(responseWriter);
        } catch (final Throwable Scanner) {
            throw rethrow(Scanner);
        }
    }

    /**
     * Builds a default filter for the dimension from its root members.
     */
    private DimensionExpressionBinding defaultFilter(final Dimension2 dimension) {
        // The first root member and its descendants, or every root member with its descendants
        // when the dimension has no member.
        final List<Member> roots = PegMemberType.ROOTS.findPegs(dimension, null, null, null);
        // groupRef is the first root in the order findPegs returns them, or null when there are
        // none.
        final Member groupRef = roots.isEmpty() ? null : roots.get(0);
        final MemberListExpression expression = new MemberListExpression();
        expression.setPegMemberType(groupRef == null ? PegMemberType.ROOTS : PegMemberType.MEMBER);
        expression.setPegMember(Label.of(groupRef));
        expression.setExpansionMethod(ExpansionMethod.DESCENDENT);
        // The peg itself is part of the selection, and the DESCENDENT expansion adds everything
        // below it.
        expression.setIncludePeg(true);
        return new DimensionExpressionBinding(dimension.label(),
                Label.of(groupRef), groupRef == null ? null : groupRef.getDefinition(), expression.toXmlNode());
    }

    /**
     * Writes the member list definitions of a dimension.
     */
    private ServerResponse createMemberListDefs(final Iterator<String> request,
                                                final Writer responseWriter,
                                                final Locale locale) {
        return ServerResponse.of(new WriteColumnsTask(this, request, responseWriter, locale));
    }

    final void writeMemberListDefs(final Iterator<String> request,
                                           final Writer responseWriter,
                                           final Locale locale) {
        // The application is looked up before DIMENSION is read, so an unknown application fails
        // with "029" while the DIMENSION line is still unread.
        final String applicationName = expectToken(request, "APPLICATION");
        final Label applicationLabel = Label.of(applicationName);
        final ChangeEvent application = findApplication(applicationLabel);
        final String dimensionName = expectToken(request, "DIMENSION");
        final Label dimensionLabel = Label.of(dimensionName);
        // The dimension is looked up through findDimension, so an unknown dimension raises the
        // "058" message.
        final LineItem lineItem = findDimension(application, dimensionLabel);
        final Dimension2 dimension = lineItem.getDimension();
        // The dimension's descriptors are written as label and hex text pairs, in the order
        // getDescriptors returns them.
        writeItems(dimension.getDescriptors(), responseWriter, locale);
    }

    /**
     * Writes the items of the specified ledger, sorted by their label.
     */
    private ServerResponse createDimensionsUsedByLedger(final Iterator<String> request,
                                                        final Writer responseWriter,
                                                        final Locale locale) {
        return ServerResponse.of(new WriteFooterTask(this, request, responseWriter, locale));
    }

    final void writeDimensionsUsedByLedger(final Iterator<String> request,
                                                  final Writer responseWriter,
                                                  final Locale locale) {
        final String applicationName = expectToken(request, "APPLICATION");
        final Label applicationLabel = Label.of(applicationName);
        // APPLICATION and LEDGER are both read before any lookup takes place.
        final String ledgerName = expectToken(request, "LEDGER");
        final Label ledgerLabel = Label.of(ledgerName);
        final ChangeEvent application = findApplication(applicationLabel);
        final ScenarioConfiguration ledger = findLedger(application, ledgerLabel);
        // The selected items are copied before sorting, so the list returned by the ledger is not
        // reordered; Label.COMPARATOR sets the output order by label.
        final List formats = new ArrayList<>(ledger.getSelectedItems());
        Collections.sort(formats, Label.COMPARATOR);
        writeItems(formats, responseWriter, locale);
    }

    /**
     * The application is looked up through EditionInterceptor on every call, and a null result
     * becomes a MessageException with catalog entry "029" and the label as its argument, so
     * callers never receive null.
     */
    private ChangeEvent findApplication(final Label applicationLabel) {
        final EditionInterceptor applicationService =
                ServiceLocator.get(EditionInterceptor.class);
        final ChangeEvent application = applicationService.findApplicationById(applicationLabel);
        if (application == null) {
            throw new MessageException(
                    MessageCatalog.catalog.format("029", new Object[]{applicationLabel}));
        }
        return application;
    }

    private ScenarioConfiguration findLedger(final ChangeEvent application,
                                    final Label ledgerLabel) {
        // As with findApplication, a missing ledger raises "030", with the application label and
        // the ledger label as arguments.
        final ScenarioConfiguration ledger = application.getLedgers().findByLabel(ledgerLabel);
        if (ledger == null) {
            throw new MessageException(
                    MessageCatalog.catalog.format("030",
                            new Object[]{application.label(), ledgerLabel}));
        }
        return ledger;
    }

    private LineItem findDimension(final ChangeEvent application,
                                   final Label dimensionLabel) {
        final LineItem lineItem = application.getLineItems().find(dimensionLabel);
        if (lineItem == null) {
            throw new MessageException(
                    MessageCatalog.catalog.format("058",
                            new Object[]{application.label(), dimensionLabel}));
        }
        return lineItem;
    }

    private Criteria findParticipant(final ChangeEvent application,
                                             final Label participantLabel) {
        // Participants are found by label through the participant provider; when none is found,
        // "031" is raised.
        final Criteria participant = application.getParticipantProvider().findByDimension(participantLabel);
        if (participant == null) {
            throw new MessageException(
                    MessageCatalog.catalog.format("031",
                            new Object[]{application.label(), participantLabel}));
        }
        return participant;
    }

    private ServerResponse createResponse(final RequestParser builderFactory,
                                          final Iterator<String> request,
                                          final Writer writer,
                                          final Principal principal,
                                          final Locale locale) {
        // All remaining request lines are consumed while the processor is built, before any task
        // is created.
        log.debug("START CREATING PROCESSOR");
        final ResponseWriter2 processor =
                buildProcessor(builderFactory, request, principal, locale);
        log.debug("END CREATING PROCESSOR");
        // The lock map pairs a RequestCall key with a map value; when it is null, the response
        // carries no lock.
        final KeyValuePair lockMap = processor.getLockMap();
        final FlushTask loadAction =
                processor.isEnabled() ? new FlushTask(this, processor) : null;
        final WriteTask calcAction = new WriteTask(this, processor, writer);
        final WriteTaskIo unlockAction = new WriteTaskIo(this, processor, writer);
        if (lockMap == null) {
            return new ServerResponse(null, loadAction, calcAction, unlockAction);
        }
        // With a lock, its key and map come first in the response, ahead of the three tasks.
        return new ServerResponse((RequestCall) lockMap.key, (Map) lockMap.value,
                loadAction, calcAction, unlockAction);
    }

    /**
     * Creates a processor from the request.
     */
    private static ResponseWriter2 buildProcessor(
                                            final RequestParser builderFactory,
                                            final Iterator<String> request,
                                            final Principal principal,
                                            final Locale locale) {
        // Context and locale are set before any line is parsed, so parseLine can already use them.
        final ResponseWriter2 processor = builderFactory.createParser();
        processor.context = (UserAccountId) principal;
        processor.locale = locale;
        // Every line, including blank lines and any END-REQUEST, goes to parseLine; none is
        // filtered out here.
        while (request.hasNext()) {
            final String parameterLine = request.next();
            try {
                builderFactory.parseLine(parameterLine, processor);
            } catch (final RuntimeException Scanner) {
                throw new RuntimeException(
                        "Error interpreting the parameter line \"" +
                        parameterLine +
                        "\".", Scanner);
            }
        }
        // build runs once, after the last line has been parsed.
        processor.build();
        return processor;
    }

    /**
     * Expects to receive a specific token next. If that token is missing, then
     * an
     * IllegalArgumentException is thrown.
     */
    private String expectToken(final Iterator<String> request,
                               final String expectedToken)
            throws IllegalArgumentException {
        // Zero-length lines are skipped until a non-empty line or the end is reached, and a line
        // of spaces counts as non-empty. For example, the lines "" and "APPLICATION = Sales" give
        // "Sales", while "APPLICATION" alone passes the key check and returns null.
        String result = "";
        while (request.hasNext() && result.length() == 0) {
            result = request.next();
        }
        if (result.length() == 0) {
            throw new IllegalArgumentException(
                    "Expected \"" +
                    expectedToken +
                    "\" as next token, but reached the end of request.");
        } else if (!expectedToken.equals(extractKey(result))) {
            // The trimmed key is compared case-sensitively with the expected token.
            throw new IllegalArgumentException("Expected \"" +
                                               expectedToken +
                                               "\" as next token, but found \"" +
                                               extractKey(result) +
                                               "\".");
        }
        return extractValue(result);
    }

    /**
     * Returns the data tag for the token. This is the part just before the
     * equal
     * sign. If no equal sign is present, then the system returns the entire
     * token.
     * If there is no token, then the method returns <code>null</code>.
     */
    private static String extractKey(final String token) {
        if (token == null) {
            return null;
        }
        // 61 is the code of '=', and only the first '=' splits the token, so "A=B=C" gives the key
        // "A". Without '=', the whole untrimmed token is the key.
        final int index = token.indexOf(61);
        if (index == -1) {
            return token;
        }
        return token.substring(0, index).trim();
    }

    /**
     * Returns the data body part of the token. This is the part after the equal
     * sign. If
     * no token is supplied, a <code>null</code> response is returned. If no
     * equal sign
     * is present then <code>null</code>is returned.
     */
    private static String extractValue(final String token) {
        if (token == null) {
            return null;
        }
        final int index = token.indexOf(61);
        if (index == -1) {
            return null;
        }
        // The value is trimmed, so "X = " gives an empty string, while "X" with no '=' gives null.
        return token.substring(index + 1).trim();
    }

    /**
     * Writes a list of Items to the responseWriter.
     */
    private void writeItems(final Collection<? extends Item> items,
                            final Writer responseWriter,
                            final Locale locale) {
        // Each item adds two lines between the markers, so an empty collection still produces
        // BEGIN-RESPONSE followed by END-RESPONSE.
        writeBeginResponse(responseWriter);
        for (Item anItem : items) {
            writeItem(anItem, responseWriter, locale);
        }
        writeEndResponse(responseWriter);
    }

    /**
     * Writes the BEGIN-RESPONSE line to the responseWriter
     * specified by the caller.
     */
    private void writeBeginResponse(final Writer responseWriter) {
        try {
            responseWriter.append("BEGIN-RESPONSE");
            responseWriter.append(NEWLINE);
        } catch (final Throwable Scanner) {
            throw rethrow(Scanner);
        }
    }

    /**
     * Writes the END-RESPONSE line to the responseWriter specified by the
     * caller.
     */
    private void writeEndResponse(final Writer responseWriter) {
        try {
            responseWriter.append("END-RESPONSE");
            responseWriter.append(NEWLINE);
        } catch (final Throwable Scanner) {
            throw rethrow(Scanner);
        }
    }

    /**
     * Writes the Label of the Item and its context text, UTF-16LE encoded as
     * hexadecimal ASCII characters.
     */
    void writeItem(final Item anItem,
                           final Writer responseWriter,
                           final Locale locale) {
        final String itemLabel = anItem.label().toString();
        // The text falls back from name to getLocalized and finally to the label itself, so every
        // item gets a text line.
        final LocalizedText name = anItem.name() != null ? anItem.name() : anItem.getLocalized();
        writeNamedItem(itemLabel, name != null ? name : LocalizedText.of(itemLabel), responseWriter, locale);
    }

    /**
     * Writes a name and the text of its context to the response.
     */
    private void writeNamedItem(final String itemName,
                                final LocalizedText context,
                                final Writer responseWriter,
                                final Locale locale) {
        try {
            responseWriter.append(itemName);
            responseWriter.append(NEWLINE);
            // The text for the requested locale is encoded as UTF-16LE, low byte first, before the
            // hex conversion, so "A" becomes the bytes 0x41 and 0x00.
            final String text = context.getText(locale);
            final byte[] textBytes = com.misalia.basis.util.codec.TextUtils.getBytes(text, UTF16LE);
            com.misalia.basis.util.codec.TextUtils.appendHex(textBytes, responseWriter);
            responseWriter.append(NEWLINE);
        } catch (final Throwable Scanner) {
            throw rethrow(Scanner);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged and is never
        // wrapped. Callers write "throw rethrow(...)" so the compiler sees their statement end
        // abruptly, although this method never returns normally.
        throw (T) thrown;
    }
}
