/*
 * Holds one table of message keys with English and Japanese texts and builds from it the key/value
 * pairs that ListResourceBundle serves. Each captions row is {key, English, Japanese}.
 * prepareLocalizedContents copies column 0 and one chosen language column into a new two-column
 * array. This base bundle serves English, and Captions_en and Captions_ja build their own arrays
 * from the same table by passing a different column index. Callers look texts up by the EXPL_ and
 * MSG_ key constants.
 */
package com.misalia.tools;

import java.util.ListResourceBundle;

public final class Captions extends ListResourceBundle {

  /**
   * Column indexes into each captions row, where column 0 holds the key; passing 0 would map each
   * key to itself, and 3 or more would throw ArrayIndexOutOfBoundsException.
   */
  protected static final int ENGLISH = 1;
  protected static final int JAPANESE = 2;


  /**
   * Both names are compile-time constants, so the concatenated product name is fixed at compile
   * time and copied into every class that reads them.
   */
  public static final String RRODUCT_SHORT_NAME = "fusion_place";
  public static final String REQUESTER_NAME = RRODUCT_SHORT_NAME + " requester, Version 10.0.0-S120";


  /**
   * Keys for help texts; each value is the string given to getString and must match the first
   * column of exactly one captions row, otherwise the lookup throws MissingResourceException.
   */
  static final String EXPL_SHOW_THIS_HELP = "expl.show.this.help";
  static final String EXPL_URL = "expl.url";
  static final String EXPL_USER_ACCOUNT_NAME = "expl.user.account.name";
  static final String EXPL_PASSWORD = "expl.password";
  static final String EXPL_SOCKS = "expl.socks";
  static final String EXPL_PROXY_ADDR = "expl.proxy.addr";
  static final String EXPL_PROXY_USER_NAME = "expl.proxy.user.name";
  static final String EXPL_PROXY_PASSWORD = "expl.proxy.password";
  static final String EXPL_LANGUAGE = "expl.language";
  static final String EXPL_ENCODING = "expl.encoding";
  static final String EXPL_EXTERNAL = "expl.external";
  static final String EXPL_FUNCTION = "expl.function";
  static final String EXPL_COMPRESSION = "expl.compression";

  /**
   * Keys for user messages; several of their texts end in a colon and space, so a value can be
   * appended after them.
   */
  static final String MSG_SPECIFY_OPTION = "msg.specify.option";
  static final String MSG_USE_HELP = "msg.use.help";
  static final String MSG_OUTMOST_TAG_MUST_BE_REQUESTS = "msg.outmost.tag.must.be.requests";
  static final String MSG_ONLY_REQUESTS_TAG_ALLOWED = "msg.only.requests.tag.allowed";
  static final String MSG_ONLY_REQUEST_TAG_ALLOWED = "msg.only.request.tag.allowed";
  static final String MSG_REQUESTER_STARTED_PROCESSING = "msg.requester.started.processing";
  static final String MSG_REQUESTER_ENDED_PROCESSING = "msg.requester.ended.processing";
  static final String MSG_FAILED_TO_COMMUNICATE_WITH_SERVER = "msg.failed.to.communicate.with.server";
  static final String MSG_INVALID_PROXY_ADDRESS_NO_COLON = "msg.invalid.proxy.address.no.colon";
  static final String MSG_INVALID_PORT_NO = "msg.invalid.port.no";


