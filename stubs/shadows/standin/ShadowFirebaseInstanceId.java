/*
 * Stand-in for the side of Firebase Cloud Messaging that cannot be had here: Google's token
 * service, which the served firebase-iid reaches through Google Play services and the network.
 * The app's instance ID is made here, once per install, and its token is made the first time it
 * is asked for; the rest of the served library (tasks, results, the messaging service) runs as is.
 */
package standin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.UUID;

import sun.misc.Unsafe;

@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private static String token;

    @Resetter
    public static void reset() {
        instance = null;
        token = null;
    }

    /**
     * @return the app's instance: made without the library's constructor, which starts the real
     * token service, and handed to Robolectric so that its calls come here
     */
    @Implementation
    protected static synchronized FirebaseInstanceId getInstance() {
        // No FirebaseApp is needed here, unlike Firebase's getInstance, which throws when the
        // default app was not initialized.
        if (instance == null) {
            try {
                Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
                unsafe.setAccessible(true);
                instance = (FirebaseInstanceId) ((Unsafe) unsafe.get(null)).allocateInstance(FirebaseInstanceId.class);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ReflectionHelpers.callInstanceMethod(instance, "$$robo$init");
        }
        return instance;
    }

    /**
     * The task is already complete when returned, unlike Firebase's, which completes only after
     * the token service answers.
     */
    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        synchronized (ShadowFirebaseInstanceId.class) {
            if (token == null) {
                token = "fcm:" + UUID.randomUUID().toString().replace("-", "");
            }
        }
        final String id = token.substring(4, 15);
        final String current = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return current;
            }
        });
    }
}
