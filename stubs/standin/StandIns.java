package standin;

import com.alibaba.fastjson.JSONObject;

import config.Config;

import jakarta.servlet.MultipartConfigElement;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.Part;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.AbstractHandler;

/**
 * Starts the stand-ins for the two programs the library talks to: the wallet helper on the port of
 * Config.walletSDKHost and the platform open API on the port of Config.baseUrl, both on localhost.
 * Jetty serves them, since it takes request paths of raw UTF-8 bytes.
 */
public class StandIns {
    final Server wallet;
    final Server platform;

    StandIns(Server wallet, Server platform) {
        this.wallet = wallet;
        this.platform = platform;
    }

    public static void main(String[] args) throws Exception {
        StandIns standIns = start(URI.create(Config.walletSDKHost).getPort(), URI.create(Config.baseUrl).getPort());
        System.out.println("wallet helper stand-in on " + Config.walletSDKHost + ", platform stand-in on " + Config.baseUrl);
        standIns.platform.join();
    }

    /** Port 0 takes a free port; walletPort() and platformPort() tell which. */
    public static StandIns start(int walletPort, int platformPort) throws Exception {
        PlatformStandIn platformStandIn = new PlatformStandIn();
        WalletStandIn walletStandIn = new WalletStandIn(platformStandIn);
        Server wallet = serve(walletPort, new AbstractHandler() {
            @Override
            public void handle(String target, Request base, HttpServletRequest req, HttpServletResponse resp) throws IOException {
                base.setHandled(true);
                writeJson(resp, walletStandIn.answer(target, readJson(req)));
            }
        });
        Server platform = serve(platformPort, new AbstractHandler() {
            @Override
            public void handle(String target, Request base, HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
                base.setHandled(true);
                byte[] cosFile = target.startsWith("/cos/") ? platformStandIn.cosFile(target.substring(5)) : null;
                if (cosFile != null) {
                    resp.getOutputStream().write(cosFile);
                } else if (target.startsWith("/api/v1/")) {
                    writeJson(resp, platformStandIn.answer(target, req::getHeader, readInput(base, req)));
                } else {
                    resp.sendError(404);
                }
            }
        });
        StandIns standIns = new StandIns(wallet, platform);
        platformStandIn.baseUrl = "http://localhost:" + standIns.platformPort();
        return standIns;
    }

    public int walletPort() {
        return ((ServerConnector) wallet.getConnectors()[0]).getLocalPort();
    }

    public int platformPort() {
        return ((ServerConnector) platform.getConnectors()[0]).getLocalPort();
    }

    static Server serve(int port, Handler handler) throws Exception {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("localhost");
        connector.setPort(port);
        server.addConnector(connector);
        server.setHandler(handler);
        server.start();
        return server;
    }

    /**
     * A platform call's input: the query parameters of a GET (a repeated one as a list), the parts
     * of a multipart form (the part that carries a file name as its bytes), or the JSON body.
     */
    static JSONObject readInput(Request base, HttpServletRequest req) throws IOException, ServletException {
        if ("GET".equals(req.getMethod())) {
            JSONObject in = new JSONObject();
            req.getParameterMap().forEach((name, values) -> in.put(name, values.length == 1 ? values[0] : Arrays.asList(values)));
            return in;
        }
        String contentType = req.getContentType();
        if (contentType == null || !contentType.startsWith("multipart/form-data")) {
            return readJson(req);
        }
        base.setAttribute(Request.__MULTIPART_CONFIG_ELEMENT, new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
        JSONObject in = new JSONObject();
        for (Part part : req.getParts()) {
            byte[] content = part.getInputStream().readAllBytes();
            if (part.getSubmittedFileName() != null) {
                in.put(part.getName(), content);
            } else {
                in.putIfAbsent(part.getName(), new String(content, StandardCharsets.UTF_8));
            }
        }
        return in;
    }

    /** The JSON body of a request; an empty body gives an empty object. */
    static JSONObject readJson(HttpServletRequest req) throws IOException {
        JSONObject body = JSONObject.parseObject(new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        return body == null ? new JSONObject() : body;
    }

    static void writeJson(HttpServletResponse resp, JSONObject body) throws IOException {
        resp.setStatus(200);
        resp.setContentType("application/json;charset=utf-8");
        resp.getOutputStream().write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}
