package standin;

import com.alibaba.fastjson.JSONObject;

import config.Config;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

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

    StandIns(Server wallet) {
        this.wallet = wallet;
    }

    public static void main(String[] args) throws Exception {
        StandIns standIns = start(URI.create(Config.walletSDKHost).getPort());
        System.out.println("wallet helper stand-in on " + Config.walletSDKHost);
        standIns.wallet.join();
    }

    /** Port 0 takes a free port; walletPort() tells which. */
    public static StandIns start(int walletPort) throws Exception {
        WalletStandIn walletStandIn = new WalletStandIn();
        Server wallet = serve(walletPort, new AbstractHandler() {
            @Override
            public void handle(String target, Request base, HttpServletRequest req, HttpServletResponse resp) throws IOException {
                base.setHandled(true);
                writeJson(resp, walletStandIn.answer(target, readJson(req)));
            }
        });
        return new StandIns(wallet);
    }

    public int walletPort() {
        return ((ServerConnector) wallet.getConnectors()[0]).getLocalPort();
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
