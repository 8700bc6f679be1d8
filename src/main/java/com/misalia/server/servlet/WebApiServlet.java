package com.misalia.server.servlet;

import com.misalia.basis.message.MessageSource;
import com.misalia.basis.resource.factory.MessageSourceFactory;
import com.misalia.basis.resource.kind.R;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The web API (/api/1.2/requests, behind the access token filter): the body is a request XML, a
 * {@code <requests>} element holding {@code <request>} elements, and the answer is a response XML,
 * a {@code <responses>} element holding one {@code <response>} for each request, in their order,
 * with the request's attributes. The server has no request kinds of its own: each response carries
 * the error message that the request is not supported. A body that is no request XML is answered
 * with 400 and a JSON error. The answer is gzipped when the client accepts it.
 */
@Singleton
public class WebApiServlet extends BaseServlet {

    private static final Log LOG = LogFactory.getLog(WebApiServlet.class);

    private static final MessageSource MESSAGES = MessageSourceFactory.create(WebApiServlet.class, R.DEFAULT);

    /** The outermost tag is not requests (the tag). */
    private static final String NOT_REQUESTS = "001";

    /** Only request tags may stand in requests (the tag). */
    private static final String NOT_REQUEST = "002";

    /** The request is not supported by this server (the request's tag and attributes). */
    private static final String NOT_SUPPORTED = "003";

    @Override
    protected Log getLogger() {
        return LOG;
    }

    @Override
    protected void doPost(final HttpServletRequest req, final HttpServletResponse resp) throws IOException {
        final Locale locale = getLocale(req);
        final Document requests;
        try {
            final InputSource source = new InputSource(req.getInputStream());
            if (req.getCharacterEncoding() != null) {
                source.setEncoding(req.getCharacterEncoding());
            }
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            requests = factory.newDocumentBuilder().parse(source);
        } catch (SAXException e) {
            sendBadRequest(resp, e.getMessage());
            return;
        } catch (Exception e) {
            handleError(e, resp, locale);
            return;
        }
        final Element root = requests.getDocumentElement();
        if (!"requests".equals(root.getTagName())) {
            sendBadRequest(resp, MESSAGES.getMessage(NOT_REQUESTS, new Object[] {root.getTagName()}).getText(locale));
            return;
        }
        try {
            final Document responses = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            final Element responsesElement = responses.createElement("responses");
            responses.appendChild(responsesElement);
            for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                final Element request = (Element) node;
                if (!"request".equals(request.getTagName())) {
                    sendBadRequest(resp, MESSAGES.getMessage(NOT_REQUEST, new Object[] {request.getTagName()}).getText(locale));
                    return;
                }
                responsesElement.appendChild(answer(request, responses, locale));
            }
            writeResponses(req, resp, responses);
        } catch (Exception e) {
            handleError(e, resp, locale);
        }
    }

    /**
     * @return the response to one request
     */
    private static Element answer(final Element request, final Document responses, final Locale locale) {
        final Element response = responses.createElement("response");
        final NamedNodeMap attributes = request.getAttributes();
        final StringBuilder description = new StringBuilder(request.getTagName());
        for (int i = 0; i < attributes.getLength(); i++) {
            final Node attribute = attributes.item(i);
            response.setAttribute(attribute.getNodeName(), attribute.getNodeValue());
            description.append(' ').append(attribute.getNodeName()).append("=\"").append(attribute.getNodeValue()).append('"');
        }
        response.setAttribute("status", "error");
        final Element message = responses.createElement("message");
        message.setTextContent(MESSAGES.getMessage(NOT_SUPPORTED, new Object[] {description}).getText(locale));
        response.appendChild(message);
        return response;
    }

    private static void writeResponses(final HttpServletRequest req, final HttpServletResponse resp, final Document responses)
            throws Exception {
        resp.setStatus(HttpServletResponse.SC_OK);
        resp.setContentType("application/xml");
        resp.setCharacterEncoding(charset.name());
        final String accepted = req.getHeader("Accept-Encoding");
        final boolean gzip = accepted != null && accepted.toLowerCase(Locale.ROOT).contains("gzip");
        if (gzip) {
            resp.setHeader("Content-Encoding", "gzip");
        }
        final Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, charset.name());
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        try (OutputStream out = gzip ? new GZIPOutputStream(resp.getOutputStream(), bufferSize) : resp.getOutputStream()) {
            transformer.transform(new DOMSource(responses), new StreamResult(out));
        }
    }

    private static void sendBadRequest(final HttpServletResponse resp, final String text) throws IOException {
        resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
        resp.setContentType("application/json");
        resp.setCharacterEncoding(charset.name());
        resp.getWriter().print(new JSONObject().put("error", String.valueOf(text)).toString());
    }
}
