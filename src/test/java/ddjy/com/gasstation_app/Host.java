package ddjy.com.gasstation_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import ddjy.com.gasstation_app.service.RealTimeService;
import ddjy.com.gasstation_app.utils.OkHttpUtils;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stationserver.StationServer;

/**
 * The host's part in the tests and the start: the stand-in server, the main looper, and the
 * activities that the app asks for.
 */
public final class Host {
    static final Path DATA = Paths.get("stubs/server/station-data.json");
    private static StationServer server;

    private Host() {
    }

    /** Starts the stand-in server once (the app's BASE_URL is read from the setting it sets) and loads the seed data. */
    public static StationServer server() {
        try {
            if (server == null) {
                server = new StationServer(0, DATA);
                System.setProperty("gasstation.base_url", server.baseUrl());
            } else {
                server.load(DATA);
            }
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the step while the server is down, then starts it again on the same port. */
    public static void offline(Runnable step) {
        try {
            int port = URI.create(server.baseUrl()).getPort();
            server.stop();
            step.run();
            server = new StationServer(port, DATA);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the step while every request to the server's port gets body back, not the server's answer. */
    public static void answering(String body, Runnable step) {
        int port = URI.create(server.baseUrl()).getPort();
        offline(() -> {
            try {
                HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                other.createContext("/", exchange -> {
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, bytes.length);
                    exchange.getResponseBody().write(bytes);
                    exchange.close();
                });
                other.start();
                step.run();
                other.stop(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** another app installed beside this one, to send broadcasts from */
    public static Context otherApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        shadowOf(app().getPackageManager()).installPackage(info);
        try {
            return app().createPackageContext(info.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Loads the seed data as changed by edit, as if its file had been edited. */
    public static void data(Consumer<JsonObject> edit) {
        try {
            JsonObject json = new Gson().fromJson(Files.readString(DATA, StandardCharsets.UTF_8), JsonObject.class);
            edit.accept(json);
            Path file = Files.createTempFile(DATA.toAbsolutePath().getParent(), "test-data", ".json");
            Files.writeString(file, json.toString(), StandardCharsets.UTF_8);
            server.load(file);
            Files.delete(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until done holds (replies from the server come on other threads). */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets every request in flight come back and be handled, so that nothing a test started
     * reaches the next one.
     */
    public static void settle() {
        try {
            Field client = OkHttpUtils.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
            await(() -> dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** the next activity of the app's that it asked for, or null; the system's permission dialog is passed over */
    public static Intent nextStarted() {
        Intent next = peekNextStarted();
        return next == null ? null : shadowOf(app()).getNextStartedActivity();
    }

    public static Intent peekNextStarted() {
        Intent next = shadowOf(app()).peekNextStartedActivity();
        while (next != null && next.getAction() != null && next.getAction().endsWith("REQUEST_PERMISSIONS")) {
            shadowOf(app()).getNextStartedActivity();
            next = shadowOf(app()).peekNextStartedActivity();
        }
        return next;
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** the row at index of a list, laid out on a phone-sized screen */
    public static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(index);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** the number wheels of the latest dialog, in their order */
    public static List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    /** clicks a button of the latest dialog */
    public static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the login screen with the seed account. */
    public static void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_yhm)).setText("admin");
        ((EditText) login.findViewById(R.id.ed_mm)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> MyApplication.getInstance().getGasStationModel() != null);
        nextStarted();
        ShadowAlertDialog.reset();
    }

    /** Starts the service as Android does for MainActivity's startService. */
    public static RealTimeService startService() {
        return Robolectric.buildService(RealTimeService.class).create().get();
    }

    /** lets the service's 5 s heartbeat run once */
    public static void beat() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** the last text handed to Android's TextToSpeech, or null */
    public static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    /** The receipt printer: Robolectric's bonded Bluetooth device and socket; what the app writes is collected. */
    public static final class Printer {
        public static final String MAC = "00:11:22:33:44:55";
        public final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();

        public Printer() {
            shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
            Parcel parcel = Parcel.obtain();
            parcel.writeInt(1664);
            parcel.setDataPosition(0);
            shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel));
            try {
                InputStream sink = shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
                Thread drain = new Thread(() -> {
                    byte[] buffer = new byte[1024];
                    try {
                        for (int n; (n = sink.read(buffer)) != -1; ) {
                            synchronized (received) {
                                received.write(buffer, 0, n);
                            }
                        }
                    } catch (IOException ignored) {
                    }
                });
                drain.setDaemon(true);
                drain.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        /** everything printed so far, as GBK text */
        public String text() {
            synchronized (received) {
                return new String(received.toByteArray(), Charset.forName("GBK"));
            }
        }

        public void clear() {
            synchronized (received) {
                received.reset();
            }
        }
    }
}
