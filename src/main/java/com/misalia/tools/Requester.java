package com.misalia.tools;

import com.misalia.requester.RequesterException;
import com.misalia.requester.encoding.EncodingProcessor;
import com.misalia.requester.encoding.EncodingProcessorResult;
import com.misalia.requester.http.HttpClientHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import okhttp3.Credentials;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The command-line requester. It reads a request XML from standard input, checks its tags, signs
 * in to the server's web API (an OAuth client of scope webapi, then the password grant) and posts
 * the request XML to /api/1.2/requests; the server's response XML goes to standard output.
 */
public final class Requester {

  private static final String REQUESTS = "requests";
  private static final String REQUEST = "request";
  private static final String WEBAPI = "webapi";

  /**
   * Each option with the key of its explanation; the flags take no value, the others one.
   */
  private static final String[][] OPTIONS = {
      {"-help", Captions.EXPL_SHOW_THIS_HELP},
      {"-url", Captions.EXPL_URL},
      {"-user", Captions.EXPL_USER_ACCOUNT_NAME},
      {"-password", Captions.EXPL_PASSWORD},
      {"-socks", Captions.EXPL_SOCKS},
      {"-proxy", Captions.EXPL_PROXY_ADDR},
      {"-proxyuser", Captions.EXPL_PROXY_USER_NAME},
      {"-proxypassword", Captions.EXPL_PROXY_PASSWORD},
      {"-language", Captions.EXPL_LANGUAGE},
      {"-encoding", Captions.EXPL_ENCODING},
      {"-external", Captions.EXPL_EXTERNAL},
      {"-compression", Captions.EXPL_COMPRESSION}};
  private static final List<String> FLAGS = List.of("-help", "-socks");
  private static final List<String> REQUIRED = List.of("-url", "-user", "-password");

  private final ResourceBundle captions = ResourceBundle.getBundle(Captions.class.getName());
  private final PrintStream err;

  Requester(final PrintStream err) {
    this.err = err;
  }

  public static void main(final String[] args) {
    // Only the response XML goes to standard output; what else prints there, such as a console
    // log appender, goes to the error stream.
    final PrintStream out = System.out;
    System.setOut(System.err);
    try {
      new Requester(System.err).run(args, System.in, out);
    } catch (FatalException e) {
      System.exit(1);
    }
  }

  /**
   * Throws FatalException after telling the reason on the error stream.
   */
  void run(final String[] args, final InputStream in, final OutputStream out) {
    final Map<String, String> options = readOptions(args);
    if (options.containsKey("-help")) {
      err.println(Captions.REQUESTER_NAME);
      err.println(captions.getString(Captions.EXPL_FUNCTION));
      for (final String[] option : OPTIONS) {
        err.println("  " + option[0] + "  " + captions.getString(option[1]));
      }
      return;
    }
    err.println(captions.getString(Captions.MSG_REQUESTER_STARTED_PROCESSING));
    try {
      setProxy(options);
      final String encoding;
      try {
        encoding = Charset.forName(options.getOrDefault("-encoding", "UTF-8")).name();
      } catch (IllegalArgumentException e) {
        throw fatal(e.toString());
      }
      final String xml = readAll(in);
      final String tagError = tagError(xml);
      if (tagError != null) {
        throw fatal(tagError);
      }
      final String url = options.get("-url");
      final JSONObject client = new JSONObject(bodyOf(HttpClientHelper.postJson(
          url + "/rest/v1/oauth/client",
          new JSONObject().put("client_name", Captions.REQUESTER_NAME)
              .put("grant_types", List.of("password")).put("scope", WEBAPI).toString(),
          Map.of())));
      final JSONObject token = new JSONObject(bodyOf(HttpClientHelper.postForm(
          url + "/rest/v1/oauth/token",
          Map.of("grant_type", "password", "username", options.get("-user"),
              "password", options.get("-password"), "scope", WEBAPI),
          Map.of("Authorization",
              Credentials.basic(client.getString("client_id"), client.getString("client_secret"))))));
      final Map<String, String> headers = new HashMap<>();
      headers.put("Authorization", "Bearer " + token.getString("access_token"));
      if (options.containsKey("-language")) {
        headers.put("x-locale", options.get("-language"));
      }
      // OkHttp asks for and unpacks a gzipped answer unless the request names an encoding itself.
      if ("false".equalsIgnoreCase(options.get("-compression"))) {
        headers.put("Accept-Encoding", "identity");
      }
      final String response =
          bodyOf(HttpClientHelper.postXml(url + "/api/1.2/requests", xml, headers));
      // Written anew so that the declaration names the encoding that the bytes are in.
      final Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
      transformer.transform(new StreamSource(new StringReader(response)), new StreamResult(out));
    } catch (IOException | XMLStreamException | TransformerException | RequesterException e) {
      throw fatal(e.toString());
    }
    err.println(captions.getString(Captions.MSG_REQUESTER_ENDED_PROCESSING));
    return;
  }

