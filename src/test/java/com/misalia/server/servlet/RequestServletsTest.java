/*
 * Drives AccessRequestServlet, RequestServlet, UploadServlet and DownloadServlet directly, with
 * Mockito-mocked servlet requests and responses and no running server. request() builds a
 * signed-in request by creating a user context and passing its id in the USER-CONTEXT-ID cookie,
 * and Answer captures what the servlet writes. Work goes through a RequestService whose
 * SessionRunner runs it at once with a null argument. The add-in tests record the order of action,
 * load, write and end steps with TracingHandler. The request tests post a gzipped CountRequest and
 * fetch its messages and result by task id. The file test downloads by the name the upload
 * returned.
 */
package com.misalia.server.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserId;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.security.Principal;
import com.misalia.basis.server.LinkRequestHandler;
import com.misalia.basis.server.RequestService;
import com.misalia.basis.server.RequestCall;
import com.misalia.basis.server.ServerRequest;
import com.misalia.basis.server.ServerResponse;
import com.misalia.basis.storage.StorageManager;
import com.misalia.basis.util.io.SerializationUtil;
import com.misalia.basis.util.lang.RequestState;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;
import com.misalia.server.request.RequestRegistry;
import com.misalia.server.request.RequestTask;
import com.misalia.server.request.RequestTaskFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

/**
 * The server's request servlets as the clients call them: the add-in's line batches, the
 * clients' serialized requests and the file transfer.
 */
class RequestServletsTest {

    /**
     * A bare anonymous UserId; the add-in test compares the principal the handler receives against
     * this instance.
     */
    private static final UserId USER = new UserId() {
    };

    /** The requests run at once: these handlers need no database. */
    private static final SessionRunner NO_DATABASE = work -> work.execute(null);

