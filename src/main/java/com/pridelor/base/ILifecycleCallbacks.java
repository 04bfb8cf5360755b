/*
 * Declares one method per Android Activity lifecycle and result callback, with matching
 * signatures, so one object can receive every event an Activity forwards to it.
 */
package com.pridelor.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface ILifecycleCallbacks {

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onConfigurationChanged(Configuration newConfig);

  void onCreate(Bundle savedInstanceState);

  void onDestroy();

  void onNewIntent(Intent intent);

  void onPause();

  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

  void onRestart();

  void onResume();

  void onStart();

  void onStop();
}
