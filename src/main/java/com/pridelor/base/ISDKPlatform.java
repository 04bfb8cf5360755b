/*
 * Contract for a platform SDK layer: the same eleven Activity lifecycle hooks as
 * ILifecycleCallbacks, plus game-level calls for exiting, the privacy-policy consent flag and the
 * channel name.
 */
package com.pridelor.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract interface ISDKPlatform {
  public abstract void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent);

  public abstract void onConfigurationChanged(Configuration paramConfiguration);

  public abstract void onCreate(Bundle paramBundle);
  
  public abstract void onDestroy();
  
  public abstract void onNewIntent(Intent paramIntent);
  
  public abstract void onPause();
  
  public abstract void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt);
  
  public abstract void onRestart();
  
  public abstract void onResume();
  
  public abstract void onStart();
  
  public abstract void onStop();

  // logic functions
  public abstract void ExitGame(IExitGameListener paramIExitGameListener);

  /**
   * Read side of the consent flag written by SetAgreePolicy.
   */
  public abstract boolean IsAgreePolicy();

  public abstract void SetAgreePolicy(boolean agree);

  /**
   * Name of the distribution channel the build targets.
   */
  public abstract String GetChannelName();
}
