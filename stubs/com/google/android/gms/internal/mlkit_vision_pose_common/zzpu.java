// Stand-in for an internal class of ML Kit pose detection (ML Kit is not served here); only the
// fields that temp.reflect.FieldReset reads by reflection: the static instance "e" and its "a".
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class zzpu {
    private static final zzpu e = new zzpu();

    private final zzps a = new zzps();
}
