package co.altaria.education;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.cloudinary.android.MediaManager;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Test-only: App.onCreate calls MediaManager.init once a process, but Robolectric creates an App
 * for every test in one JVM; the singleton of the previous test is dropped before the real init.
 */
@Implements(MediaManager.class)
public class ShadowMediaManager {

    @Implementation
    protected static void init(Context context, Map config) throws ReflectiveOperationException {
        Field instance = MediaManager.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        reflector(MediaManagerReflector.class).init(context, config);
    }

    @ForType(MediaManager.class)
    interface MediaManagerReflector {
        @Static
        @Direct
        void init(Context context, Map config);
    }
}
