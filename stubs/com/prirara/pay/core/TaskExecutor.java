/*
 * Stand-in for the QR pay SDK's task executor: runs each task on the main thread.
 */
package com.prirara.pay.core;

import android.os.Handler;
import android.os.Looper;

public class TaskExecutor {
    public static void execute(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
