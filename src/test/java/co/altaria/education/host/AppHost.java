package co.altaria.education.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's host: starts the app under Robolectric as a device would (Android creates App from the
 * manifest, then the launcher activity of getLaunchIntentForPackage) and plays a user's steps.
 * After each step it prints the texts the screen shows (with toasts and dialogs) and saves a PNG.
 *
 * Run by build/start. Steps come from the property "steps", separated by ';' or new lines:
 *   tap:ID            tap the view with that id name          tap-text:TEXT  tap the view showing TEXT
 *   type:ID=TEXT      type TEXT into the view with that id    menu:ID        choose that menu item
 *   choose:ID=N       choose row N of that spinner or list (a tap on the row)
 *   back              press back                              wait:SECONDS   let the app work on
 *   allow / deny      answer the last permission request      pick:PATH      answer a picker with a file
 * The screens go to the folder of the property "screens" (default target/screens).
 */
public class AppHost {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * What a device has when the app's process starts: its ANDROID_ID, the app's own process name
     * and signature, a validated network, a GPS fix (Abidjan) and the manifest's content providers,
     * started anew (Robolectric keeps androidx.startup's, WorkManager's and FileProvider's statics of
     * an earlier test's app).
     */
    @SuppressWarnings("unchecked")
    public static void bootDevice(Application app) throws Exception {
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                "5e1f0c2a9b7d3e41");
        app.getApplicationInfo().processName = app.getPackageName();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[] {new android.content.pm.Signature("3082a0b1c2d3e4f5")};
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        android.location.LocationManager locations = app.getSystemService(android.location.LocationManager.class);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(5.3364);
        fix.setLongitude(-4.0267);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        clear(androidx.startup.AppInitializer.class, "sInstance");
        clear(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
        clear(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance");
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (info.providers == null) return;
        for (android.content.pm.ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name))
                    .create(provider);
        }
    }

    private static void clear(Class<?> type, String staticField) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        private final Deque<Screen> stack = new ArrayDeque<>();
        private Application app;
        private int shot;
        private int toasts;

        private static class Screen {
            final ActivityController<? extends Activity> controller;
            final int requestCode;
            boolean started;

            Screen(ActivityController<? extends Activity> controller, int requestCode) {
                this.controller = controller;
                this.requestCode = requestCode;
            }

