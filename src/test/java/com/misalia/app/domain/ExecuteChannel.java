/*
 * Drives the server's request servlet from tests the way a remote client does. injector builds the
 * servlet once, in a child of the shared domain injector, and creates an admin account through
 * post itself. post gzips and serializes the command, fakes the POST request and the response with
 * Mockito and runs the servlet. It then either deserializes the filled command or turns the error
 * body into an IllegalStateException. The fixture helpers and bus all reach the servlet through
 * post or injector, so they can be called in any order.
 */
package com.misalia.app.domain;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.google.inject.AbstractModule;
import com.google.inject.Injector;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.misalia.app.admin.task.CreateUserAccountJob;
import com.misalia.app.admin.task.RetrieveUserAccountListTask;
import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.creation.CreateApplication;
import com.misalia.app.csvexport.CreateDimensionDefinitionCommand;
import com.misalia.app.csvexport.UpdateParticipantTableCommand;
import com.misalia.app.document.model.Edition;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.core.submission.RouteDefinition;
import com.misalia.app.dto.core.model.ParticipantEntryData;
import com.misalia.app.dto.core.model.ParticipantSnapshotData;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.app.form.task.CreateProcessDefinition;
import com.misalia.app.form.task.CreateSubmissionRouteDefinition;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.app.ledger.model.Role;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.module.UserAccountModule;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.account.Password;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserId;
import com.misalia.basis.auth.Credentials;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.server.CommandRequest;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.util.io.SerializationUtil;
import com.misalia.client.command.CommandExecutor;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;
import com.misalia.server.request.RequestTask;
import com.misalia.server.request.RequestTaskFactory;
import com.misalia.server.servlet.RequestServlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The server's /Execute on the domain's in-memory H2 database (DomainInjector), as a client reaches
 * it: the command goes gzipped in a CommandRequest, the request servlet runs it through the request
 * service for the signed-in "admin" (an administrator), and the command comes back
 * filled. A refusal comes back as the server's error text.
 */
public final class ExecuteChannel {

    /**
     * Null until the first injector call; because it is static, later calls reuse it and the admin
     * account is created once per JVM.
     */
    private static RequestServlet servlet;

    private ExecuteChannel() {
    }

    public static synchronized Injector injector() {
        if (servlet == null) {
            // A child injector adds the request-task factory and the account bindings on top of
            // the shared domain bindings, leaving the shared injector that other tests use
            // unchanged.
            servlet = DomainInjector.shared().createChildInjector(new AbstractModule() {
                @Override
                protected void configure() {
                    // The assisted factory's RequestTask result is bound to the RequestTask class
                    // itself.
                    install(new FactoryModuleBuilder().implement(RequestTask.class, RequestTask.class)
                            .build(RequestTaskFactory.class));
                    // as ServerConfigModule does
                    install(new UserAccountModule());
                }
            }).getInstance(RequestServlet.class);
            // servlet is assigned before this call because createAccount goes through post, which
            // calls injector again; with servlet still null, that call would start the build over
            // without end.
            try {
                createAccount("admin", Role.ADMINISTRATOR, Role.USER_MANAGER, Role.LOG_MANAGER);
            } catch (Exception e) {
                // Wraps the checked exception, since injector declares none.
                throw new IllegalStateException(e);
            }
        }
        // Returns the shared parent, not the child injector; the child's bindings are used only
        // through the servlet.
        return DomainInjector.shared();
    }

    /**
     * Creates an application of the given label through the Manager's command.
     */
    public static ApplicationId createApplication(final String label) throws Exception {
        // The application is created with the WORKFLOW edition, and the applicationId in the
        // result is what later commands are scoped to.
        return post(new CreateApplication(Label.of(label), MultilingualText.of(new String[][] {{"en", label}}),
                Edition.WORKFLOW, null)).getResult().applicationId;
    }