  /**
   * Returns the same shared static array on every call; ListResourceBundle copies its pairs into
   * its own lookup table when it first needs them.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Every row must keep three entries in key, English, Japanese order, because
   * prepareLocalizedContents reads them by the ENGLISH and JAPANESE indexes.
   */
  private static final
  Object[][] captions = {

      {EXPL_SHOW_THIS_HELP,
       "Show this help.",
       "この説明を表示する。"},


      {EXPL_URL,
       "URL of the " + RRODUCT_SHORT_NAME + " server (http://...../fusionplace).",
       RRODUCT_SHORT_NAME + " サーバのURL (http://...../fusionplace)。"},


      {EXPL_USER_ACCOUNT_NAME,
       "User account name for " + RRODUCT_SHORT_NAME + ".",
       RRODUCT_SHORT_NAME + " にログインするためのユーザアカウント名。"},


      {EXPL_PASSWORD,
       "Password for " + RRODUCT_SHORT_NAME + ".",
       RRODUCT_SHORT_NAME + " にログインするためのパスワード。"},


      {EXPL_SOCKS,
       "Specify this option to use SOCKS proxy server (optional).",
       "SOCKSプロキシサーバ使用時にはこのオプションを指定(optional)。"},


      {EXPL_PROXY_ADDR,
       "Specify proxy server address in form of \"(host):(port)\" (optional).",
       "プロキシサーバのアドレスを\"(host):(port)\"形式で指定(optional)。"},


      {EXPL_PROXY_USER_NAME,
       "User name for proxy server (optional).",
       "プロキシサーバ用のユーザ名(optional)。"},


      {EXPL_PROXY_PASSWORD,
       "Password for proxy server (optional).",
       "プロキシサーバ用のパスワード(optional)。"},


      {EXPL_LANGUAGE,
       "Language in which messages in response XML are shown (optional).",
       "レスポンスXML中のメッセージ表示に使用する言語（enまたはja）(optional)。"},


      {EXPL_ENCODING,
       "Encoding to use for response XML (optional).",
       "レスポンスXMLの書き出しに使用するエンコーディング(UTF-8,Shift_JIS等)(optional)。"},


      {EXPL_EXTERNAL,
       "If true, reads contents of requests from, and writes returned contents of responses to external files (optional).",
       "trueと指定すれば、リクエストの「内容」を外部のファイルから読み込み、レスポンスの「返却内容」を外部ファイルに書き出す。(optional)。"},


      {EXPL_FUNCTION,
       "Reads a request XML from the standard input, ask " + RRODUCT_SHORT_NAME + " server to process that request XML, "
       + "writes the response XML from the server to the standard output.",
       "標準入力からリクエストXMLを読んで " + RRODUCT_SHORT_NAME + " サーバに処理を依頼し、サーバからのレスポンスXMLを標準出力に書き出します。"},


      {EXPL_COMPRESSION,
       "By specifying 'true' (which is default), compress data sent to and from the " + RRODUCT_SHORT_NAME + " server.",
       "true と指定すれば（デフォルト） " + RRODUCT_SHORT_NAME + " との間で送受信されるデータを圧縮する。"},


      {MSG_SPECIFY_OPTION,
       "Please specify option : ",
       "次のオプションを指定して下さい："},


      {MSG_USE_HELP,
       "Use -help option for more detailed information.",
       "より詳しい説明を見るには、-helpオプションをご使用下さい。"},


      {MSG_OUTMOST_TAG_MUST_BE_REQUESTS,
       "Invalid request XML. Outmost tag must be <requests>. Encountered tag : ",
       "リクエストXMLの誤りです。最も外側のタグは、<requests> でなければなりません。次のタグが発見されました："},


      {MSG_ONLY_REQUESTS_TAG_ALLOWED,
       "Invalid request XML. Where only </requests> tag allowed, found : ",
       "リクエストXMLの誤りです。</requests> タグのみが許される場所で、次のタグが発見されました："},


      {MSG_ONLY_REQUEST_TAG_ALLOWED,
       "Invalid request XML. Where only <request> tag allowed, found : ",
       "リクエストXMLの誤りです。<request> タグのみが許される場所で、次のタグが発見されました："},


      {MSG_REQUESTER_STARTED_PROCESSING,
       "Requester started processing.",
       "リクエスタは処理を開始しました。"},


      {MSG_REQUESTER_ENDED_PROCESSING,
       "Requester ended processing.",
       "リクエスタは処理を終了しました。"},


      {MSG_FAILED_TO_COMMUNICATE_WITH_SERVER,
       "Failed to communicate with server. HTTP status : ",
       "サーバとの通信に失敗しました。HTTPステータス： "},

      {
       MSG_INVALID_PROXY_ADDRESS_NO_COLON,
       "Invalid proxy server address. Colon(:) to separate host name and port number not found.",
       "プロキシサーバのアドレスに誤りがあります。ホスト名とポート番号を分かつコロン(:)がありません。"},


      {MSG_INVALID_PORT_NO,
       "Invalid port number for the proxy server.",
       "プロキシサーバのポート番号に誤りがあります。"}


  };

  /**
   * Static fields initialize in textual order, so captions must stay declared above this line;
   * moved below it, captions would still be null here and prepareLocalizedContents would throw
   * NullPointerException.
   */
  private static final Object[][] contents = prepareLocalizedContents(ENGLISH);

  /**
   * Builds a fresh two-column array with one row per caption. For index 2, the row
   * {EXPL_SHOW_THIS_HELP, "Show this help.", Japanese text} becomes {EXPL_SHOW_THIS_HELP, Japanese
   * text}. Calling it from a subclass bundle triggers Captions initialization first, so captions
   * is filled.
   */
  protected static final Object[][] prepareLocalizedContents(final int index) {
    final Object[][] localized = new Object[captions.length][2];
    for (int i = 0; i < captions.length; i++) {
      localized[i][0] = captions[i][0];
      localized[i][1] = captions[i][index];
    }
    return localized;
  }

}
