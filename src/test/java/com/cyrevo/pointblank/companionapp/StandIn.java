package com.cyrevo.pointblank.companionapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;

import standin.StandInServer;

/** Runs the stand-in server on a copy of stubs/server/data.json and points the app's settings at it. */
public class StandIn extends ExternalResource {
    private File data;
    private StandInServer server;
    private int port;

    @Override
    protected void before() throws Throwable {
        data = File.createTempFile("standin", ".json");
        data.deleteOnExit();
        Files.copy(new File("stubs/server/data.json").toPath(), data.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        server = new StandInServer(data.getPath());
        server.start(0);
        port = server.port();
        System.setProperty("pointblank.api.url", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("pointblank.web.url", "http://127.0.0.1:" + server.port() + "/web/");
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("pointblank.api.url");
        System.clearProperty("pointblank.web.url");
    }

    /** Sets one of the data file's gates (isMaintenance, isJoin, minimumVersion...) for the next basicinfo call. */
    public void gate(String name, Object value) throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject gates = root.getAsJsonObject("gates");
        if (value instanceof Number) {
            gates.addProperty(name, (Number) value);
        } else {
            gates.addProperty(name, String.valueOf(value));
        }
        Files.write(data.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Stops answering, as when the connection is lost, until up(); the issued tokens stay valid. */
    public void down() {
        server.stop();
    }

    public void up() throws Exception {
        server.start(port);
    }

    /** Restarts the server on the same port with its data changed by edit; issued tokens are forgotten. */
    public void data(Consumer<JsonObject> edit) throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(root);
        Files.write(data.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = new StandInServer(data.getPath());
        server.start(port);
    }

    public String apiUrl() {
        return System.getProperty("pointblank.api.url");
    }

    /** Runs the main looper until the condition holds: server answers arrive on other threads. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
