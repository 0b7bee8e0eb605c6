package com.quarerio.cameraselfie.telriren.sweetcamera;

/**
 * Ids of the data-binding variables, as the bindings of this package compare them in setVariable.
 */
public class BR {
  public static final int _all = 0;

  public static final int message = 2;

  public static final int data = 3;

  public static final int dialogItem = 3;

  public static final int text = 3;

  public static final int confirmed = 4;

  public static final int fragment = 6;

  public static final int bean = 7;

  public static final int group = 7;

  public static final int policyAccepted = 8;

  public static final int agreementAccepted = 9;

  public static final int marketingAccepted = 10;

  public static final int showGuide = 11;

  public static final int title = 12;

  public static final int buttonText = 13;

  public static final int shopItem = 14;

  public static final int confirm = 15;

  public static final int detail = 16;

  public static final int enabled = 17;

  public static final int filter = 18;

  public static final int filterGroup = 19;

  public static final int filterTag = 20;

  public static final int item = 21;

  public static final int model = 22;

  public static final int activity = 23;
}