            Activity activity() {
                return controller.get();
            }
        }

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            bootDevice(app);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            start(launch, -1);
            settle(2000);
            show("start");
            String steps = System.getProperty("steps", "");
            for (String step : steps.split("[;\n]")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                System.out.println("\n> " + step);
                try {
                    play(step);
                } catch (RuntimeException e) {
                    System.out.println("step failed: " + e);
                }
                settle(1500);
                show(step);
            }
        }

        private void play(String step) throws Exception {
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1).trim() : "";
            Activity top = top();
            switch (verb) {
                case "tap":
                    click(byId(arg));
                    break;
                case "tap-text":
                    click(byText(arg));
                    break;
                case "type": {
                    String[] parts = arg.split("=", 2);
                    EditText field = editText(byId(parts[0]));
                    field.requestFocus();
                    field.setText(parts.length > 1 ? parts[1] : "");
                    break;
                }
                case "choose": {
                    String[] parts = arg.split("=", 2);
                    View list = byId(parts[0]);
                    int row = Integer.parseInt(parts[1]);
                    if (list instanceof androidx.recyclerview.widget.RecyclerView) {
                        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list;
                        rows.scrollToPosition(row);
                        settle(300);
                        click(rows.findViewHolderForAdapterPosition(row).itemView);
                    } else if (list instanceof android.widget.Spinner) {
                        ((android.widget.Spinner) list).setSelection(row);
                    } else {
                        android.widget.AdapterView<?> rows = (android.widget.AdapterView<?>) list;
                        rows.performItemClick(rows.getChildAt(row - rows.getFirstVisiblePosition()), row, rows.getItemIdAtPosition(row));
                    }
                    break;
                }
                case "menu":
                    shadowOf(top).clickMenuItem(id(arg));
                    break;
                case "back":
                    Dialog dialog = dialog();
                    if (dialog != null) dialog.onBackPressed();
                    else top.onBackPressed();
                    break;
                case "wait":
                    settle((long) (Double.parseDouble(arg) * 1000));
                    break;
                case "allow":
                case "deny": {
                    ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
                    if (request == null) throw new IllegalStateException("no permission was asked");
                    int[] results = new int[request.requestedPermissions.length];
                    for (int i = 0; i < results.length; i++) {
                        results[i] = verb.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                        if (verb.equals("allow")) shadowOf(app).grantPermissions(request.requestedPermissions[i]);
                    }
                    top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                    break;
                }
                case "pick": {
                    Intent data = new Intent();
                    data.setData(Uri.fromFile(new File(arg)));
                    pendingPick.deliver(Activity.RESULT_OK, data);
                    break;
                }
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
        }

        /** A started activity that the host does not hold (a system picker): it answers with pick. */
        private Picker pendingPick = new Picker(null, null, -1);

        private class Picker {
            final Screen from;
            final Intent intent;
            final int requestCode;

            Picker(Screen from, Intent intent, int requestCode) {
                this.from = from;
                this.intent = intent;
                this.requestCode = requestCode;
            }

            void deliver(int resultCode, Intent data) {
                if (from == null) throw new IllegalStateException("no picker is open");
                shadowOf(from.activity()).receiveResult(intent, resultCode, data);
                pendingPick = new Picker(null, null, -1);
            }
        }

        private Activity top() {
            return stack.peek().activity();
        }

        private void start(Intent intent, int requestCode) {
            Class<? extends Activity> type = activityClass(intent);
            if (type == null) {
                System.out.println("(opened outside the app: " + intent + ")");
                if (requestCode >= 0 && !stack.isEmpty()) pendingPick = new Picker(stack.peek(), intent, requestCode);
                return;
            }
            Screen previous = stack.peek();
            if (previous != null && previous.started) previous.controller.pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(new Screen(controller, requestCode));
            // As Android does, an activity that finishes in onCreate is neither started nor resumed.
            controller.create();
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
                stack.peek().started = true;
            }
            if (previous != null && previous.started) previous.controller.stop();
        }

        @SuppressWarnings("unchecked")
        private Class<? extends Activity> activityClass(Intent intent) {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
            if (name == null) {
                android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) return null;
                name = info.activityInfo.name;
            }
            try {
                return (Class<? extends Activity>) Class.forName(name);
            } catch (ClassNotFoundException e) {
                System.out.println("(no class " + name + ")");
                return null;
            }
        }

        /** Runs the main looper while the app works, then follows the activities it started or finished. */
        private void settle(long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                follow();
                Thread.sleep(50);
            } while (System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }

        private void follow() {
            Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
            if (!stack.isEmpty()) {
                ShadowActivity.IntentForResult forResult;
                while ((forResult = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                    requestCodes.put(forResult.intent, forResult.requestCode);
                    start(forResult.intent, forResult.requestCode);
                }
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (requestCodes.containsKey(next)) continue;
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) {
                        Screen gone = stack.pop();
                        if (gone.started) gone.controller.pause().stop();
                        gone.controller.destroy();
                    }
                }
                start(next, -1);
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                Screen done = stack.pop();
                Activity finished = done.activity();
                if (done.started) done.controller.pause().stop();
                done.controller.destroy();
                if (stack.isEmpty()) {
                    System.out.println("(the app closed its last screen)");
                    return;
                }
                if (done.requestCode >= 0) {
                    shadowOf(top()).receiveResult(finished.getIntent(),
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                stack.peek().controller.restart().resume();
            }
        }

        private int id(String name) {
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
            if (id == 0) throw new IllegalArgumentException("no id " + name);
            return id;
        }

        private List<View> roots() {
            List<View> roots = new ArrayList<>();
            Dialog dialog = dialog();
            if (dialog != null) roots.add(dialog.getWindow().getDecorView());
            if (!stack.isEmpty()) roots.add(top().getWindow().getDecorView());
            return roots;
        }

        private Dialog dialog() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? dialog : null;
        }

        private View byId(String name) {
            int id = id(name);
            for (View root : roots()) {
                View view = root.findViewById(id);
                if (view != null) return view;
            }
            throw new IllegalArgumentException("no view " + name + " on the screen");
        }

        /** The view itself when it is a text field, else the first text field inside it (a TextInputLayout). */
        private EditText editText(View view) {
            if (view instanceof EditText) return (EditText) view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    try {
                        return editText(((ViewGroup) view).getChildAt(i));
                    } catch (IllegalArgumentException notHere) {
                        // look on
                    }
                }
            }
            throw new IllegalArgumentException("no text field in " + view);
        }

        private View byText(String text) {
            for (View root : roots()) {
                View view = find(root, text);
                if (view != null) return view;
            }
            throw new IllegalArgumentException("no view shows " + text);
        }

        private View find(View view, String text) {
            if (!view.isShown()) return null;
            if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) {
                return view;
            }
            if (view.getContentDescription() != null && text.equalsIgnoreCase(view.getContentDescription().toString())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = find(group.getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }

        private void click(View view) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            if (!target.isClickable()) target = view;
            target.performClick();
        }

        private void show(String step) throws Exception {
            if (stack.isEmpty()) return;
            Activity top = top();
            System.out.println("[" + top.getClass().getSimpleName() + "]");
            for (View root : roots()) print(root);
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                Toast toast = ShadowToast.getLatestToast();
                String text = ShadowToast.getTextOfLatestToast();
                if (text == null && toast != null && toast.getView() != null) {
                    StringBuilder builder = new StringBuilder();
                    collect(toast.getView(), builder);
                    text = builder.toString().trim();
                }
                System.out.println("toast: " + text);
            }
            save(step);
        }

        private void print(View view) {
            if (!view.isShown()) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                String label = view.getId() > 0 ? name(view.getId()) + ": " : "";
                if (text != null && text.length() > 0) System.out.println("  " + label + text);
                else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                    System.out.println("  " + label + "(" + ((EditText) view).getHint() + ")");
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
            }
        }

        private void collect(View view, StringBuilder builder) {
            if (view instanceof TextView) builder.append(((TextView) view).getText()).append(' ');
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), builder);
            }
        }

        private String name(int id) {
            try {
                return app.getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }

        private void save(String step) throws Exception {
            View root = top().getWindow().getDecorView();
            if (root.getWidth() == 0 || root.getHeight() == 0) return;
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            Dialog dialog = dialog();
            if (dialog != null) {
                View decor = dialog.getWindow().getDecorView();
                canvas.drawColor(0x66000000);
                canvas.save();
                canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
                decor.draw(canvas);
                canvas.restore();
            }
            File folder = new File(System.getProperty("screens", "target/screens"));
            folder.mkdirs();
            File file = new File(folder, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9]+", "_")));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(screen: " + file + ")");
        }
    }
}
