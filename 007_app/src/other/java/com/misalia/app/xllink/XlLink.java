package com.misalia.app.xllink;

import com.misalia.core.net.NetworkProxies;
import com.misalia.app.uimodel.editor.AppFileStore;
import com.misalia.basis.util.io.FileIo;
import com.misalia.basis.util.io.DigestUtil;
import com.misalia.basis.util.text.UrlEncoder;
import lombok.SneakyThrows;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

public final class XlLink {
    private static final String ADDIN_XLA_FILE = "fp-excel-link.xla";
    private static final String RIBBON_XLAM_FILE = "fp-excel-link-ribbon.xlam";
    private static final String LINK_URL_TEMPLATE = "excellink://install?url=${serverUrl}";

    public static void openExcelLink(String linkBase, String filePath, String isLoggedIn, Locale locale) {
        try {
            AppFileStore fileUtil = new AppFileStore();

            // Both add-in files are written before the URL is opened, so they are on disk when the
            // handler starts; a failure in either one stops the open.
            extractResource(fileUtil, ADDIN_XLA_FILE);
            extractResource(fileUtil, RIBBON_XLAM_FILE);

            // Only the server base and the file path are URL-encoded. isLoggedIn is appended
            // unchanged, so any separator such as '&' must already be part of that string.
            String xlLink = "excellink://open?url=" + UrlEncoder.encode(linkBase) +
                    "&file=" + UrlEncoder.encode(filePath) +
                    isLoggedIn;


            Desktop.getDesktop().browse(new URI(xlLink));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Writes the bundled add-in file, replacing an existing copy whose MD5 differs.
    @SneakyThrows
    private static File extractResource(AppFileStore fileUtil, String resourceFileName) {
        ClassLoader classLoader = XlLink.class.getClassLoader();
        File file = fileUtil.findReadableFile(resourceFileName);
        if (file == null) {
            file = fileUtil.createFileFromName(resourceFileName);
            FileIo.writeToFile(file, classLoader.getResourceAsStream("excel-link/" + resourceFileName));
            file.setReadOnly();
        } else {
            if (!DigestUtil.digest(new FileInputStream(file), "md5").equals(DigestUtil.digest(classLoader.getResourceAsStream("excel-link/" +
                    resourceFileName), "md5"))) {
                // Each copy is set read-only when it is written, so the stale copy is deleted and
                // created anew rather than overwritten.
                file.delete();
                file = fileUtil.createFileFromName(resourceFileName);
                FileIo.writeToFile(file, classLoader.getResourceAsStream("excel-link/" + resourceFileName));
                file.setReadOnly();
            }
        }
        return file;
    }

    public static void installExcelLink(final String linkBase, Locale locale) {
        try {
            {
                String proxyHost = "";

                List<Proxy> proxies = NetworkProxies.getProxySelector().select(new URI(linkBase));
                Proxy proxy = null;
                // The selector's first choice is used. An empty list falls back to a direct
                // connection, which leaves proxyHost empty.
                if (proxies.size() > 0) {
                    proxy = proxies.get(0);
                } else {
                    proxy = Proxy.NO_PROXY;
                }
                if (proxy.type() != Proxy.Type.DIRECT) {
                    SocketAddress socketAddress = proxy.address();
                    if (socketAddress instanceof InetSocketAddress) {
                        InetSocketAddress inetSocketAddress = (InetSocketAddress) socketAddress;
                        // For example, a proxy at proxy.local on port 8080 becomes
                        // "proxy.local:8080". Any other kind of address is written in its
                        // toString() form.
                        proxyHost = inetSocketAddress.getHostString()
                                + ":" + inetSocketAddress.getPort();
                    } else {
                        proxyHost = socketAddress.toString();
                    }
                }
                // Proxy settings handed over to the installer
                File proxyInfoFile = new File(System.getProperty("user.home")
                        + File.separator + ".fusionplace", "install_excel_link.tmp");
                // Three lines are written in a fixed order: the proxy host, which is empty for a
                // direct connection, then the encoded primary host, then the encoded secondary
                // host. Any earlier content of the file is replaced.
                try (FileWriter writer = new FileWriter(proxyInfoFile)) {
                    writer.write(proxyHost + "\n");
                    writer.write(UrlEncoder.encodeValue(NetworkProxies.getPrimaryHost()) + "\n");
                    writer.write(UrlEncoder.encodeValue(NetworkProxies.getSecondaryHost()) + "\n");
                }
            }
            {
                // linkBase is encoded so that it stays a single query value in the URL.
                URI excelLinkDownloadUrl = new URI(LINK_URL_TEMPLATE.replace("${serverUrl}",
                        UrlEncoder.encode(linkBase)));
                // This runs only after the proxy file has been closed, so the complete file exists
                // by the time the install URL is opened.
                Desktop.getDesktop().browse(excelLinkDownloadUrl);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }
}