    /**
     * Gives the application a process to run: the form list MAIN, the dimension DEPT with its member
     * D_HQ (a user-defined leaf, as the member editor adds it), the route UP, the participant HQ in
     * charge of D_HQ, and the process definition MONTHLY whose package REPORT takes MAIN over UP. The
     * member, the route's participant and the package are saved in the domain as the designer's
     * editors save them.
     *
     * @return the participant HQ
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ParticipantEntryData createMonthlyProcess(final ApplicationId id) throws Exception {
        // The form list, the dimension and the route are made by commands first, because the
        // session steps below look them up by label.
        post(new CreateFormList(id, Label.of("MAIN"), LocalizedString.parse("en;Main")));
        post(new CreateDimensionDefinitionCommand(id, Label.of("DEPT"), LocalizedString.parse("en;Department"), null, null));
        post(new CreateSubmissionRouteDefinition(id, Label.of("UP"), LocalizedString.parse("en;Up")));
        // The process definition's key is taken from the list the command returns, filtered by
        // label; get fails if MONTHLY is missing.
        final ProcessDefinitionKey monthly = post(new CreateProcessDefinition(id, Label.of("MONTHLY"),
                LocalizedString.parse("en;Monthly"))).getProcessDefinitionList().getProcessDefinitions().stream()
                .filter(item -> Label.of("MONTHLY").equals(item.label())).findFirst().get().getValue();
        final SessionRunner runner = injector().getInstance(SessionRunner.class);
        runner.runWork(session -> {
            final DimensionDefinitions dimensions = ServiceLocator.get(SessionService.class).getSession(id).getApplication()
                    .getDimensions();
            final LineItem dept = dimensions.findByLabel(Label.of("DEPT"));
            // The member is added by editing the dimension's XML: a member element with id 1, the
            // active and leaf flags and the user-defined type is inserted right after the closing
            // property-list tag.
            final String xml = dept.getDimension().toXmlString().replace("</property-list>",
                    "</property-list><member id=\"1\" label=\"D_HQ\"><name>en;\"HQ\"</name>"
                    + "<pv-list>#ACTIVE,TRUE,#LEAF,TRUE,#MEMBER_TYPE,UDEF</pv-list></member>");
            // The update passes the owner and version read from the dimension just found, so it
            // applies to that state.
            dimensions.update(new DimensionChangeDto(id, dept.getOwner(), dept.getVersion(),
                    CompressedDimensionModel.parseDocument(xml).newXmlWriter()), false);
        });
        final ParticipantSnapshotData table = new ParticipantSnapshotData();
        table.setApplicationId(id);
        final ParticipantEntryData entry = (ParticipantEntryData) table.getEntries().addNew();
        entry.setLabel(Label.of("HQ"));
        entry.setName(LocalizedString.parse("en;HQ"));
        // The table is saved after the session that adds D_HQ, so the member that HQ is put in
        // charge of is already stored.
        entry.setResponsibilityKeys(ResponsibilityKeys.of(new Label[] {Label.of("DEPT")}, new Label[] {Label.of("D_HQ")}));
        // The returned entry is taken from the saved table, so it carries the key that the route's
        // participant is built from below.
        final ParticipantEntryData hq = (ParticipantEntryData) ((ParticipantSnapshotData) post(new UpdateParticipantTableCommand(
                table, false)).getTable()).find(Label.of("HQ"));
        runner.runWork(session -> {
            final AppSession app = ServiceLocator.get(SessionService.class).getSession(id);
            // The route is looked up by its label UP, turned into a DTO, given the participant,
            // and written back with updateDefinition.
            final RouteDefinitionDto route = (RouteDefinitionDto) ((RouteDefinition) app.getRouteDefinitionManager()
                    .findByEdition(Label.of("UP"))).toDto();
            route.addParticipant(new LabeledValue<ParticipantId>(hq.getKey(), hq.label(), hq.getName()));
            app.getRouteDefinitionManager().updateDefinition(route, false);
            // The package is added to a snapshot of MONTHLY and the whole snapshot is saved; its
            // form list and route are looked up by label in the definition's own lists, through
            // raw Collection casts.
            final ProcessSnapshot definition = app.getProcessDefinitionManager().findSubmission(monthly).toSnapshot();
            final PackageSnapshot report = definition.getPackages().addNew();
            report.setLabel(Label.of("REPORT"));
            report.setName(LocalizedString.parse("en;Report"));
            report.setFormList(Label.find((Collection) definition.getFormLists(), Label.of("MAIN")));
            report.setSubmissionRoute(Label.find((Collection) definition.getRoutes(), Label.of("UP")));
            app.getProcessDefinitionManager().updateSubmission(definition, false);
        });
        return hq;
    }

    /**
     * Creates an account through the Manager's commands; its password is "Secret#2024".
     */
    public static UserAccount createAccount(final String name, final Role... roles) throws Exception {
        // The list task is posted first because the account job is built from its public key and
        // locales.
        final RetrieveUserAccountListTask list = post(new RetrieveUserAccountListTask());
        final CreateUserAccountJob job = new CreateUserAccountJob(list.getPublicKey(), list.getLocales());
        job.setRole(UserAccountName.of(name));
        job.setLocalizedName(LocalizedString.parse("en;" + name));
        job.setPassword(Password.of("Secret#2024"));
        job.setPasswordConfirmation(Password.of("Secret#2024"));
        // Starts from no roles and adds each one given, so a call with no roles gets RoleSet.NONE.
        RoleSet access = RoleSet.NONE;
        for (Role role : roles) {
            access = access.withRole(role, true);
        }
        job.setAccessLevel(access);
        return post(job).getResult();
    }

