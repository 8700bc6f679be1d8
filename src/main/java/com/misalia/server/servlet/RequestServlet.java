package com.misalia.server.servlet;

import com.misalia.basis.message.Message;
import com.misalia.basis.server.ResponseBodyKind;
import com.misalia.basis.server.RequestRecord;
import com.misalia.basis.server.RequestService;
import com.misalia.basis.server.ServerRequest;
import com.misalia.basis.util.context.RequestContext;
import com.misalia.basis.util.io.SerializationUtil;
import com.misalia.security.authentication.AuthResult;
import com.misalia.security.session.CurrentUserResolver;
import com.misalia.server.request.RequestRegistry;
import com.misalia.server.request.RequestTask;
import com.misalia.server.request.RequestTaskFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs the requests that the clients send. A POST carries a gzipped serialized request: one that
 * keeps messages for display is registered as a task and answered with its task ID (type b),
 * any other runs at once and goes back gzipped (type a). A GET names in x-response-type what it
 * wants: the task's messages, serialized one after another (c), the finished task's request (a),
 * or the list of the registered requests (d).
 */
@Singleton
public class RequestServlet extends BaseServlet {

    private static final Log LOG = LogFactory.getLog(RequestServlet.class);

    private final RequestRegistry registry;
    private final RequestTaskFactory taskFactory;
    private final RequestService requestService;

    @Inject
    public RequestServlet(RequestRegistry registry, RequestTaskFactory taskFactory, RequestService requestService) {
        this.registry = registry;
        this.taskFactory = taskFactory;
        this.requestService = requestService;
    }

    @Override
    protected Log getLogger() {
        return LOG;
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) {
        final long received = System.currentTimeMillis();
        final Locale locale = getLocale(req);
        if (!authenticate(req, resp, locale)) {
            return;
        }
        try {
            final ServerRequest request = SerializationUtil.deserialize(
                    new BufferedInputStream(new GZIPInputStream(req.getInputStream(), bufferSize)));
            final long started = System.currentTimeMillis();
            final long waited = started - received;
            if (request.hasDisplay()) {
                final UUID id = registry.register(taskFactory.create(request, getLabel(req), started, waited));
                resp.setHeader("x-response-type", ResponseBodyKind.b.toString());
                resp.setHeader("x-task-id", id.toString());
                return;
            }
            // the domain reads the signed-in account of the request while it runs
            RequestContext.setCurrentPlaceId(getLabel(req));
            try {
                requestService.getExecutor(waited).execute(request, this);
            } finally {
                RequestContext.setCurrentPlaceId(null);
            }
            writeObject(resp, ResponseBodyKind.a, request, System.currentTimeMillis() - started, waited);
        } catch (Throwable t) {
            handleError(t, resp, locale);
        }
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) {
        final Locale locale = getLocale(req);
        if (!authenticate(req, resp, locale)) {
            return;
        }
        try {
            final ResponseBodyKind type = ResponseBodyKind.fromHeader(req.getHeader("x-response-type"));
            if (type == ResponseBodyKind.d) {
                final List<RequestRecord> records = new ArrayList<>(registry.listRecords(locale));
                writeObject(resp, ResponseBodyKind.d, records, 0, 0);
                return;
            }
            final String idText = req.getHeader("x-task-id");
            final RequestTask task = idText == null ? null : registry.find(UUID.fromString(idText));
            if (task == null || (type != ResponseBodyKind.a && type != ResponseBodyKind.c)) {
                resp.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            if (type == ResponseBodyKind.c) {
                writeMessages(resp, task);
                return;
            }
            // The result is sent once the task has ended; its messages are no longer wanted.
            task.drain();
            registry.remove(UUID.fromString(idText));
            if (task.getFailure() != null) {
                handleError(task.getFailure(), resp, locale);
                return;
            }
            writeObject(resp, ResponseBodyKind.a, task.getRequest(), task.getElapsedTime(), task.getWaitedTime());
        } catch (Throwable t) {
            handleError(t, resp, locale);
        }
    }

    /**
     * The signed-in user's account name, which labels the task's thread while it runs.
     */
    private static String getLabel(HttpServletRequest req) {
        final AuthResult user = CurrentUserResolver.resolveCurrentUser(req);
        return user.target == null ? "" : user.target.toString();
    }

    /**
     * Writes each message of the task as it arrives, until the task ends.
     */
    private static void writeMessages(HttpServletResponse resp, RequestTask task) throws IOException {
        resp.setContentType("application/octet-stream");
        resp.setHeader("x-response-type", ResponseBodyKind.c.toString());
        final ObjectOutputStream out = new ObjectOutputStream(resp.getOutputStream());
        for (Message message = task.take(); message != null; message = task.take()) {
            out.writeObject(message);
            out.flush();
        }
        out.close();
    }

    private static void writeObject(HttpServletResponse resp, ResponseBodyKind type, Object value, long elapsed, long waited)
            throws IOException {
        resp.setContentType("application/octet-stream");
        resp.setHeader("x-response-type", type.toString());
        resp.setHeader("x-elapsed", Long.toString(elapsed));
        resp.setHeader("x-waited", Long.toString(waited));
        // serialize closes the gzip stream, which writes its trailer.
        SerializationUtil.serialize(value, new GZIPOutputStream(resp.getOutputStream(), bufferSize));
    }
}
