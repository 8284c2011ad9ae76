package com.zl.yx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zl.yx.openim.LoginSampleHelper;
import com.zl.yx.util.App;
import com.zl.yx.util.FragmentFactory;
import com.zl.yx.util.Urls;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.Dispatcher;
import stubserver.StubServer;

/**
 * The start, and the tests' phone: the stub server started and the app pointed at it, the app run
 * from its launcher activity, the activities it starts stacked and finished as Android does, and
 * a user's commands (file, type, tap, row, hold, back, home, allow, deny, restart) each followed by the app's
 * pending work. Run as a program it reads those commands from standard input and prints the screen, of
 * a phone tall enough that a list's rows all show.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class Phone {
    /** Delayed work that settle() lets happen, per command: the app's splash and message delays. */
    private static final long MAX_WAIT_MS = 3000;

    public final StubServer server;
    private final Deque<Screen> stack = new ArrayDeque<>();
    /** The newest activity, through which started activities are read. */
    private Activity last;

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    public Phone() {
        try {
            server = StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The one place that points the app at the stub server.
        Urls.OES_SERVER = server.baseUrl();
        Urls.ROOT_URL = Urls.OES_SERVER + "/api/router";
        Urls.TOKEN_ROOT_URL = Urls.OES_SERVER + "/api/refreshToken";
        Urls.APP_UPDATE_SERVER_URL = Urls.OES_SERVER + "/api/getAppVersion";
        Urls.REQUEST_WEB_URL_STATIC_HTML_PREFIX = Urls.OES_SERVER + "/viewDoc/viewDoc.html?url=";
        // AsyncTasks run in place, so settle() sees their work as it sees HTTP calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        newProcess();
    }

    /**
     * A new app process: the tests share one JVM, so FragmentFactory's static cache and the chat's kit
     * (made at login) start empty again, and no dialog or popup window of an ended app is on the screen.
     */
    private static void newProcess() {
        ReflectionHelpers.setStaticField(FragmentFactory.class, "arrayMap", new ArrayMap());
        ReflectionHelpers.setField(LoginSampleHelper.getInstance(), "mIMKit", null);
        ShadowDialog.reset();
        ReflectionHelpers.callInstanceMethod(shadowOf(RuntimeEnvironment.getApplication()), "setLatestPopupWindow",
                ReflectionHelpers.ClassParameter.from(PopupWindow.class, null));
    }

    /** Starts the launcher activity that the manifest declares. */
    public Phone launch() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        start(pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()), -1);
        settle();
        return this;
    }

    /** Starts the app and logs in as the seed's user 13800000001 (u1), as LoginTest does. */
    public Phone loggedIn() {
        launch().answerPermissions(true).tap("guide_start");
        return type("login_name", "13800000001").type("login_pwd", "123456").tap("login_btn");
    }

    /** Starts one activity the way the app would, on top of the current one. */
    public <T extends Activity> T open(Intent intent) {
        start(intent, -1);
        settle();
        return top();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top() {
        return stack.isEmpty() ? null : (T) stack.peek().controller.get();
    }

    private void start(Intent intent, int requestCode) {
        if (!stack.isEmpty()) stack.peek().controller.pause();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            last = controller.get();
            stack.push(new Screen(controller, requestCode));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app's pending work finish: HTTP calls, handler messages, started and finished activities. */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Dispatcher http = OkHttpUtils.getOkHttpClient().dispatcher();
        long waited = 0;
        for (int round = 0; round < 10000; round++) {
            looper.idle();
            if (http.runningCallsCount() + http.queuedCallsCount() > 0) {
                sleep();
                continue;
            }
            if (moveActivities()) continue;
            Duration next = looper.getNextScheduledTaskTime();
            long delay = next.toMillis() - SystemClock.uptimeMillis();
            if (next.isZero() || waited + delay > MAX_WAIT_MS) break;
            looper.idleFor(Duration.ofMillis(Math.max(delay, 0)));
            waited += delay;
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean moveActivities() {
        if (last == null) return false;
        ShadowActivity.IntentForResult next = shadowOf(last).getNextStartedActivityForResult();
        if (next != null) {
            ComponentName component = next.intent.getComponent();
            if (component == null) {
                // an implicit intent goes to the activity whose intent filter takes it
                ResolveInfo info = last.getPackageManager().resolveActivity(next.intent, 0);
                if (info != null) next.intent.setComponent(component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
            if (component != null && component.getPackageName().equals(last.getPackageName())) start(next.intent, next.requestCode);
            return true;
        }
        for (Screen screen : stack) {
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) continue;
            boolean wasTop = activity == top();
            stack.remove(screen);
            if (wasTop) screen.controller.pause();
            screen.controller.stop().destroy();
            if (wasTop && !stack.isEmpty()) {
                if (screen.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(activity);
                    shadowOf((Activity) top()).callOnActivityResult(screen.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                }
                stack.peek().controller.resume();
            }
            return true;
        }
        return false;
    }

    /** Types the text into the view, the cursor left at its end. */
    public Phone type(String idName, String text) {
        TextView view = (TextView) find(idName);
        view.setText(text);
        if (view instanceof EditText) ((EditText) view).setSelection(view.length());
        settle();
        return this;
    }

    /**
     * Taps the shown view with that id name, or else with that text; a tab by its label; "ID TEXT" taps
     * the view with that text inside view ID (a segment whose text is also a tab's label), "ID #N" the
     * N-th (from 0) clickable view inside view ID. As a touch it acts on the nearest clickable view
     * up from the one named, and not at all on a disabled one.
     */
    public Phone tap(String idOrText) {
        TabHost tabs = (TabHost) first(root(), TabHost.class);
        for (TabHost.TabSpec spec : tabs == null ? new ArrayList<TabHost.TabSpec>() : tabSpecs(tabs)) {
            if (idOrText.equals(Shadow.<ShadowTabHost.ShadowTabSpec>extract(spec).getIndicatorLabel())) {
                tabs.setCurrentTabByTag(spec.getTag());
                settle();
                return this;
            }
        }
        String[] within = idOrText.split(" ", 2);
        View view = within.length < 2 || id(within[0]) == 0 ? find(idOrText) : within[1].matches("#\\d+")
                ? clickable(find(within[0]), new int[]{Integer.parseInt(within[1].substring(1))}) : withText(find(within[0]), within[1]);
        if (view == null) throw new IllegalArgumentException("no view " + idOrText + " on " + top().getClass().getSimpleName());
        View touched = view;
        while (!touched.isClickable() && touched.getParent() instanceof View) touched = (View) touched.getParent();
        if (view.isEnabled() && touched.isEnabled()) touched.performClick();
        settle();
        return this;
    }

    /** The n[0]-th (from 0) shown clickable view inside view, counting down n[0] as it goes. */
    private static View clickable(View view, int[] n) {
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) continue;
            if (child.isClickable() && n[0]-- == 0) return child;
            View found = clickable(child, n);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps row n (from 0) of the first shown list. */
    public Phone row(int n) {
        return row(null, n);
    }

    /** Taps row n (from 0) of the list with that id name, or of the first shown list if listId is null. */
    public Phone row(String listId, int n) {
        View list = list(listId);
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.performItemClick(item(list, n), n, adapterView.getItemIdAtPosition(n));
        } else {
            item(list, n).performClick();
        }
        settle();
        return this;
    }

    /** Long-presses row n (from 0) of the list with that id name, or of the first shown list if listId is null. */
    public Phone hold(String listId, int n) {
        // the row's own long-click listener, else (through showContextMenuForChild) the list's item long-click listener
        item(list(listId), n).performLongClick();
        settle();
        return this;
    }

    private View list(String listId) {
        return listId == null ? first(root(), AdapterView.class, RecyclerView.class) : find(listId);
    }

    private static View item(View list, int n) {
        if (list instanceof AdapterView) return ((AdapterView<?>) list).getChildAt(n - ((AdapterView<?>) list).getFirstVisiblePosition());
        return ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView;
    }

    /** Puts a file of this machine onto the phone's storage, where the media picker finds it. */
    public Phone file(String path) throws IOException {
        File dest = new File(Environment.getExternalStorageDirectory(), "DCIM/" + new File(path).getName());
        dest.getParentFile().mkdirs();
        Files.copy(Paths.get(path), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return this;
    }

    public Phone back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.cancel();
        else ((Activity) top()).onBackPressed();
        settle();
        return this;
    }

    /** Goes to the home screen and back to the app: the shown activity stops and starts again. */
    public Phone home() {
        stack.peek().controller.pause().stop().restart().resume();
        settle();
        return this;
    }

    /** Answers the last permission prompt. */
    public Phone answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf((Activity) top()).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        ((Activity) top()).onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
        return this;
    }

    /** Ends every activity and the app's memory, keeping its stored data, and starts it again. */
    public Phone restart() {
        while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
        App app = App.getInstance();
        app.mUser = null;
        app.constInfo = null;
        app.loginType = 1;
        app.initAppValues();
        ShadowToast.reset();
        newProcess();
        return launch();
    }

    /** The view with that id name, a shown one before one that hidden fragments and pages also hold; or else with that text. */
    public View find(String idOrText) {
        View root = root();
        int id = id(idOrText);
        View view = id == 0 ? null : shownWithId(root, id);
        if (view == null && id != 0) view = root.findViewById(id);
        if (view == null) view = withText(root, idOrText);
        if (view == null) throw new IllegalArgumentException("no view " + idOrText + " on " + top().getClass().getSimpleName());
        return view;
    }

    private View root() {
        PopupWindow popup = popup();
        if (popup != null) return popup.getContentView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private int id(String name) {
        View root = root();
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id != 0 ? id : root.getResources().getIdentifier(name, "id", "android");
    }

    private static View shownWithId(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Robolectric's TabHost keeps its tabs to itself, not as views; the phone shows and taps them. */
    private static List<TabHost.TabSpec> tabSpecs(TabHost tabs) {
        return ReflectionHelpers.getField(Shadow.extract(tabs), "tabSpecs");
    }

    private static View first(View view, Class<?>... types) {
        if (view.getVisibility() != View.VISIBLE) return null;
        for (Class<?> type : types) if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), types);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen as text: the activity, each shown view with id name, class and text, and any toast or dialog. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (stack.isEmpty()) return "(the app is closed)\n";
        out.append("== ").append(top().getClass().getName()).append('\n');
        describe(top().getWindow().getDecorView(), "", out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            describe(dialog.getWindow().getDecorView(), "", out);
        }
        if (popup() != null) {
            out.append("-- popup\n");
            describe(popup().getContentView(), "", out);
        }
        if (ShadowToast.getLatestToast() != null) out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        List<String> parts = new ArrayList<>();
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                parts.add(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) parts.add('"' + text.getText().toString() + '"');
            else if (text.getHint() != null) parts.add("hint \"" + text.getHint() + '"');
            if (view instanceof android.widget.CompoundButton) parts.add(((android.widget.CompoundButton) view).isChecked() ? "[x]" : "[ ]");
        }
        if (!parts.isEmpty() || view.isClickable()) {
            out.append(indent).append(view.getClass().getSimpleName());
            for (String part : parts) out.append(' ').append(part);
            out.append('\n');
        }
        if (view instanceof TabHost) {
            for (TabHost.TabSpec spec : tabSpecs((TabHost) view)) {
                String label = Shadow.<ShadowTabHost.ShadowTabSpec>extract(spec).getIndicatorLabel();
                out.append(indent).append("  tab \"").append(label).append('"').append(spec.getTag().equals(((TabHost) view).getCurrentTabTag()) ? " (current)\n" : "\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** The start: reads the user's commands from standard input. */
    @Test
    public void run() throws Exception {
        Phone phone = launch();
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        System.out.println("commands: file PATH | type ID TEXT | tap ID-OR-TEXT | tap ID TEXT | tap ID #N | row [ID] N | hold [ID] N | back | home | allow | deny | restart | show | quit");
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "file": file(line.trim().substring(4).trim()); break;
                    case "type": type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "tap": tap(line.trim().substring(4).trim()); break;
                    case "row": row(words.length > 2 ? words[1] : null, Integer.parseInt(words[words.length - 1])); break;
                    case "hold": hold(words.length > 2 ? words[1] : null, Integer.parseInt(words[words.length - 1])); break;
                    case "back": back(); break;
                    case "home": home(); break;
                    case "allow": answerPermissions(true); break;
                    case "deny": answerPermissions(false); break;
                    case "restart": restart(); break;
                    case "show": break;
                    case "quit": server.stop(); return;
                    default: System.out.println("unknown command"); continue;
                }
            } catch (RuntimeException | IOException e) {
                System.out.println("! " + e);
            }
            System.out.print(screen());
            ShadowToast.reset();
        }
        server.stop();
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Phone.class).wasSuccessful() ? 0 : 1);
    }
}
