/*
 * Stand-in for the Unity host, the engine that starts PhysicsActivity and calls this plug-in's
 * Java methods (AndroidJavaClass.CallStatic / AndroidJavaObject.Call). Android itself is
 * Robolectric. main launches PhysicsActivity and plays a call script, one call per line:
 *   [$name =] pkg.Class.method(args)   [$name =] new pkg.Class(args)   $name.method(args)
 *   activity.method(args)   sleep <ms>   view <uri>   tree   click <text>
 *   push <title=..&body=..>  (the push server sends a message)   tap <text>  (taps a notification)
 *   view alone opens the last URI the app sent to a browser, "view &deny=1" adds to it
 * Arguments: activity, $name, null, true/false, numbers, "strings". After each line the main
 * looper runs until idle, and what a person would see or Unity would receive is printed.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.amazonaws.standin.AwsServer;
import com.google.firebase.messaging.FirebaseMessaging;
import com.twitter.standin.TwitterServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs as a single Robolectric test: main turns its flags into system properties and runs play,
 * which launches the app and feeds each script line to run. Each line goes through step, whose
 * calls are resolved by reflection. Then settle drives the main looper and prints started
 * activities, services, toasts, dialogs, notifications and finishing activities, and all of it is
 * kept in the transcript. The activity stack, request codes, names and already-printed objects
 * live in this instance's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    /** Usage: UnityHost [--link URI] [--locale ja_JP] [script file, or - for standard input] */
    public static void main(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--link")) System.setProperty("unity.host.link", args[++i]);
            else if (args[i].equals("--locale")) System.setProperty("unity.host.locale", args[++i]);
            else System.setProperty("unity.host.script", args[i]);
        }
        System.setProperty("unity.host.script", System.getProperty("unity.host.script", "-"));
        org.junit.runner.Result result = new JUnitCore().run(Request.method(UnityHost.class, "play"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        String script = System.getProperty("unity.host.script");
        if (script == null) {
            return;
        }
        UnityHost host = launch(System.getProperty("unity.host.locale"), System.getProperty("unity.host.link"));
        try (BufferedReader in = new BufferedReader(script.equals("-")
                ? new InputStreamReader(System.in) : new FileReader(script))) {
            for (String line; (line = in.readLine()) != null; ) {
                host.run(line);
            }
        }
        System.out.println("end");
    }

    // ---- the host ----

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Integer> requests = new IdentityHashMap<>();
    private final Map<Activity, Activity> callers = new IdentityHashMap<>();
    private final Map<String, Object> names = new HashMap<>();
    private final Map<Object, Boolean> seen = new IdentityHashMap<>();
    private int toastsSeen;
    private String lastViewed = "";
    private final StringBuilder transcript = new StringBuilder();

    public UnityHost() {
    }

    /** Starts PhysicsActivity as the launcher would, or through a VIEW intent for a deep link. */
    public static UnityHost launch(String locale, String link) {
        if (locale != null) {
            String[] parts = locale.split("_");
            Locale.setDefault(parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]));
            RuntimeEnvironment.setQualifiers("+" + parts[0] + (parts.length > 1 ? "-r" + parts[1] : ""));
        }
        Application app = RuntimeEnvironment.getApplication();
        // The device has Google Play services.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        AwsServer.start();
        TwitterServer.start();
        // Android creates the app's content providers when its process starts.
        startProviders(app);
        // Background work of AsyncTasks runs at once, so that each step ends with its results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        UnityHost host = new UnityHost();
        Intent intent = link != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        host.capture(() -> {
            host.start(intent, -1, null);
            host.settle();
        });
        return host;
    }

    @SuppressWarnings("unchecked")
    private static void startProviders(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (android.content.pm.ProviderInfo provider : info.providers) {
                    Robolectric.setupContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(provider.name), provider.authority);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity activity() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs one script line and returns what it printed. */
    public String run(String line) {
        return capture(() -> {
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#")) {
                return;
            }
            System.out.println("> " + text);
            try {
                step(text);
            } catch (InvocationTargetException e) {
                System.out.println("exception: " + e.getCause());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            settle();
        });
    }

    private String capture(Runnable body) {
        PrintStream original = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                bytes.write(b);
                original.write(b);
            }
        }, true));
        try {
            body.run();
        } finally {
            System.out.flush();
            System.setOut(original);
        }
        transcript.append(bytes);
        return bytes.toString();
    }

    /** The object a script line kept as $name. */
    public Object named(String name) {
        return names.get(name);
    }

    /** Everything printed since the launch. */
    public String transcript() {
        return transcript.toString();
    }

    private void step(String text) throws Exception {
        if (text.startsWith("sleep ")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(text.substring(6).trim())));
        } else if (text.equals("view") || text.startsWith("view ")) {
            // "view" alone opens the last URI the app sent to a browser; "view &a=b" adds to it.
            String uri = text.substring(4).trim();
            view(Uri.parse(uri.isEmpty() || uri.startsWith("&") ? lastViewed + uri : uri));
        } else if (text.equals("tree")) {
            for (Dialog dialog : showingDialogs()) {
                print(dialog.getWindow().getDecorView(), "dialog ");
            }
            print(activity().getWindow().getDecorView(), "");
        } else if (text.startsWith("push ")) {
            // The push server sends a message with this data (a URL query: title=..&body=..).
            Uri query = Uri.parse("push://server?" + text.substring(5).trim());
            Map<String, String> data = new HashMap<>();
            for (String key : query.getQueryParameterNames()) {
                data.put(key, query.getQueryParameter(key));
            }
            FirebaseMessaging.send(RuntimeEnvironment.getApplication(), data);
        } else if (text.startsWith("tap ")) {
            tap(text.substring(4).trim());
        } else if (text.startsWith("click ")) {
            View view = find(text.substring(6).trim());
            if (view != null) {
                view.performClick();
            } else if (!clickLink(text.substring(6).trim())) {
                System.out.println("nothing to click: " + text.substring(6).trim());
            }
        } else {
            String name = null;
            if (text.startsWith("$") && text.contains("=") && text.indexOf('=') < text.indexOf('(')) {
                name = text.substring(0, text.indexOf('=')).trim();
                text = text.substring(text.indexOf('=') + 1).trim();
            }
            Object result = call(text);
            if (name != null) {
                names.put(name, result);
            }
            if (result != NOTHING) {
                System.out.println("= " + show(result));
            }
        }
    }

    private static final Object NOTHING = new Object();

    private Object call(String text) throws Exception {
        int open = text.indexOf('(');
        if (open < 0 || !text.endsWith(")")) {
            throw new IllegalArgumentException("not a call: " + text);
        }
        String head = text.substring(0, open).trim();
        List<Object> args = new ArrayList<>();
        for (String arg : splitArgs(text.substring(open + 1, text.length() - 1))) {
            args.add(value(arg));
        }
        if (head.startsWith("new ")) {
            Class<?> type = Class.forName(head.substring(4).trim());
            for (Constructor<?> constructor : type.getConstructors()) {
                Object[] converted = convert(constructor, args);
                if (converted != null) {
                    return constructor.newInstance(converted);
                }
            }
            throw new NoSuchMethodException("new " + head + " with " + args.size() + " arguments");
        }
        int dot = head.lastIndexOf('.');
        String target = head.substring(0, dot);
        String methodName = head.substring(dot + 1);
        Object receiver = target.equals("activity") ? activity()
                : target.startsWith("$") ? names.get(target) : null;
        Class<?> type = receiver != null ? receiver.getClass() : Class.forName(target);
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(methodName) || receiver == null && !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Object[] converted = convert(method, args);
            if (converted != null) {
                Object result = method.invoke(receiver, converted);
                return method.getReturnType() == void.class ? NOTHING : result;
            }
        }
        throw new NoSuchMethodException(head + " with " + args.size() + " arguments");
    }

    private static List<String> splitArgs(String text) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted && c == '\\' && i + 1 < text.length()) {
                current.append(c).append(text.charAt(++i));
                continue;
            }
            if (c == '"') {
                quoted = !quoted;
            }
            if (c == ',' && !quoted) {
                args.add(current.toString().trim());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.toString().trim().length() > 0 || !args.isEmpty()) {
            args.add(current.toString().trim());
        }
        return args;
    }

    private Object value(String arg) {
        if (arg.equals("activity")) return activity();
        if (arg.equals("null")) return null;
        if (arg.equals("true") || arg.equals("false")) return Boolean.valueOf(arg);
        if (arg.startsWith("$")) return names.get(arg);
        if (arg.startsWith("bytes(\"") && arg.endsWith("\")")) {
            try {
                return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(arg.substring(7, arg.length() - 2)));
            } catch (java.io.IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        if (arg.startsWith("\"") && arg.endsWith("\"") && arg.length() >= 2) {
            return arg.substring(1, arg.length() - 1).replace("\\n", "\n").replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return Double.valueOf(arg);
    }

    private static Object[] convert(Executable executable, List<Object> args) {
        Class<?>[] types = executable.getParameterTypes();
        if (types.length != args.size()) {
            return null;
        }
        Object[] converted = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object arg = args.get(i);
            Class<?> type = types[i];
            if (arg instanceof Double) {
                double d = (Double) arg;
                if (type == int.class || type == Integer.class) arg = (int) d;
                else if (type == long.class || type == Long.class) arg = (long) d;
                else if (type == float.class || type == Float.class) arg = (float) d;
                else if (type == short.class || type == Short.class) arg = (short) d;
                else if (type != double.class && type != Double.class) return null;
            } else if (arg == null) {
                if (type.isPrimitive()) return null;
            } else if (type == boolean.class) {
                if (!(arg instanceof Boolean)) return null;
            } else if (!type.isInstance(arg)) {
                return null;
            }
            converted[i] = arg;
        }
        return converted;
    }

    private static String show(Object value) {
        if (value == null) return "null";
        if (value instanceof Object[]) return Arrays.deepToString((Object[]) value);
        if (value instanceof byte[]) return Arrays.toString((byte[]) value);
        return String.valueOf(value);
    }

    /** Delivers a VIEW intent as a browser or a link would. */
    private void view(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // The browser: load the page and follow its redirects.
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            System.out.println("browser " + code + " " + uri + (location != null ? " -> " + location : ""));
            // Only the Location header is followed and no page is shown; a relative Location is
            // parsed as it stands, where a browser would resolve it against the page's URL.
            if (location != null && code / 100 == 3) {
                view(Uri.parse(location));
            }
            return;
        }
        start(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE), -1, null);
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private static ActivityInfo resolve(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            return null;
        }
        return info.activityInfo;
    }

    /** Starts an activity of this app; intents for other apps are only printed. */
    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode, Activity caller) {
        ActivityInfo info = resolve(intent);
        // Intents that resolve to no activity of this app start nothing here; Android would open
        // the other app that handles them.
        if (info == null) {
            return;
        }
        // Only the top activity is reused through onNewIntent; a singleTask or singleInstance
        // activity lower in the stack gets a new instance here, while Android would bring the
        // existing one forward and clear those above it.
        if (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE && !stack.isEmpty() && top().get().getClass().getName().equals(info.name)) {
            top().pause().newIntent(intent).resume();
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            if (!stack.isEmpty()) {
                top().pause();
            }
            // Android turns the device for an activity declared landscape.
            if (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    && RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // Only SCREEN_ORIENTATION_LANDSCAPE turns the device, and it never turns back;
                // Android also turns it for sensorLandscape and reverseLandscape, and to portrait
                // for portrait activities.
                RuntimeEnvironment.setQualifiers("+land");
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            if (caller != null && requestCode >= 0) {
                requests.put(controller.get(), requestCode);
                callers.put(controller.get(), caller);
            }
            controller.setup();
        } catch (Exception e) {
            System.out.println("error starting " + info.name + ": " + e);
        }
    }

    /** Runs the main looper until idle and prints what changed. */
    private void settle() {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(activity()).getNextStartedActivityForResult()) != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                System.out.println("startActivity " + describe(started.intent));
                if (Intent.ACTION_VIEW.equals(started.intent.getAction()) && started.intent.getData() != null) {
                    lastViewed = started.intent.getDataString();
                }
                start(started.intent, started.requestCode, activity());
                changed = true;
            }
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                runService(service);
                changed = true;
            }
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsSeen < toasts.size(); toastsSeen++) {
                View view = toasts.get(toastsSeen).getView();
                String text = view != null ? texts(view) : null;
                System.out.println("toast " + (text != null && !text.isEmpty() ? text : org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (seen.put(dialog, true) == null) {
                    System.out.println("dialog " + texts(dialog.getWindow().getDecorView()));
                }
            }
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                if (seen.put(notification, true) == null) {
                    Bundle extras = notification.extras;
                    System.out.println("notification title=" + extras.getCharSequence(Notification.EXTRA_TITLE)
                            + " text=" + extras.getCharSequence(Notification.EXTRA_TEXT));
                }
            }
            // At most one activity is removed per round, and never the last one left, whereas
            // Android would also destroy a finishing root activity.
            if (stack.size() > 1 && activity().isFinishing()) {
                ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
                Activity done = finished.get();
                System.out.println("finished " + done.getClass().getSimpleName());
                finished.pause().stop().destroy();
                Integer request = requests.remove(done);
                Activity caller = callers.remove(done);
                if (request != null) {
                    ShadowActivity shadow = shadowOf(done);
                    shadowOf(caller).callOnActivityResult(request, shadow.getResultCode(), shadow.getResultIntent());
                }
                top().resume();
                changed = true;
            }
            if (!changed && !waitForBackgroundWork()) {
                break;
            }
        }
        AwsServer.start().receive();
    }

    /** Android runs a service of this app that was started. */
    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("startService " + describe(intent));
            return;
        }
        try {
            Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            // The service is created, given one start command with start id 1, and destroyed at
            // once, unlike Android, which keeps a started service running until it stops itself or
            // is stopped.
            Robolectric.buildService(type, intent).create().startCommand(0, 1).destroy();
        } catch (Exception e) {
            System.out.println("error running " + intent.getComponent().getClassName() + ": " + e);
        }
    }

    /**
     * Waits (up to 10 s) while a loader's background task runs; true when it ran one, so that its
     * result, posted to the main looper, is taken next.
     */
    private static boolean waitForBackgroundWork() {
        java.util.concurrent.ThreadPoolExecutor executor;
        try {
            java.lang.reflect.Field field = Class.forName("androidx.loader.content.ModernAsyncTask").getDeclaredField("THREAD_POOL_EXECUTOR");
            field.setAccessible(true);
            executor = (java.util.concurrent.ThreadPoolExecutor) field.get(null);
        } catch (ReflectiveOperationException e) {
            return false;
        }
        boolean waited = false;
        for (int i = 0; i < 500 && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()); i++) {
            waited = true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return waited || !shadowOf(Looper.getMainLooper()).isIdle();
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder();
        if (intent.getAction() != null) text.append("action=").append(intent.getAction());
        if (intent.getData() != null) text.append(" data=").append(intent.getData());
        if (intent.getType() != null) text.append(" type=").append(intent.getType());
        if (intent.getComponent() != null) text.append(" component=").append(intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append(" ").append(key).append("=").append(value instanceof Intent ? "{" + describe((Intent) value) + "}" : value);
            }
        }
        return text.toString().trim();
    }

    /** Taps the posted notification whose title or text is the given one. */
    private static void tap(String text) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (android.service.notification.StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if (text.contentEquals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || text.contentEquals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(posted.getTag(), posted.getId());
                }
                notification.contentIntent.send();
                return;
            }
        }
        System.out.println("no notification: " + text);
    }

    private static List<Dialog> showingDialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) showing.add(0, dialog);
        }
        return showing;
    }

    /** Taps a link with that text on a shown WebView's page. */
    private boolean clickLink(String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : showingDialogs()) roots.add(dialog.getWindow().getDecorView());
        roots.add(activity().getWindow().getDecorView());
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(roots);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (!view.isShown()) continue;
            if (view instanceof WebView && org.robolectric.shadow.api.Shadow.extract(view) instanceof standin.WebViewPageLoader
                    && ((standin.WebViewPageLoader) org.robolectric.shadow.api.Shadow.extract(view)).clickLink(text)) {
                return true;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return false;
    }

    private View find(String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : showingDialogs()) roots.add(dialog.getWindow().getDecorView());
        roots.add(activity().getWindow().getDecorView());
        for (View root : roots) {
            View found = find(root, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof WebView) {
            text.append(" [WebView ").append(((WebView) view).getUrl()).append("]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        line.append(" (").append(view.getLeft()).append(",").append(view.getTop()).append(" ")
                .append(view.getWidth()).append("x").append(view.getHeight()).append(")");
        if (view.getRotation() != 0) line.append(" rotation=").append(view.getRotation());
        if (view.getScaleX() != 1 || view.getScaleY() != 1) line.append(" scale=").append(view.getScaleX()).append("x").append(view.getScaleY());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) line.append(" \"").append(((TextView) view).getText()).append("\"");
        if (view instanceof WebView) line.append(" url=").append(((WebView) view).getUrl());
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
