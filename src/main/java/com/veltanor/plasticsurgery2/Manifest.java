/*
 * Declares the storage-write permission name as a string constant.
 */
package com.veltanor.plasticsurgery2;

public final class Manifest {
    public static final class permission {
        public static final String WRITE_EXTERNAL_STORAGE="android.permission.WRITE_EXTERNAL_STORAGE";
    }


}
