package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import app.http.standin.LocalApiServer;

/**
 * The host of the start command (scripts/start.sh): runs the app the way a phone does. The application comes from the
 * manifest; the launcher activity is started; the program's own handlers and timers run in Robolectric's clock; each
 * activity that the program starts is created in turn. Then it prints the activity on top with its visible views and
 * writes a PNG of the screen under target/start/, and taps the views named in -Dtaps (id names, comma-separated).
 * The phone is one of 360 by 740 dp; each view is printed with its place and size in dp, and a control or text that is
 * 0 px, off the screen, under a view that takes its touches or hides it, blank, or in its background's colour is marked with "!".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartHost.PHONE)
public class StartHost {

    static final String PHONE = "w360dp-h740dp-xxhdpi";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Map<ActivityController<? extends Activity>, Intent> requests = new java.util.HashMap<>(); // what started each
    private File out = new File(System.getProperty("start.dir", "target/start"));
    final java.util.Set<String> faults = new java.util.LinkedHashSet<>(); // what the screens showed wrong, and taps not made
    private PrintStream report;
    private int shot;
    private android.widget.Toast lastToast;
    private android.webkit.ValueCallback<String> answered; // the last evaluated script answered
    private final java.util.Map<View, String> pages = new java.util.WeakHashMap<>(); // each web view's page address
    private String screen; // the screen being printed, when it is the topmost window, whose faults count

    @Test
    public void start() throws Exception {
        walk(out, System.getProperty("taps", ""), Long.getLong("settle.seconds", 12));
    }

    /** Starts the app, makes the taps (comma-separated), printing each screen into the folder, the clock moving by the given step. */
    void walk(File folder, String taps, long step) throws Exception {
        out = folder;
        out.mkdirs();
        report = new PrintStream(new FileOutputStream(new File(out, "screens.txt")), true);
        Application app = RuntimeEnvironment.getApplication();
        // The user allows what the app asks for, as on a phone's permission prompts.
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // A phone has pictures: a media store with three in two folders.
        Robolectric.setupContentProvider(com.telriren.overlay.FakeMediaProvider.class, "media");
        com.telriren.overlay.FakeMediaProvider.addPicture(app, "Camera", "a.jpg", 300);
        com.telriren.overlay.FakeMediaProvider.addPicture(app, "Camera", "b.jpg", 200);
        com.telriren.overlay.FakeMediaProvider.addPicture(app, "Screenshots", "c.jpg", 100);
        // Its storage is mounted with room (about 2 GB free of 4 GB), with its camera folder.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
        new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        // The program's clock moves only by the start's steps: a frame that a view asks for does not move it on.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The app's servers are a local stand-in (the app.api.host setting), serving a copy of
        // src/test/resources/start-server where "{host}" in a .json file names the stand-in's own address.
        java.nio.file.Path data = new File("src/test/resources/start-server").toPath(), served = java.nio.file.Files.createTempDirectory("start-server");
        String host = LocalApiServer.start(served.toFile()).getBaseUrl();
        for (java.nio.file.Path from : (Iterable<java.nio.file.Path>) java.nio.file.Files.walk(data)::iterator) {
            java.nio.file.Path to = served.resolve(data.relativize(from).toString());
            if (java.nio.file.Files.isDirectory(from)) java.nio.file.Files.createDirectories(to);
            else java.nio.file.Files.write(to, from.toString().endsWith(".json") ? new String(java.nio.file.Files.readAllBytes(from), "UTF-8").replace("{host}", host).getBytes("UTF-8") : java.nio.file.Files.readAllBytes(from));
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        open(launch);
        settle(step);
        print("start");
        for (String name : taps.split(",")) {
            if (name.isBlank()) continue;
            tap(name.trim());
            settle(step);
            print("tap " + name.trim());
        }
    }

    private void open(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                report.println("(not opened, no activity takes it: " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            report.println("(not opened, not in the build: " + component.getClassName() + ")");
            return;
        }
        report.println("-> " + component.getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        requests.put(controller, intent);
        stack.push(controller);
        controller.setup();
    }

    /** Runs the main looper for the given time of the program's clock, opening what it starts, closing what finishes. */
    private void settle(long seconds) {
        Application app = RuntimeEnvironment.getApplication();
        for (long ms = 0; ms < seconds * 1000; ms += 250) {
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25); // the program's background threads (decodes, loads) get some time, as on a phone
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The start's web views run no script: a script that the program evaluates answers null, as a page
            // without it does on a phone.
            android.webkit.WebView web = stack.isEmpty() ? null : webViewIn(stack.peek().get().getWindow().getDecorView());
            android.webkit.ValueCallback<String> asked = web == null ? null : shadowOf(web).getLastEvaluatedJavascriptCallback();
            if (asked != null && asked != answered) {
                answered = asked;
                asked.onReceiveValue("null");
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                open(next);
                ShadowLooper.idleMainLooper();
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                report.println("<- " + stack.peek().get().getClass().getName() + " finished");
                // As on a phone: the finished one pauses, the one below it comes back (with its result), then the
                // finished one stops and is destroyed.
                ActivityController<? extends Activity> done = stack.pop().pause();
                if (!stack.isEmpty()) {
                    stack.peek().restart().start();
                    result(done, stack.peek().get());
                    stack.peek().resume();
                }
                done.stop().destroy();
            }
        }
    }

    /** As on a phone, an activity started for a result hands its result to the one that started it before that one resumes. */
    private void result(ActivityController<? extends Activity> done, Activity caller) {
        Intent request = requests.remove(done);
        if (request == null) return; // the launcher's start
        Object instrumentation = org.robolectric.shadow.api.Shadow.extract(org.robolectric.util.ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation"));
        Object target = org.robolectric.util.ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, request));
        int requestCode = org.robolectric.util.ReflectionHelpers.getField(target, "requestCode");
        if (requestCode < 0) return; // started without asking for a result
        int code = shadowOf(done.get()).getResultCode();
        report.println("(result " + (code == Activity.RESULT_OK ? "OK" : code) + " of request " + requestCode + " to " + caller.getClass().getName() + ")");
        shadowOf(caller).receiveResult(request, code, shadowOf(done.get()).getResultIntent());
    }

    /** A tap: an id name, `name@N` for the N-th shown view of that id, `text:Words` for a shown text, `swipe:` or `press:` before one of these, `link:Words` for a link of the shown web page, `push:Words` for a tapped push whose link is the app's scheme and these words, or `back`. */
    private void tap(String name) {
        Activity top = stack.peek().get();
        Dialog dialog = dialogOf(top);
        boolean inDialog = dialog != null;
        if (name.equals("back")) {
            if (inDialog) dialog.onBackPressed(); else top.onBackPressed();
            return;
        }
        if (name.startsWith("link:")) {
            follow(top, name.substring(5));
            return;
        }
        if (name.startsWith("push:")) {
            // A tapped push whose link is the app's scheme followed by these words, as the push channel hands it on.
            com.zenralor.onesweet.PushKitUtil.sendNotificationEvent(RuntimeEnvironment.getApplication(), "{\"uri\":\""
                    + com.telsatec.fotosweet.sweetselfieplus.xfoto.WebConstants.BEAUTYPLUS_SCHEME + name.substring(5) + "\"}", 0, true, false);
            return;
        }
        boolean swipe = name.startsWith("swipe:"), press = name.startsWith("press:");
        if (swipe || press) name = name.substring(6);
        String text = name.startsWith("text:") ? name.substring(5) : null;
        int at = name.indexOf('@') > 0 ? Integer.parseInt(name.substring(name.indexOf('@') + 1)) : 0;
        int id = text != null ? 0 : top.getResources().getIdentifier(name.replaceFirst("@.*", ""), "id", top.getPackageName());
        java.util.List<View> found = new java.util.ArrayList<>();
        if (inDialog) find(dialog.getWindow().getDecorView(), id, text, found);
        find(top.getWindow().getDecorView(), id, text, found);
        if ((id == 0 && text == null) || found.size() <= at) {
            report.println("(no view " + name + " on the screen)");
            faults.add("no view " + name + " to tap on " + top.getClass().getSimpleName());
            return;
        }
        View view = found.get(at);
        int[] spot = new int[2];
        view.getLocationInWindow(spot);
        View cover = covering(view, spot[0] + view.getWidth() / 2, spot[1] + view.getHeight() / 2);
        if (cover != null) {
            // A phone would give the tap to the view on top: the tap is made, and the overlap is told and counted.
            report.println("(" + name + " lies under " + describe(cover) + ", which takes touches there on a phone)");
            faults.add(name + " under " + describe(cover) + " on " + top.getClass().getSimpleName());
        }
        if (press) {
            // A finger down and up at the view's middle, for views that act on their touches.
            long t = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            return;
        }
        if (swipe) {
            if (view.canScrollHorizontally(1)) view.scrollBy(view.getWidth() * 3 / 4, 0); else view.scrollBy(0, view.getHeight() * 3 / 4);
            return;
        }
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof android.widget.AdapterView) {
                // A row of a list: the list takes the tap as an item click, as its touch handling does on a phone.
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * A tap on a link of the shown web page: the page is what the start server serves for the web view's page address
     * (its path), the link is its {@code <a href="...">Words</a>}; its address goes to the page's WebViewClient as a
     * tapped link's does on a phone, and is loaded when the client does not take it.
     */
    private void follow(Activity top, String words) {
        android.webkit.WebView web = webViewIn(top.getWindow().getDecorView());
        String page = web == null ? null : pages.get(web);
        if (page == null) {
            report.println("(no web page on the screen)");
            return;
        }
        String html;
        android.net.Uri address = android.net.Uri.parse(page);
        try (java.io.InputStream in = new java.net.URL(System.getProperty("app.api.host") + address.getEncodedPath()
                + (address.getEncodedQuery() == null ? "" : "?" + address.getEncodedQuery())).openStream()) {
            html = new String(in.readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            report.println("(the start server serves no page for " + page + ")");
            return;
        }
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>\\s*"
                + java.util.regex.Pattern.quote(words) + "\\s*</a>").matcher(html);
        if (!link.find()) {
            report.println("(no link " + words + " on " + page + ")");
            return;
        }
        final String url = android.text.Html.fromHtml(link.group(1), 0).toString();
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        boolean taken = client != null && client.shouldOverrideUrlLoading(web, request);
        if (!taken) web.loadUrl(url);
        report.println("(link " + words + ": " + url + (taken ? ", taken by the page's client)" : ", loaded)"));
    }

    private static android.webkit.WebView webViewIn(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView web = webViewIn(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    /** The topmost dialog still showing over this activity (a dialog of an activity below it is hidden by it), or null. */
    private static Dialog dialogOf(Activity top) {
        java.util.List<Dialog> shown = dialogsOf(top);
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** The dialogs still showing over this activity, in the order they were last shown (topmost last). */
    private static java.util.List<Dialog> dialogsOf(Activity top) {
        java.util.List<Dialog> shown = new java.util.ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.content.Context context = dialog.getContext();
            while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            shown.remove(dialog);
            if (dialog.isShowing() && context == top) shown.add(dialog);
        }
        return shown;
    }

    /** The clickable view drawn over this one (a later sibling's, at any level) that holds the point, or null. */
    private static View covering(View view, int x, int y) {
        return covering(view, x, y, false);
    }

    /** The view drawn over this one (a later sibling's, at any level) that holds the point and takes touches there, or hides it, or null. */
    private static View covering(View view, int x, int y, boolean hides) {
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View cover = takesTouch(parent.getChildAt(i), x, y, hides);
                if (cover != null) return cover;
            }
        }
        return null;
    }

    private static View takesTouch(View view, int x, int y, boolean hides) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (hides ? view.getAlpha() == 1 && (opaque(view.getBackground()) || view instanceof android.widget.ImageView && opaque(((android.widget.ImageView) view).getDrawable())) : view.isClickable()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View cover = takesTouch(((ViewGroup) view).getChildAt(i), x, y, hides);
            if (cover != null) return cover;
        }
        return null;
    }

    private static boolean opaque(android.graphics.drawable.Drawable drawable) {
        return drawable != null && drawable.getOpacity() == android.graphics.PixelFormat.OPAQUE;
    }

    private void find(View view, int id, String text, java.util.List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (text == null ? view.getId() == id : view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, text, found);
        }
    }

    private void print(String step) throws Exception {
        report.println("== after " + step);
        if (stack.isEmpty()) {
            report.println("(no activity)");
            return;
        }
        Activity top = stack.peek().get();
        report.println("activity " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        java.util.List<Dialog> dialogs = dialogsOf(top);
        screen = dialogs.isEmpty() ? top.getClass().getSimpleName() : null; // only the topmost window takes touches
        views(root, "  ");
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            report.println("toast \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
            lastToast = toast;
        }
        for (Dialog dialog : dialogs) {
            report.println("dialog " + dialog.getClass().getName());
            root = dialog.getWindow().getDecorView();
            screen = dialog == dialogs.get(dialogs.size() - 1) ? top.getClass().getSimpleName() + "'s " + dialog.getClass().getSimpleName() : null;
            views(root, "  ");
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, String.format("screen-%02d.png", shot++));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        report.println("png " + png);
    }

    /**
     * What keeps a control (a clickable view) or a text from showing or taking its touch on a phone, or null: 0 px, off
     * the screen (outside a scrolling list), under a view that takes its touches or hides it; a "?" before hints: a blank control,
     * a text in its background's colour.
     */
    private static String fault(View view) {
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (!view.isClickable() && !text) return null;
        if (view.getWidth() == 0 || view.getHeight() == 0) return "0 px";
        for (View up = view; up.getParent() instanceof View; up = (View) up.getParent()) {
            if (up.canScrollHorizontally(1) || up.canScrollHorizontally(-1) || up.canScrollVertically(1) || up.canScrollVertically(-1)
                    || up.getParent() instanceof android.widget.AdapterView || up.getParent() instanceof androidx.recyclerview.widget.RecyclerView
                    || up.getParent() instanceof androidx.viewpager.widget.ViewPager) return null; // reached by scrolling
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!view.getGlobalVisibleRect(shown) || shown.width() * shown.height() * 2 < view.getWidth() * view.getHeight()) return "off the screen";
        int[] spot = new int[2];
        view.getLocationInWindow(spot);
        View cover = view.isClickable() ? covering(view, spot[0] + view.getWidth() / 2, spot[1] + view.getHeight() / 2) : null;
        if (cover != null) return "under " + describe(cover);
        cover = covering(view, spot[0] + view.getWidth() / 2, spot[1] + view.getHeight() / 2, true);
        if (cover != null) return "hidden under " + describe(cover);
        if (!text && !drawn(view)) return "? blank";
        if (text) {
            View back = view;
            while (!(back.getBackground() instanceof android.graphics.drawable.ColorDrawable) && back.getParent() instanceof View) back = (View) back.getParent();
            int color = ((TextView) view).getCurrentTextColor();
            int under = back.getBackground() instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) back.getBackground()).getColor() : 0xFFFFFFFF;
            if (Math.abs(android.graphics.Color.red(color) - android.graphics.Color.red(under)) + Math.abs(android.graphics.Color.green(color) - android.graphics.Color.green(under))
                    + Math.abs(android.graphics.Color.blue(color) - android.graphics.Color.blue(under)) < 60 || android.graphics.Color.alpha(color) < 60) return "? text in its background's colour";
        }
        return null;
    }

    /** Whether the view draws something: a background, a picture, a text, or a child that does. */
    private static boolean drawn(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.getBackground() != null) return true;
        if (view instanceof TextView) {
            for (android.graphics.drawable.Drawable icon : ((TextView) view).getCompoundDrawables()) if (icon != null) return true;
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof android.widget.ImageView) return ((android.widget.ImageView) view).getDrawable() != null;
        if (!(view instanceof ViewGroup)) return view.getClass() != View.class; // a view of its own draws itself
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (drawn(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    private static String describe(View view) {
        String line = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                line += " #" + view.getId();
            }
        }
        return line;
    }

    private void views(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String line = describe(view);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        String url = view instanceof android.webkit.WebView ? shadowOf((android.webkit.WebView) view).getLastLoadedUrl() : null;
        if (url != null && !url.startsWith("javascript:")) pages.put((android.webkit.WebView) view, url); // a script run leaves the page
        if (pages.containsKey(view)) line += " page " + pages.get(view);
        if (url != null && url.startsWith("javascript:")) line += ", last script " + (url.length() > 300 ? url.substring(0, 300) + "..." : url);
        if (!view.isEnabled()) line += " (disabled)";
        float dp = view.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        line += String.format(" [%d,%d %dx%d]", Math.round(at[0] / dp), Math.round(at[1] / dp), Math.round(view.getWidth() / dp), Math.round(view.getHeight() / dp));
        String fault = screen == null ? null : fault(view);
        if (fault != null) {
            line += " ! " + fault;
            if (!fault.startsWith("?")) faults.add(describe(view) + " " + fault + " on " + screen);
        }
        if (view.getId() != View.NO_ID || view instanceof TextView || fault != null) report.println(indent + line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) views(group.getChildAt(i), indent + "  ");
        }
    }
}
