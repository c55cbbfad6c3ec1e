/*
 * Splash screen activity that inherits all its behaviour from SplashActivity unchanged.
 */
package com.miderix.inquizzy.android;

import com.miderix.albusApp.SplashActivity;

public class LogoActivity
  extends SplashActivity
{}
