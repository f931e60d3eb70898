package com.dradenor.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dradenor.app.login.WelActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Test support: the shop stand-in server (stubs/server, started once for the whole run, stopped
 * where a test takes the network away), waiting for its answers on the main looper, and logging in
 * through the login screen.
 */
public final class Shop {
    private static Process server;

    private Shop() {
    }

    public static synchronized void start() throws Exception {
        if (server != null || listening()) {
            return;
        }
        String java = System.getProperty("java.home") + "/bin/java";
        server = new ProcessBuilder(java, System.getProperty("shop.server"), System.getProperty("shop.keystore"),
                "changeit", "443", System.getProperty("shop.data")).redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
        String line = out.readLine();
        if (line == null || !line.startsWith("LISTENING")) {
            throw new IllegalStateException("shop server did not start: " + line);
        }
        Thread drain = new Thread(() -> {
            try {
                for (String l; (l = out.readLine()) != null; ) {
                    System.out.println(l);
                }
            } catch (Exception ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
    }

    /** A test's step, which may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Takes the network away (stops the stand-in server), does the step, waits until the toast
     * that tells of it has shown, and brings the server back.
     */
    public static void offline(Step step, String toast) throws Exception {
        synchronized (Shop.class) {
            server.destroy();
            server.waitFor();
            server = null;
        }
        try {
            step.run();
            idleUntil(() -> ShadowToast.showedToast(toast));
        } finally {
            start();
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            Thread.sleep(20);
        }
    }

    /** Logs in through the login screen, as a user would, and waits until the token is stored. */
    public static void login(String phone) throws Exception {
        final WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
        ((EditText) wel.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) wel.findViewById(R.id.et_psd)).setText("123456");
        wel.findViewById(R.id.tv_login).performClick();
        idleUntil(wel::isFinishing);
    }

    /**
     * Taps a view as a user would. ButterKnife's guard against double taps is one static flag that
     * a posted task re-arms, and a test's looper is dropped at its end, so it is re-armed first.
     */
    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** EventBus's default bus outlives each test's application: start every test with a new one. */
    public static void resetEventBus() throws Exception {
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }
}