    /**
     * The command bus of a client program signed in as admin: each request goes through {@link #post};
     * its sign-in, which the licence refuses, stands in by answering the role asked for.
     */
    public static CommandExecutor bus() {
        return new CommandExecutor() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T execute(final T request) {
                try {
                    // Each request is cast to ServerCommand and posted, and any failure, a server
                    // refusal included, becomes an unchecked IllegalStateException wrapping it.
                    return (T) post((ServerCommand) request);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public boolean isLoggedIn() {
                // Always reports signed in, as admin, which matches the user context that post
                // creates.
                return true;
            }

            @Override
            public Object getAccountId() {
                return "admin";
            }

            @Override
            public Object login(final AccountStore account, final Credentials credentials, final int index, final Object role,
                    final String application, final boolean accept) {
                // The account store, credentials and index are ignored.
                return role;
            }
        };
    }

    /**
     * Posts the command as the signed-in admin.
     *
     * @return the command as the server sends it back
     * @throws IllegalStateException with the server's error messages ("code: text" lines) when it refuses
     */
    @SuppressWarnings("unchecked")
    public static <T extends ServerCommand> T post(final T command) throws Exception {
        // Ensures the servlet exists before it is used below.
        injector();
        final ByteArrayOutputStream posted = new ByteArrayOutputStream();
        // The command is wrapped in a CommandRequest and gzipped, the same framing in which the
        // response is read back at the end.
        SerializationUtil.serialize(new CommandRequest(command), new GZIPOutputStream(posted));
        // Each post registers a new user context named admin and sends its id as the
        // USER-CONTEXT-ID cookie.
        final String contextId = UserContextManager.create(30, 60,
                new UserInfo(new UserId() { }, UserAccountName.of("admin"), null));
        final HttpServletRequest req = mock(HttpServletRequest.class);
        when(req.getMethod()).thenReturn("POST");
        when(req.getCookies()).thenReturn(new Cookie[] { new Cookie("USER-CONTEXT-ID", contextId) });
        final ByteArrayInputStream in = new ByteArrayInputStream(posted.toByteArray());
        // The stream hands out the posted bytes one at a time and reports finished once none
        // remain; listeners are ignored because all the data is in memory.
        when(req.getInputStream()).thenReturn(new ServletInputStream() {
            public int read() {
                return in.read();
            }

            public boolean isFinished() {
                return in.available() == 0;
            }

            public boolean isReady() {
                return true;
            }

            public void setReadListener(final ReadListener listener) {
            }
        });
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final Map<String, String> headers = new HashMap<>();
        final HttpServletResponse resp = mock(HttpServletResponse.class);
        when(resp.getOutputStream()).thenReturn(new ServletOutputStream() {
            public void write(final int b) {
                body.write(b);
            }

            public boolean isReady() {
                return true;
            }

            public void setWriteListener(final WriteListener listener) {
            }
        });
        // Response headers are captured in a map so that the response type can be checked after
        // service returns.
        org.mockito.Mockito.doAnswer(call -> headers.put(call.getArgument(0), call.getArgument(1))).when(resp)
                .setHeader(org.mockito.ArgumentMatchers.anyString(), org.mockito.ArgumentMatchers.anyString());
        servlet.service(req, resp);
        // Any x-response-type other than a, including a missing header, is treated as a refusal.
        if (!"a".equals(headers.get("x-response-type"))) {
            final StringBuilder errors = new StringBuilder();
            // Each ERROR-INFO=code:hex entry gives a code and hex digits decoded as UTF-16LE text;
            // for example, hex 41004200 decodes to AB, giving the line code, a colon, and AB.
            final Matcher error = Pattern.compile("ERROR-INFO=([^:]*):([0-9a-fA-F]*)").matcher(body.toString(StandardCharsets.UTF_8));
            while (error.find()) {
                errors.append(error.group(1)).append(": ").append(
                        new String(HexFormat.of().parseHex(error.group(2)), StandardCharsets.UTF_16LE)).append('\n');
            }
            // The message is empty if the body held no ERROR-INFO entries.
            throw new IllegalStateException(errors.toString());
        }
        // On success the body is gunzipped and deserialized, and the command inside the returned
        // CommandRequest is returned; it is a new object filled by the server, not the one passed
        // in.
        return (T) ((CommandRequest) SerializationUtil.deserialize(
                new GZIPInputStream(new ByteArrayInputStream(body.toByteArray())))).getCommand();
    }
}
