package com.cyrevo.pointblank.companionapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrevo.pointblank.companionapp.view.PointBlankApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Runs the stand-in server on a copy of stubs/server/data.json and points the app's settings at it. */
public class StandIn extends ExternalResource {
    private File data;
    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        data = File.createTempFile("standin", ".json");
        data.deleteOnExit();
        Files.copy(new File("stubs/server/data.json").toPath(), data.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        server = new StandInServer(data.getPath());
        server.start(0);
        System.setProperty("pointblank.api.url", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("pointblank.web.url", "http://127.0.0.1:" + server.port() + "/web/");
        if (RuntimeEnvironment.getApplication() instanceof PointBlankApplication) {
            // the app was created before this rule ran: rebuild its API and web clients on these settings
            RuntimeEnvironment.getApplication().onCreate();
        }
    }

    /** Stops the server: the app's next calls get no answer. */
    public void stop() {
        server.stop();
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
        if (value instanceof JsonElement) {
            gates.add(name, (JsonElement) value);
        } else if (value instanceof Number) {
            gates.addProperty(name, (Number) value);
        } else {
            gates.addProperty(name, String.valueOf(value));
        }
        Files.write(data.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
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
