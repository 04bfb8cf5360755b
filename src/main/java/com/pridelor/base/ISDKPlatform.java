/*
 * Contract for a platform SDK layer: the same eleven Activity lifecycle hooks as
 * ILifecycleCallbacks, plus game-level calls for exiting, the privacy-policy consent flag and the
 * channel name.
 */
package com.pridelor.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface ISDKPlatform {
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

  // logic functions
  void ExitGame(IExitGameListener listener);

  /**
   * Read side of the consent flag written by SetAgreePolicy.
   */
  boolean IsAgreePolicy();

  void SetAgreePolicy(boolean agree);

  /**
   * Name of the distribution channel the build targets.
   */
  String GetChannelName();
}
