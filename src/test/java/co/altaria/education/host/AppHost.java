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
import android.provider.MediaStore;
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
 *   tap:ID            tap the view with that id name (a disabled view does nothing)
 *   tap-text:TEXT     tap the view showing TEXT (or the open popup's item)   menu:ID   choose that menu item
 *   nav               tap the toolbar's navigation button (the "up" arrow or the drawer's icon)
 *   type:ID=TEXT      type TEXT into the view with that id (or the text field inside it)
 *   code:ID=PURPOSE USER  type into ID the last one-time code of that purpose and user that the stub
 *                     server sent (stubs/server/target/run/codes.txt), key by key
 *   choose:ID=N       choose row N of that spinner, list or AutoCompleteTextView (a tap on the row)
 *   hold:ID, hold:ID=N  long press that view, or row N of that list
 *   draw:ID           draw a stroke across that view (touch down, move, up)
 *   back              press back (on a permission dialog: deny; in a picker: cancel it; a popup: close it)
 *   allow / deny      answer the system's permission dialog (the screen under it pauses, then resumes)
 *   pick:PATH         answer the open picker with that file: a gallery or document picker returns its
 *                     content:// address in the media index; a camera app (ACTION_IMAGE_CAPTURE)
 *                     writes it to the intent's EXTRA_OUTPUT
 *   wait:SECONDS      let the app work on (the main looper's clock moves with the time, as between
 *                     steps; enqueued downloads are fetched and completed)
 * The screens go to the folder of the property "screens" (default target/screens). The property
 * "launcher" names an activity to start instead of the launcher activity (as `am start -n` does).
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
     * and signature, a validated network, a GPS fix (Abidjan, with its altitude and satellites), a
     * back camera and the manifest's content providers,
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
        fix.setAltitude(18.0);
        fix.setVerticalAccuracyMeters(4f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("satellites", 9);
        fix.setExtras(extras);
        shadowOf(locations).simulateLocation(fix);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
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

    /**
     * The device's media index (MediaStore, authority "media") as far as a picker's answer needs it:
     * each picked file gets a content:// address whose row gives its path (_data), name, type and
     * size, and which opens the file.
     */
    public static class MediaIndex extends android.content.ContentProvider {
        private static final List<File> files = new ArrayList<>();

        static Uri add(File file) {
            String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
            Uri base = type == null ? MediaStore.Files.getContentUri("external")
                    : type.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : type.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : type.startsWith("audio/") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Files.getContentUri("external");
            synchronized (files) {
                files.add(file.getAbsoluteFile());
                return android.content.ContentUris.withAppendedId(base, files.size());
            }
        }

        /** The item's file, or null for another address (a collection such as .../images/media). */
        private static File file(Uri uri) {
            String last = uri.getLastPathSegment();
            if (last == null || !last.matches("\\d{1,9}")) return null;
            int id = Integer.parseInt(last);
            synchronized (files) {
                return id >= 1 && id <= files.size() ? files.get(id - 1) : null;
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            File file = file(uri);
            String[] columns = projection != null ? projection : new String[] {MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.SIZE};
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            if (file == null) return cursor;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case MediaStore.MediaColumns._ID: row[i] = android.content.ContentUris.parseId(uri); break;
                    case MediaStore.MediaColumns.DATA: row[i] = file.getPath(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = file.getName(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = getType(uri); break;
                    case MediaStore.MediaColumns.SIZE: row[i] = file.length(); break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            File file = file(uri);
            return file == null ? null : java.net.URLConnection.guessContentTypeFromName(file.getName());
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            File file = file(uri);
            if (file == null) throw new java.io.FileNotFoundException(uri.toString());
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode));
        }

        /** A new item (MediaStore.Images.Media.insertImage): a new file in the public Pictures folder. */
        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            if (name == null) name = "Image";
            if (!name.contains(".")) name += "image/jpeg".equals(values.getAsString(MediaStore.MediaColumns.MIME_TYPE)) ? ".jpg" : "";
            File folder = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
            folder.mkdirs();
            File file = new File(folder, name);
            for (int n = 1; file.exists(); n++) file = new File(folder, name.replaceFirst("(\\.[^.]*)?$", " (" + n + ")$0"));
            try {
                file.createNewFile();
            } catch (java.io.IOException e) {
                return null;
            }
            return add(file);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The device's camera: a picture is a JPEG of what it sees (a green field), not Robolectric's empty one. */
    @org.robolectric.annotation.Implements(android.hardware.Camera.class)
    public static class DeviceCamera extends org.robolectric.shadows.ShadowCamera {
        @org.robolectric.annotation.RealObject private android.hardware.Camera camera;

        @org.robolectric.annotation.Implementation
        protected void takePicture(android.hardware.Camera.ShutterCallback shutter,
                android.hardware.Camera.PictureCallback raw, android.hardware.Camera.PictureCallback jpeg) {
            Bitmap scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            scene.eraseColor(0xFF4E7D32);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceCamera.class)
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
            // Screen frames (animations, layout) come as the clock moves, not all at once in an idle.
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            // The device's own apps: a camera app (answered by pick) and the media index of the pickers.
            android.content.ComponentName camera = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
            android.content.IntentFilter capture = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
            Robolectric.buildContentProvider(MediaIndex.class).create(MediaStore.AUTHORITY);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            String launcher = System.getProperty("launcher", "");
            if (!launcher.isEmpty()) launch.setClassName(app, launcher);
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
            if (stack.isEmpty()) throw new IllegalStateException("the app has no screen open");
            Activity top = top();
            switch (verb) {
                case "tap":
                    click(byId(arg));
                    break;
                case "tap-text": {
                    // An open popup (a PopupMenu's items) covers the screen; Robolectric attaches it to no window.
                    android.widget.AdapterView<?> items = popupItems();
                    int item = items == null ? -1 : java.util.stream.IntStream.range(0, items.getCount())
                            .filter(i -> arg.equalsIgnoreCase(String.valueOf(items.getItemAtPosition(i)).trim())).findFirst().orElse(-1);
                    if (item >= 0) items.performItemClick(null, item, items.getItemIdAtPosition(item));
                    else click(byText(arg));
                    break;
                }
                case "nav": {
                    View button = navigationButton(top.getWindow().getDecorView());
                    if (button == null) throw new IllegalArgumentException("no toolbar navigation button on the screen");
                    click(button);
                    break;
                }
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
                    } else if (list instanceof android.widget.AutoCompleteTextView) {
                        // A tap opens its list in a popup window, then row N of it is tapped.
                        android.widget.AutoCompleteTextView field = (android.widget.AutoCompleteTextView) list;
                        if (!field.isPopupShowing()) click(field);
                        settle(300);
                        if (!field.isPopupShowing()) throw new IllegalStateException("its list did not open on a tap");
                        java.lang.reflect.Field popup = android.widget.AutoCompleteTextView.class.getDeclaredField("mPopup");
                        popup.setAccessible(true);
                        android.widget.ListView rows = ((android.widget.ListPopupWindow) popup.get(field)).getListView();
                        rows.performItemClick(rows.getChildAt(row - rows.getFirstVisiblePosition()), row, rows.getItemIdAtPosition(row));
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
                    // Back on the system's permission dialog denies; back in a picker cancels it.
                    Dialog dialog = dialog();
                    if (permissionFrom != null) answerPermissions(false);
                    else if (pendingPick.from != null) pendingPick.deliver(Activity.RESULT_CANCELED, null);
                    else if (dialog != null) dialog.onBackPressed();
                    else if (popupItems() != null) shadowOf(app).getLatestPopupWindow().dismiss();
                    else top.onBackPressed();
                    break;
                case "wait":
                    settle((long) (Double.parseDouble(arg) * 1000));
                    break;
                case "allow":
                case "deny":
                    if (permissionFrom == null) throw new IllegalStateException("no permission was asked");
                    answerPermissions(verb.equals("allow"));
                    break;
                case "pick":
                    pendingPick.answer(new File(arg));
                    break;
                case "hold": {
                    String[] parts = arg.split("=", 2);
                    View view = parts.length > 1 ? row(byId(parts[0]), Integer.parseInt(parts[1])) : byId(arg);
                    float[] middle = {view.getWidth() / 2f, view.getHeight() / 2f};
                    touch(view, new float[][] {middle, middle}, android.view.ViewConfiguration.getLongPressTimeout() + 100);
                    break;
                }
                case "draw": {
                    View view = byId(arg);
                    float[][] stroke = new float[12][];
                    for (int i = 0; i < stroke.length; i++) {
                        float x = view.getWidth() * (0.15f + 0.7f * i / (stroke.length - 1));
                        stroke[i] = new float[] {x, view.getHeight() * (0.5f + 0.25f * (float) Math.sin(i * 0.9))};
                    }
                    touch(view, stroke, 16);
                    break;
                }
                case "code": {
                    String[] parts = arg.split("=", 2);
                    String[] purposeAndUser = parts[1].trim().split("\\s+");
                    typeKeys(byId(parts[0]), lastCode(purposeAndUser[0], purposeAndUser[1]));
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

            /**
             * As a camera app, writes the file to the intent's EXTRA_OUTPUT (or returns its thumbnail);
             * as a gallery or document picker, returns the file's content:// address in the media index.
             */
            void answer(File file) throws Exception {
                if (from == null) throw new IllegalStateException("no picker is open");
                Intent data = new Intent();
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                    Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    if (output == null) {
                        data.putExtra("data", android.graphics.BitmapFactory.decodeFile(file.getPath()));
                    } else {
                        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) {
                            java.nio.file.Files.copy(file.toPath(), out);
                        }
                        data = null;
                    }
                } else {
                    data.setData(MediaIndex.add(file));
                    data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                deliver(Activity.RESULT_OK, data);
            }

            void deliver(int resultCode, Intent data) {
                pendingPick = new Picker(null, null, -1);
                shadowOf(from.activity()).receiveResult(intent, resultCode, data);
                if (from.started) from.controller.resume();
            }
        }

        /** The screen that asked for permissions (paused under the system's dialog), and its request. */
        private Screen permissionFrom;
        private Intent permissionIntent;

        /** As the system's dialog does: the answer goes to the asking screen, which then resumes. */
        private void answerPermissions(boolean allow) {
            String[] names = permissionIntent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                if (allow) shadowOf(app).grantPermissions(names[i]);
                results[i] = app.checkSelfPermission(names[i]);
            }
            Intent answer = new Intent();
            answer.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names);
            answer.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            Screen from = permissionFrom;
            permissionFrom = null;
            shadowOf(from.activity()).receiveResult(permissionIntent, Activity.RESULT_OK, answer);
            if (from.started) from.controller.resume();
        }

        private Activity top() {
            return stack.peek().activity();
        }

        private void start(Intent intent, int requestCode) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && !stack.isEmpty()) {
                // The system's permission dialog covers the screen (paused, not stopped); it asks
                // nothing when every permission is granted already.
                permissionFrom = stack.peek();
                permissionIntent = intent;
                if (permissionFrom.started) permissionFrom.controller.pause();
                boolean granted = true;
                for (String name : intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) {
                    granted &= app.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) answerPermissions(true);
                else System.out.println("(the system asks for " + String.join(", ",
                        intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + ": allow or deny)");
                return;
            }
            Class<? extends Activity> type = activityClass(intent);
            if (type == null) {
                System.out.println("(opened outside the app: " + intent + ")");
                if (requestCode >= 0 && !stack.isEmpty()) {
                    // The picker or camera app covers the screen until pick answers it.
                    pendingPick = new Picker(stack.peek(), intent, requestCode);
                    if (stack.peek().started) stack.peek().controller.pause();
                }
                return;
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // Only the top screen is still started (those under it stopped as it came), and
                // resumed unless the system's dialog or a picker covers it.
                for (boolean first = true; !stack.isEmpty(); first = false) {
                    Screen gone = stack.pop();
                    if (gone.activity().isResumed()) gone.controller.pause();
                    if (first && gone.started) gone.controller.stop();
                    gone.controller.destroy();
                }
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

        /**
         * Lets the app work for that time: the main looper runs, its clock moving 50 ms for each
         * 50 ms waited (so delayed posts and timers run as on a device, and the host's own slowness
         * does not count), the frames asked for are drawn, downloads complete, and the activities
         * the app started or finished are followed.
         */
        private void settle(long millis) throws InterruptedException {
            for (long waited = 0; waited < millis; waited += 50) {
                try {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                } catch (NullPointerException e) {
                    // Activity.recreate(): Robolectric's ends on a window focus change that wants the
                    // window attached, which with paused frames comes at the next frame; by then the
                    // new activity is created, resumed and visible, as on a device.
                    if (java.util.Arrays.stream(e.getStackTrace()).noneMatch(at -> at.getMethodName().equals("recreate")
                            && at.getClassName().equals(ActivityController.class.getName()))) throw e;
                }
                if (!stack.isEmpty()) frame(top().getWindow().getDecorView());
                download();
                follow();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** A frame that the screen asked for is drawn, so views that move as they draw (a drawer sliding open) move on. */
        private void frame(View root) {
            if (!root.isDirty() || root.getWidth() == 0 || root.getHeight() == 0) return;
            android.graphics.Picture picture = new android.graphics.Picture();
            root.draw(picture.beginRecording(root.getWidth(), root.getHeight()));
            picture.endRecording();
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
                if (!requestCodes.containsKey(next)) start(next, -1);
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

        /**
         * The latest dialog still showing (one closed over it, e.g. a loading box, uncovers it),
         * unless the screen that opened it is finishing, gone or covered by another screen.
         */
        private Dialog dialog() {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog dialog = shown.get(i);
                android.content.Context owner = dialog.getContext();
                while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
                boolean ownerGone = owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed()
                        || !stack.isEmpty() && owner != top());
                if (dialog.isShowing() && !ownerGone) return dialog;
            }
            return null;
        }

        /** The view with that id that the screen shows (pages of tabs may hold several), else the first one. */
        private View byId(String name) {
            int id = id(name);
            for (View root : roots()) {
                View view = shown(root, id);
                if (view != null) return view;
            }
            for (View root : roots()) {
                View view = root.findViewById(id);
                if (view != null) return view;
            }
            throw new IllegalArgumentException("no view " + name + " on the screen");
        }

        private View shown(View view, int id) {
            if (!view.isShown()) return null;
            if (view.getId() == id && view.getGlobalVisibleRect(new android.graphics.Rect())) return view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = shown(((ViewGroup) view).getChildAt(i), id);
                    if (found != null) return found;
                }
            }
            return null;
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

        /** The list of the open popup window (a PopupMenu's items, a drop-down's rows), else null. */
        private android.widget.AdapterView<?> popupItems() {
            android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            return popup != null && popup.isShowing() && popup.getContentView() instanceof android.widget.AdapterView
                    ? (android.widget.AdapterView<?>) popup.getContentView() : null;
        }

        /** The navigation button of the toolbar the screen shows. */
        private View navigationButton(View view) {
            if (!view.isShown()) return null;
            if (view instanceof android.widget.ImageButton && view.getParent() instanceof androidx.appcompat.widget.Toolbar
                    && ((android.widget.ImageButton) view).getDrawable() != null
                    && ((android.widget.ImageButton) view).getDrawable() == ((androidx.appcompat.widget.Toolbar) view.getParent()).getNavigationIcon()) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = navigationButton(((ViewGroup) view).getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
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

        /** A tap: a disabled view takes it and does nothing, as on a device. */
        private void click(View view) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            if (!target.isClickable()) target = view;
            if (!target.isEnabled()) {
                System.out.println("(" + name(target.getId()) + " is disabled)");
                return;
            }
            target.performClick();
        }

        /** Row N of a RecyclerView or a list, brought into view. */
        private View row(View list, int row) throws InterruptedException {
            if (list instanceof androidx.recyclerview.widget.RecyclerView) {
                ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(row);
                settle(300);
                return ((androidx.recyclerview.widget.RecyclerView) list).findViewHolderForAdapterPosition(row).itemView;
            }
            android.widget.AdapterView<?> rows = (android.widget.AdapterView<?>) list;
            rows.setSelection(row);
            settle(300);
            return rows.getChildAt(row - rows.getFirstVisiblePosition());
        }

        /**
         * A finger on the screen: down at the first point (relative to the view), moving through the
         * others, up at the last, each step taking stepMillis on the main looper's clock. The events
         * go to the window, which hands them to the view under the finger.
         */
        private void touch(View view, float[][] points, long stepMillis) {
            View root = view.getRootView();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            long down = android.os.SystemClock.uptimeMillis();
            for (int i = 0; i < points.length; i++) {
                int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                        : i == points.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action,
                        at[0] + points[i][0], at[1] + points[i][1], 0);
                root.dispatchTouchEvent(event);
                event.recycle();
                if (i < points.length - 1) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis));
            }
        }

        /** Types text key by key into the focused text field inside the view (one-time code boxes move the focus). */
        private void typeKeys(View view, String text) {
            if (view.findFocus() == null) editText(view).requestFocus();
            for (char key : text.toCharArray()) {
                View focused = view.findFocus();
                EditText field = focused instanceof EditText ? (EditText) focused : editText(view);
                field.getText().insert(field.getSelectionStart() < 0 ? field.length() : field.getSelectionStart(), String.valueOf(key));
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        /** The last one-time code of that purpose and user that the stub server "texted" (its codes.txt). */
        private String lastCode(String purpose, String user) throws java.io.IOException {
            List<String> lines = java.nio.file.Files.readAllLines(new File("stubs/server/target/run/codes.txt").toPath());
            for (int i = lines.size() - 1; i >= 0; i--) {
                String[] parts = lines.get(i).split(" ");
                if (parts.length > 2 && parts[0].equals(purpose) && parts[1].equals(user)) return parts[2];
            }
            throw new IllegalStateException("no " + purpose + " code for " + user + " yet");
        }

        /** Downloads seen, and those done (id) whose broadcast is still to be sent on the main thread. */
        private final java.util.Set<Long> downloads = new java.util.HashSet<>();
        private final java.util.Queue<Long> downloaded = new java.util.concurrent.ConcurrentLinkedQueue<>();

        /**
         * As the device's download manager does: each enqueued download is fetched to its destination
         * (by default the Downloads folder), marked successful (or failed), then ACTION_DOWNLOAD_COMPLETE
         * is sent to the app.
         */
        private void download() {
            android.app.DownloadManager manager = app.getSystemService(android.app.DownloadManager.class);
            org.robolectric.shadows.ShadowDownloadManager queue = shadowOf(manager);
            long highest = downloads.isEmpty() ? -1 : java.util.Collections.max(downloads);
            for (long id = 0; id <= highest + queue.getRequestCount() + 1; id++) {
                android.app.DownloadManager.Request request = queue.getRequest(id);
                if (request == null || !downloads.add(id)) continue;
                org.robolectric.shadows.ShadowDownloadManager.ShadowRequest state = shadowOf(request);
                Uri address = state.getUri();
                File target = state.getDestination() != null ? new File(state.getDestination().getPath())
                        : new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS),
                        address.getLastPathSegment());
                if (state.getTitle() == null) request.setTitle(target.getName());
                state.setStatus(android.app.DownloadManager.STATUS_RUNNING);
                long done = id;
                new Thread(() -> {
                    try {
                        java.net.URLConnection connection = new java.net.URL(address.toString()).openConnection();
                        state.setTotalSize(connection.getContentLengthLong());
                        target.getParentFile().mkdirs();
                        try (java.io.InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[16384];
                            for (int read; (read = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, read);
                                state.setBytesSoFar(state.getBytesSoFar() + read);
                            }
                        }
                        state.setTotalSize(state.getBytesSoFar());
                        state.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
                    } catch (java.io.IOException e) {
                        System.out.println("(download of " + address + " failed: " + e + ")");
                        state.setStatus(android.app.DownloadManager.STATUS_FAILED);
                    }
                    downloaded.add(done);
                }, "download-" + id).start();
            }
            for (Long id; (id = downloaded.poll()) != null; ) {
                Intent complete = new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                complete.putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, (long) id);
                complete.setPackage(app.getPackageName());
                app.sendBroadcast(complete);
            }
        }

        private void show(String step) throws Exception {
            if (stack.isEmpty()) return;
            Activity top = top();
            System.out.println("[" + top.getClass().getSimpleName() + "]");
            for (View root : roots()) print(root);
            android.widget.AdapterView<?> items = popupItems();
            for (int i = 0; items != null && i < items.getCount(); i++) System.out.println("  popup: " + items.getItemAtPosition(i));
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
