/*
 * Exercises three small tools separately: the hex-to-binary writer, the percent-variable
 * translator fed by a map lookup, and the proxy selector that returns a given SOCKS proxy or else
 * defers to its delegate.
 */
package com.misalia.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ToolsTest {

  @Test
  void hexWriterDecodesWrappedTextAndCarriesAnOddDigit() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Hex2BinWriter writer = new Hex2BinWriter(out);
    // Spaces and the line break are skipped; 0a and ff become two bytes while the lone 7 is held
    // back, so flush writes only two.
    writer.write("0a ff\n 7");
    writer.flush();
    assertArrayEquals(new byte[] {0x0a, (byte) 0xff}, out.toByteArray());
    // The held 7 pairs with f to make 0x7f, which is written out by the time close returns.
    writer.write("f");
    writer.close();
    assertArrayEquals(new byte[] {0x0a, (byte) 0xff, 0x7f}, out.toByteArray());
  }

  @Test
  void translatorExpandsASetVariableAndLeavesAnUnsetOne() {
    Translator translator = new Translator(Map.of("HOME", "/home/u")::get);
    assertEquals("/home/u/bin", translator.translate("%HOME%/bin"));
    // The lookup returns null for an unset name, so the %NOPE% text is kept as written.
    assertEquals("%NOPE%/bin", translator.translate("%NOPE%/bin"));
    assertEquals("plain", translator.translate("plain"));
  }

  @Test
  void proxySelectorUsesTheGivenProxyElseTheDelegate() {
    ProxySelector delegate = ProxySelector.of(null);
    URI uri = URI.create("http://localhost/");
    InetSocketAddress address = InetSocketAddress.createUnresolved("localhost", 3128);
    List<Proxy> fixed = new CustomProxySelector(delegate, address, true).select(uri);
    assertEquals(Proxy.Type.SOCKS, fixed.get(0).type());
    assertSame(address, fixed.get(0).address());
    // With a null address and false flag the delegate answers, and a selector built from
    // ProxySelector.of(null) gives NO_PROXY.
    assertEquals(List.of(Proxy.NO_PROXY), new CustomProxySelector(delegate, null, false).select(uri));
  }
}
