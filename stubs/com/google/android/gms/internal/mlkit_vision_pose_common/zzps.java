// Stand-in for an internal class of ML Kit pose detection (ML Kit is not served here); only the
// field "b" that temp.reflect.FieldReset clears by reflection.
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class zzps {
    private Object b;
}