    /** A request of a signed-in user, with the given headers and body. */
    private static HttpServletRequest request(Map<String, String> headers, byte[] body) throws IOException {
        // The servlets find the user through this context id in the cookie; the add-in test checks
        // that this user reaches the handler as its principal.
        String contextId = UserContextManager.create(30, 60, new UserInfo(USER, UserAccountName.of("alice"), null));
        HttpServletRequest req = mock(HttpServletRequest.class);
        when(req.getCookies()).thenReturn(new Cookie[] { new Cookie("USER-CONTEXT-ID", contextId) });
        // Only the named headers are stubbed; any other header returns the mock's default of null.
        headers.forEach((name, value) -> when(req.getHeader(name)).thenReturn(value));
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        // Serves the body bytes one at a time; isFinished turns true once nothing is left to read.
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

            public void setReadListener(ReadListener listener) {
            }
        });
        return req;
    }

    /** A response whose body and headers the test reads. */
    private static final class Answer {
        /**
         * Takes every byte the servlet writes to its output stream; headers keeps the last value
         * set for each name.
         */
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final Map<String, String> headers = new HashMap<>();
        final HttpServletResponse response = mock(HttpServletResponse.class);

        Answer() throws IOException {
            when(response.getOutputStream()).thenReturn(new ServletOutputStream() {
                public void write(int b) {
                    body.write(b);
                }

                public boolean isReady() {
                    return true;
                }

                public void setWriteListener(WriteListener listener) {
                }
            });
            // Only setHeader is captured, and this is how the tests read x-response-type,
            // x-task-id and x-filename.
            org.mockito.Mockito.doAnswer(call -> headers.put(call.getArgument(0), call.getArgument(1)))
                    .when(response).setHeader(org.mockito.ArgumentMatchers.anyString(), org.mockito.ArgumentMatchers.anyString());
        }
    }

    /** An add-in handler: each block's second line names what it adds to the trace at each step. */
    private static final class TracingHandler implements LinkRequestHandler {
        final List<String> trace = new ArrayList<>();
        /**
         * Handed to the servlet as the "application" lock in each ServerResponse, so an action can
         * report whether it runs while holding it.
         */
        final Lock lock = new ReentrantLock();
        Principal principal;

        public String getVersion() {
            return "6.2";
        }

        /**
         * Skips the block's first line and takes the next one as the name that every trace entry
         * carries.
         */
        public ServerResponse dispatch(Iterator<String> request, Writer writer, Object connection, Principal principal,
                Locale locale, RequestState state) {
            this.principal = principal;
            request.next();
            String name = request.next();
            RequestCall action = new RequestCall() {
                public void executeInLock(ExecutionContext context) {
                    trace.add("action " + name + (((ReentrantLock) lock).isHeldByCurrentThread() ? " locked" : ""));
                }
            };
            // Each step only appends to trace, so the list shows the order in which the servlet
            // calls action, load, write and end.
            return new ServerResponse(action, Map.of("application", lock), () -> trace.add("load " + name),
                    () -> trace.add("write " + name), () -> trace.add("end " + name));
        }
    }

    @Test
    void addInBatchRunsActionsUnderLocksThenLoadsThenWritesInBlockOrder() throws Exception {
        TracingHandler handler = new TracingHandler();
        // The version line has spaces around '=', a blank line separates blocks A and B, and block
        // C has no END-REQUEST. The expected trace holds only "first" and "second", so the
        // unfinished block C runs no step.
        String batch = "API-VERSION = 6.2\nREQUEST=A\nfirst\nEND-REQUEST\n\nREQUEST=B\nsecond\nEND-REQUEST\nREQUEST=C\nopen\n";
        Answer answer = new Answer();

        new AccessRequestServlet(handler, new RequestService(NO_DATABASE))
                .doPost(request(Map.of(), batch.getBytes(StandardCharsets.UTF_8)), answer.response);

        // All actions run first, each under the lock, then all loads, then all writes, then all
        // ends, and each phase follows block order.
        assertEquals(List.of("action first locked", "action second locked", "load first", "load second",
                "write first", "write second", "end first", "end second"), handler.trace);
        assertEquals(USER, handler.principal);
    }

    @Test
    void addInBatchOfAnotherVersionRunsNothingAndAnswersAnError() throws Exception {
        TracingHandler handler = new TracingHandler();
        Answer answer = new Answer();

        // The batch asks for 5.0 while the handler reports 6.2, so no step runs and the status is
        // set to 500.
        new AccessRequestServlet(handler, new RequestService(NO_DATABASE)).doPost(
                request(Map.of(), "API-VERSION = 5.0\nREQUEST=A\nfirst\nEND-REQUEST\n".getBytes(StandardCharsets.UTF_8)),
                answer.response);

        assertTrue(handler.trace.isEmpty());
        verify(answer.response).setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    }

    /** A client request that reports its steps and keeps its result. */
    static final class CountRequest extends ServerRequest {
        /**
         * Decides which way RequestServlet takes: a displayed request becomes a task fetched
         * later, and any other comes back in the POST's answer.
         */
        final boolean display;
        int result;

        CountRequest(boolean display) {
            this.display = display;
        }

        public boolean hasDisplay() {
            return display;
        }

        /**
         * Shows three messages under code 002 and adds 1 + 2 + 3, so a request that ran leaves
         * result 6.
         */
        public void handle(MessageSink sink) {
            for (int i = 1; i <= 3; i++) {
                sink.show(ServletErrors.getMessageWithArgs("002", "step " + i));
                result += i;
            }
        }
    }

    /**
     * A serialized, gzipped object is the form RequestServlet reads from a POST body and writes
     * back as a result.
     */
    private static byte[] gzip(Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        SerializationUtil.serialize(value, new GZIPOutputStream(bytes));
        return bytes.toByteArray();
    }

    private static Object gunzip(byte[] bytes) throws Exception {
        return SerializationUtil.deserialize(new GZIPInputStream(new ByteArrayInputStream(bytes)));
    }

    /**
     * The injector supplies the executor, the immediate SessionRunner and an assisted factory for
     * RequestTask, from which RequestServlet gets its registry and its task factory.
     */
    private static RequestServlet requestServlet(ExecutorService executor) {
        Injector injector = Guice.createInjector(new AbstractModule() {
            protected void configure() {
                bind(ExecutorService.class).toInstance(executor);
                bind(SessionRunner.class).toInstance(NO_DATABASE);
                install(new FactoryModuleBuilder().implement(RequestTask.class, RequestTask.class)
                        .build(RequestTaskFactory.class));
            }
        });
        return new RequestServlet(injector.getInstance(RequestRegistry.class),
                injector.getInstance(RequestTaskFactory.class), new RequestService(NO_DATABASE));
    }

    @Test
    void displayedRequestRunsAsTaskWhoseMessagesAndResultTheClientFetches() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // One servlet serves the post and every fetch that follows, so the task id it gives is
            // looked up by the same registry.
            RequestServlet servlet = requestServlet(executor);
            Answer posted = new Answer();
            servlet.doPost(request(Map.of(), gzip(new CountRequest(true))), posted.response);
            // "b" answers a displayed request, and the task id that identifies it comes back in
            // x-task-id.
            assertEquals("b", posted.headers.get("x-response-type"));
            String taskId = posted.headers.get("x-task-id");

            Answer messages = new Answer();
            // "c" asks for the task's messages, which arrive as a plain, ungzipped object stream;
            // Message objects are read while bytes remain.
            servlet.doGet(request(Map.of("x-response-type", "c", "x-task-id", taskId), new byte[0]), messages.response);
            List<String> texts = new ArrayList<>();
            InputStream in = new ByteArrayInputStream(messages.body.toByteArray());
            ObjectInputStream objects = new ObjectInputStream(in);
            while (in.available() > 0) {
                texts.add(((Message) objects.readObject()).getText(Locale.ENGLISH));
            }
            assertEquals(3, texts.size());
            for (int i = 0; i < 3; i++) {
                assertTrue(texts.get(i).contains("step " + (i + 1)), texts.get(i));
            }

            Answer result = new Answer();
            // "a" asks for the result, which comes back gzipped as the request itself, with result
            // 1 + 2 + 3 = 6.
            servlet.doGet(request(Map.of("x-response-type", "a", "x-task-id", taskId), new byte[0]), result.response);
            assertEquals(6, ((CountRequest) gunzip(result.body.toByteArray())).result);

            Answer again = new Answer();
            servlet.doGet(request(Map.of("x-response-type", "a", "x-task-id", taskId), new byte[0]), again.response);
            // A result is fetched only once: after that, the same task id is answered with 404.
            verify(again.response).sendError(HttpServletResponse.SC_NOT_FOUND);
        } finally {
            // shutdownNow ends the executor's single worker thread even if a task is still
            // pending.
            executor.shutdownNow();
        }
    }

    @Test
    void requestWithoutDisplayRunsAtOnceAndComesBackWithItsResult() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Answer answer = new Answer();
            requestServlet(executor).doPost(request(Map.of(), gzip(new CountRequest(false))), answer.response);

            // "a" on the POST means the result came back in this same answer, with no task id to
            // fetch.
            assertEquals("a", answer.headers.get("x-response-type"));
            assertEquals(6, ((CountRequest) gunzip(answer.body.toByteArray())).result);
        } finally {
            executor.shutdownNow();
        }
    }

    @Test
    void uploadedFileDownloadsUnderTheNameTheServerGave() throws Exception {
        StorageManager storage = new StorageManager();
        // The storage is initialized before either servlet touches it.
        storage.initialize();
        byte[] content = "ledger,2026\n".getBytes(StandardCharsets.UTF_8);

        Answer uploaded = new Answer();
        new UploadServlet(storage).doPost(request(Map.of(), content), uploaded.response);
        // The server picks the stored name, and the download must send that same name back in its
        // x-filename header.
        String name = uploaded.headers.get("x-filename");

        Answer downloaded = new Answer();
        new DownloadServlet(storage).doGet(request(Map.of("x-filename", name), new byte[0]), downloaded.response);
        assertEquals("ledger,2026\n", downloaded.body.toString(StandardCharsets.UTF_8));
        // Checks that no error of any status was sent, beyond the body matching.
        verify(downloaded.response, never()).sendError(anyInt());
    }
}