  /**
   * The message for the first tag out of place, or null when the outer tag is requests and it
   * holds only request elements.
   */
  String tagError(final String xml) throws XMLStreamException {
    final XMLStreamReader reader =
        XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml));
    reader.nextTag();
    if (REQUESTS.equals(reader.getLocalName()) == false) {
      return captions.getString(Captions.MSG_OUTMOST_TAG_MUST_BE_REQUESTS) + reader.getLocalName();
    }
    while (reader.nextTag() == XMLStreamConstants.START_ELEMENT) {
      if (REQUEST.equals(reader.getLocalName()) == false) {
        return captions.getString(Captions.MSG_ONLY_REQUEST_TAG_ALLOWED) + reader.getLocalName();
      }
      // A request's own content is the server's to check.
      for (int depth = 1; depth > 0;) {
        final int event = reader.next();
        if (event == XMLStreamConstants.START_ELEMENT) {
          depth++;
        } else if (event == XMLStreamConstants.END_ELEMENT) {
          depth--;
        }
      }
    }
    return null;
  }

  private Map<String, String> readOptions(final String[] args) {
    final Map<String, String> options = new HashMap<>();
    for (int i = 0; i < args.length; i++) {
      final String name = args[i];
      if (FLAGS.contains(name)) {
        options.put(name, "true");
      } else if (i + 1 < args.length
          && List.of(OPTIONS).stream().anyMatch(option -> option[0].equals(name))) {
        options.put(name, args[++i]);
      } else {
        throw fatal(captions.getString(Captions.MSG_USE_HELP));
      }
    }
    if (options.containsKey("-help") == false) {
      for (final String name : REQUIRED) {
        if (options.containsKey(name) == false) {
          err.println(captions.getString(Captions.MSG_SPECIFY_OPTION) + name);
          throw fatal(captions.getString(Captions.MSG_USE_HELP));
        }
      }
    }
    return options;
  }

  private void setProxy(final Map<String, String> options) {
    final String address = options.get("-proxy");
    if (address == null) {
      return;
    }
    final int colon = address.lastIndexOf(':');
    if (colon < 0) {
      throw fatal(captions.getString(Captions.MSG_INVALID_PROXY_ADDRESS_NO_COLON));
    }
    final int port;
    try {
      port = Integer.parseInt(address.substring(colon + 1));
    } catch (NumberFormatException e) {
      throw fatal(captions.getString(Captions.MSG_INVALID_PORT_NO));
    }
    HttpClientHelper.setProxyInfo(address.substring(0, colon), port, options.containsKey("-socks"),
        options.get("-proxyuser"), options.get("-proxypassword"));
  }

  /**
   * The request XML, in the encoding that its byte order mark names, else UTF-8.
   */
  private static String readAll(final InputStream in) throws IOException {
    final EncodingProcessorResult input = EncodingProcessor.processByBOM(in);
    return new String(input.inputStream().readAllBytes(), input.encoding());
  }

  private String bodyOf(final Response response) throws IOException {
    try (response) {
      if (response.isSuccessful() == false) {
        throw fatal(captions.getString(Captions.MSG_FAILED_TO_COMMUNICATE_WITH_SERVER)
            + response.code() + "\n" + response.body().string());
      }
      return response.body().string();
    }
  }

  private FatalException fatal(final String message) {
    err.println(message);
    return new FatalException();
  }

}
