package standin;

import config.Config;

/**
 * Starts the stand-ins once per test run, in-process on free ports, and points Config at them.
 */
public final class Running {
    private static StandIns standIns;

    private Running() {
    }

    public static synchronized StandIns standIns() throws Exception {
        if (standIns == null) {
            standIns = StandIns.start(0, 0);
            Config.walletSDKHost = "http://localhost:" + standIns.walletPort();
            Config.baseUrl = "http://localhost:" + standIns.platformPort();
        }
        return standIns;
    }
}
