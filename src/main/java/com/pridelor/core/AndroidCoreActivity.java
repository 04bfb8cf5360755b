/*
 * Unity host Activity that creates the game SDK singleton at start-up and relays each lifecycle,
 * result and configuration callback to it after the Unity player has handled it. It also checks
 * once, at creation, whether the display has a notch, and exposes that result, the SDK instance
 * and the Android API level to callers.
 */
package com.pridelor.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.pridelor.sdk.GameSdk;
import com.pridelor.utils.ScreenAdapter;
import com.unity3d.player.UnityPlayerActivity;

public class AndroidCoreActivity extends UnityPlayerActivity {

  private GameSdk mGameSdk;
  /**
   * False until onCreate runs the notch check, and never updated after that.
   */
  private boolean hasNotchInScreen;

  public AndroidCoreActivity() {
    this.hasNotchInScreen = false;
  }

  public int GetAndroidVersion() {
    // Raw API level, for example 29 on Android 10.
    return Build.VERSION.SDK_INT;
  }

  public GameSdk GetGameSdk() {
    return this.mGameSdk;
  }

  public boolean HasNotchInScreen() {
    return this.hasNotchInScreen;
  }

  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Super runs first in every forwarder, so the Unity player sees each event before the SDK
    // does.
    super.onActivityResult(requestCode, resultCode, data);
    this.mGameSdk.onActivityResult(requestCode, resultCode, data);
  }

  public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    this.mGameSdk.onConfigurationChanged(newConfig);
  }

  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Init must receive the Activity before the SDK's own onCreate is forwarded. mGameSdk is only
    // set here and every other callback dereferences it, so no forwarder may run before this.
    this.mGameSdk = GameSdk.getInstance();
    this.mGameSdk.Init(this);
    this.mGameSdk.onCreate(savedInstanceState);
    this.hasNotchInScreen = ScreenAdapter.hasNotchInScreen(this);
  }

  protected void onDestroy() {
    super.onDestroy();
    this.mGameSdk.onDestroy();
  }

  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    this.mGameSdk.onNewIntent(intent);
  }

  protected void onPause() {
    super.onPause();
    this.mGameSdk.onPause();
  }

  public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    this.mGameSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  protected void onRestart() {
    super.onRestart();
    this.mGameSdk.onRestart();
  }

  protected void onResume() {
    super.onResume();
    this.mGameSdk.onResume();
  }

  protected void onStart() {
    super.onStart();
    this.mGameSdk.onStart();
  }

  protected void onStop() {
    super.onStop();
    this.mGameSdk.onStop();
  }
}
