/*
 * Stand-in for MMKV's start-up: the real native library is built for Android devices and cannot
 * load in a JVM. initialize makes the root folder and returns it, as MMKV does.
 */
package com.tencent.mmkv;

import java.io.File;

public class MMKV {
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    public static String initialize(String rootDir) {
        new File(rootDir).mkdirs();
        return rootDir;
    }

    public static String initialize(String rootDir, LibLoader loader) {
        return initialize(rootDir);
    }
}
