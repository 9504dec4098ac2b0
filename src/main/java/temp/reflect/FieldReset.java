package temp.reflect;

import com.google.android.gms.internal.mlkit_vision_pose_common.zzps;
import com.google.android.gms.internal.mlkit_vision_pose_common.zzpu;

import java.lang.reflect.Field;

public class FieldReset {
    // Reads the static zzpu instance, takes its zzps member and sets that member's "b" field to null.
    public static void clearCachedField() {
        // Any failure, such as a missing field, a null instance or a failed cast, is swallowed and
        // leaves the field unchanged.
        try {
            Field instanceField = zzpu.class.getDeclaredField("e");
            instanceField.setAccessible(true);
            // Passing null works only while "e" is static.
            zzpu instance = (zzpu) instanceField.get(null);

            Field fieldA = zzpu.class.getDeclaredField("a");
            fieldA.setAccessible(true);
            zzps fieldAInstance = (zzps) fieldA.get(instance);

            Field fieldB = zzps.class.getDeclaredField("b");
            fieldB.setAccessible(true);
            fieldB.set(fieldAInstance, null);
        } catch (Exception ignored) {
        }
    }
}
