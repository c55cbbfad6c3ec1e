/*
 * Native byte-array accessors backed by the "keys" library, which is loaded when the class
 * initializes.
 */
package com.miderix.inquizzy.android;

public class Keys
{
  public native byte[] getPackagePublicKey();
  
  public native byte[] getBasePackagePassword();
  
  public native byte[] getDatabasePassword(String dbKey);
  
  static
  {
    System.loadLibrary("keys");
  }
}
