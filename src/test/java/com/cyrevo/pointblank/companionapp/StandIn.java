package com.cyrevo.pointblank.companionapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.view.LoginActivity;

import com.cyrevo.pointblank.companionapp.model.PointBlankApiService;
import com.cyrevo.pointblank.companionapp.model.data.AccountData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import standin.StandInServer;

/**
 * Runs the stand-in server on a copy of stubs/server/data.json, on the port of the app's setting
 * (pointblank.api.url, set for the tests in the pom before the app starts).
 */
public class StandIn extends ExternalResource {
    /** The intent extra BaseActivity and BaseFragment read the session token from. */
    public static final String TOKEN = "weirofkgbiervklcmw";
    private File data;
    private StandInServer server;
    private int port;

    @Override
    protected void before() throws Throwable {
        data = File.createTempFile("standin", ".json");
        data.deleteOnExit();
        Files.copy(new File("stubs/server/data.json").toPath(), data.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        server = new StandInServer(data.getPath());
        server.start(java.net.URI.create(apiUrl()).getPort());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Holds the app's requests, from presenters made after this call, until the returned scheduler runs them. */
    public static TestScheduler holdRequests() {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        return io;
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

    /**
     * Logs in against the stand-in and returns an intent for the activity with the session extras
     * under the keys BaseActivity and BaseFragment read (token, uid, serviceUid).
     */
    public Intent session(Class<?> activity, String id, String password) {
        AccountData account = new PointBlankApiService().requestAccountLogin("ph", id, password).blockingFirst().getData();
        return new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra(TOKEN, account.getToken())
                .putExtra("qewiorusklxcnvw", String.valueOf(account.getUid()))
                .putExtra("qproweklvmxkljerw", String.valueOf(account.getServiceUid()));
    }

    /** Stops answering, as when the connection is lost, until up(); the issued tokens stay valid. */
    public void down() {
        port = server.port();
        server.stop();
    }

    public void up() throws Exception {
        server.start(port);
    }

    /** The device token the server holds for an account uid, or null. */
    public String deviceToken(int uid) {
        return server.deviceToken(uid);
    }

    /** Restarts the server on the same port with its data changed by edit; issued tokens are forgotten. */
    public void data(Consumer<JsonObject> edit) throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(root);
        Files.write(data.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = new StandInServer(data.getPath());
        server.start(java.net.URI.create(apiUrl()).getPort());
    }

    public String apiUrl() {
        return System.getProperty("pointblank.api.url");
    }

    /** Logs in through LoginActivity and returns the intent it starts (PrimaryPhActivity with the session extras). */
    public static Intent login(String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_id)).setText(id);
        ((EditText) login.findViewById(R.id.editText_login_pw)).setText(password);
        login.findViewById(R.id.button_login_login).performClick();
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The list of the popup window shown last (a popup menu, a spinner's drop-down), or null. */
    public static ListView popupList() {
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = windows.length - 1; i >= 0; i--) {
            ListView list = listIn(WindowManagerGlobal.getInstance().getRootView(windows[i]));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds: server answers arrive on other threads. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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
