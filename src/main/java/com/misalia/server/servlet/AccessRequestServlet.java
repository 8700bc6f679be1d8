package com.misalia.server.servlet;

import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.server.LinkRequestHandler;
import com.misalia.basis.server.LockUtil;
import com.misalia.basis.server.RequestExecutor;
import com.misalia.basis.server.RequestService;
import com.misalia.basis.server.RequestCall;
import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.security.authentication.AuthResult;
import com.misalia.security.session.CurrentUserResolver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves the batch requests of the spreadsheet add-in. The body holds API-VERSION and COMMAND-DESC
 * lines and REQUEST ... END-REQUEST blocks, which the link request handler turns into work: the
 * blocks' actions run first while all their locks are held, then the retrievals, then the first
 * and the second response steps, each in block order.
 */
@Singleton
public class AccessRequestServlet extends BaseServlet {

    static final DebugLogger log = new DebugLogger(AccessRequestServlet.class);
    private static final Log LOGGER = LogFactory.getLog(AccessRequestServlet.class);

    /** The context of the actions; they find what they work on through the service locator. */
    private static final ExecutionContext CONTEXT = new ExecutionContext() {
    };

    private final LinkRequestHandler handler;
    private final RequestService requestService;

    @Inject
    public AccessRequestServlet(final LinkRequestHandler handler, final RequestService requestService) {
        this.handler = handler;
        this.requestService = requestService;
    }

    @Override
    protected Log getLogger() {
        return LOGGER;
    }

    @Override
    protected void doPost(final HttpServletRequest req, final HttpServletResponse resp) {
        final Locale locale = getLocale(req);
        if (!authenticate(req, resp, locale)) {
            return;
        }
        final AuthResult user = CurrentUserResolver.resolveCurrentUser(req);
        try {
            final long received = System.currentTimeMillis();
            resp.setContentType("text/plain");
            resp.setCharacterEncoding(charset.name());
            final BufferedReader reader = new BufferedReader(new InputStreamReader(req.getInputStream(), charset));
            final Writer writer = new BufferedWriter(new OutputStreamWriter(resp.getOutputStream(), charset), bufferSize);
            final RequestParser parser = new RequestParser(user.user, req.getSession(false),
                    reader, writer, locale, handler);
            parser.process();
            final List<Runnable> steps = new ArrayList<>();
            if (!parser.requests.isEmpty()) {
                steps.add(() -> runActions(parser));
            }
            steps.addAll(parser.retrievalRunnables);
            steps.addAll(parser.firstResponses);
            steps.addAll(parser.secondResponses);
            final RequestExecutor executor = requestService.getExecutor(System.currentTimeMillis() - received);
            new RunnableRequestHandler(new RunnableList(this, steps), executor).execute(this);
            writer.flush();
        } catch (Throwable t) {
            handleError(t, resp, locale);
        }
    }

    /**
     * Runs the actions in block order; the locks of the blocks, in key order, and of each action
     * are held while it runs.
     */
    private static void runActions(final RequestParser parser) {
        final List<LockUtil.UnLocker> held = new ArrayList<>();
        try {
            for (final Lock lock : parser.locks.values()) {
                held.add(LockUtil.lock(lock));
            }
            for (final RequestCall action : parser.requests) {
                final List<LockUtil.UnLocker> own = new ArrayList<>();
                try {
                    for (final Lock lock : action.getLocks()) {
                        own.add(LockUtil.lock(lock));
                    }
                    action.executeInLock(CONTEXT);
                } finally {
                    unlock(own);
                }
            }
        } finally {
            unlock(held);
        }
    }

    private static void unlock(final List<LockUtil.UnLocker> held) {
        for (int i = held.size() - 1; i >= 0; i--) {
            held.get(i).close();
        }
    }
}
