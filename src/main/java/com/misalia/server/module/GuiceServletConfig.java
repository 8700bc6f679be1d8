/*
 * Builds the application's Guice injector for the servlet container and declares the URL routes it
 * serves. The static block fills the shared RouteTable when the class loads, so the routes are in
 * place before getInjector runs. ServletRoutingModule later reads them back through the static
 * routes field. Routes added with addRouteWithFilter also name AccessTokenFilter for their path;
 * plain addRoute entries name only a servlet. After the injector is created, persistence units are
 * registered against it.
 */
package com.misalia.server.module;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.servlet.GuiceServletContextListener;
import com.misalia.scripting.persistence.EmfRegistrar;
import com.misalia.security.config.SecurityModule;
import com.misalia.server.servlet.AccessRequestServlet;
import com.misalia.server.servlet.DownloadServlet;
import com.misalia.server.servlet.HtmlDownloadServlet;
import com.misalia.server.servlet.PlainTextDownloadServlet;
import com.misalia.server.servlet.PowerShellDownloadServlet;
import com.misalia.server.servlet.RequestServlet;
import com.misalia.server.servlet.SpaServlet;
import com.misalia.server.servlet.UploadServlet;
import com.misalia.server.servlet.WebApiServlet;
import com.misalia.server.servlet.filter.AccessTokenFilter;
import com.misalia.server.servlet.sso.SsoAssertionConsumerServiceServlet;
import com.misalia.server.servlet.sso.SsoLoginServlet;
import com.misalia.server.servlet.sso.SsoMetadataServlet;
import com.misalia.server.servlet.sso.SsoSingleLogoutServiceServlet;
import com.misalia.web.route.RouteTable;

public class GuiceServletConfig extends GuiceServletContextListener {
    /**
     * Package-visible and static so ServletRoutingModule can reach it through the class name
     * rather than through the listener instance it is given.
     */
    static final RouteTable routes = RouteTable.getInstance();

    static {
        Class accessTokenFilter = AccessTokenFilter.class;
        String DOWNLOAD_SERVLET_PATH = "/Download";
        String UPLOAD_SERVLET_PATH = "/Upload";

        routes.addRouteWithFilter("execute", "/Execute", RequestServlet.class, accessTokenFilter)
                .addRouteWithFilter("access_request", "/AccessRequestServlet", AccessRequestServlet.class, accessTokenFilter)
                .addRouteWithFilter("api_requests", "/api/1.2/requests", WebApiServlet.class, accessTokenFilter)
                .addRouteWithFilter("download", DOWNLOAD_SERVLET_PATH, DownloadServlet.class, accessTokenFilter)
                .addRouteWithFilter("upload", UPLOAD_SERVLET_PATH, UploadServlet.class, accessTokenFilter)
                .addRoute("html", "*.html", HtmlDownloadServlet.class)
                .addRoute("fplp", "*.fplp", PlainTextDownloadServlet.class)
                .addRoute("fpls", "*.fpls", PlainTextDownloadServlet.class)
                .addRoute("power_shell", "*.ps1", PowerShellDownloadServlet.class)
                .addRoute("bat", "*.bat", PowerShellDownloadServlet.class)
                .addRoute("spa_index", "/", SpaServlet.class)
                .addRoute("secure_zone", "/secure/*", SpaServlet.class)
                .addRoute("sso_login", "/sso-login", SsoLoginServlet.class)
                .addRoute("sso_acs", "/sso-acs", SsoAssertionConsumerServiceServlet.class)
                .addRoute("sso_sls", "/sso-sls", SsoSingleLogoutServiceServlet.class)
                .addRoute("sso_metadata", "/sso-metadata", SsoMetadataServlet.class);
    }

    protected Injector getInjector() {
        // All three modules go into one injector, so a key bound in more than one of them makes
        // creation fail.
        Injector injector = Guice.createInjector(
                new ServletRoutingModule(this),
                new ServerConfigModule(),
                new SecurityModule());
        // This step has to follow createInjector, because EmfRegistrar is built from the finished
        // injector.
        registerPersistence(injector);
        return injector;
    }

    private void registerPersistence(Injector injector) {
        EmfRegistrar unitRegistration = new EmfRegistrar(injector);
        unitRegistration.createInjectorAndDoEMFRegistration();
    }
}
