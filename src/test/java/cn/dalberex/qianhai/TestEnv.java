package cn.dalberex.qianhai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.api.ApiConstants;
import stubserver.StubServer;

/**
 * Shared test setup: one stand-in server per test class loader, and waiting on the main looper.
 */
public final class TestEnv {

    private static StubServer server;

    private TestEnv() {
    }

    /** The running stand-in server (started on a free port on first use), reset to its seed data. */
    public static StubServer server() {
        try {
            if (server == null) {
                server = StubServer.start(0);
                System.setProperty(ApiConstants.BASE_URL_PROPERTY, server.baseUrl());
            }
            server.reset();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds, failing after 10 seconds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
