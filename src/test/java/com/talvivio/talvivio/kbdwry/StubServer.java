/*
 * Starts a separate JVM that runs a single-file Java program from stubs/server, passing it a free
 * port and any extra arguments, and waits until that port accepts connections. Tests point clients
 * at url(), and use idleUntil to pump the Robolectric main looper while asynchronous results
 * arrive. close() ends the child process, so each server must be closed in try-with-resources or
 * an after-class hook.
 */
package com.talvivio.talvivio.kbdwry;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import rxhttp.wrapper.param.RxHttp;

/** Runs a stand-in server of stubs/server on a free loopback port, as the start command does. */
public final class StubServer implements AutoCloseable {
    public final int port;
    private final Process process;

    public StubServer(String program, String... args) throws Exception {
        // Port 0 asks the OS for a free port. The socket is closed before the child starts so that
        // the child can bind the same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        List<String> command = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "stubs/server/" + program, String.valueOf(port)));
        command.addAll(Arrays.asList(args));
        process = new ProcessBuilder(command).inheritIO().start();
        long deadline = System.currentTimeMillis() + 30_000;
        // Polls every 100 ms for up to 30 s. It gives up early if the child exits, for example
        // when its source fails to compile, and wraps the last connection error.
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                if (System.currentTimeMillis() > deadline || !process.isAlive()) {
                    throw new IllegalStateException(program + " did not start", e);
                }
                Thread.sleep(100);
            }
        }
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Points the app's network layer here, as the api_base_url setting does. */
    public StubServer useForApp() {
        RxHttp.init(url());
        return this;
    }

    /**
     * Writes one line per argument, in the order given; the file is deleted when the JVM exits.
     */
    public static File dataFile(String... lines) throws Exception {
        File file = File.createTempFile("stub-data", ".properties");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), Arrays.asList(lines));
        return file;
    }

    /** Runs the main looper until the condition holds (answers arrive from io threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // The condition is checked before each round, so one that already holds returns at once.
        // Each round sleeps 20 ms of real time for io threads, then advances the paused main
        // looper 20 ms so posted and delayed messages run. After 10 s the wait fails with an
        // AssertionError.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    @Override
    public void close() {
        process.destroy();
    }
}
