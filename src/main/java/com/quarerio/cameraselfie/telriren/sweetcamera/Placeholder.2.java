package com.quarerio.cameraselfie.telriren.sweetcamera;

/**
 * Holds no state or behaviour. Its constructor only calls Object's constructor.
 */
public class Placeholder
{

  public Placeholder()
  {
    super();
  }
}
