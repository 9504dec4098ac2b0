/*
 * Index constants for the bindable names all, callback and vm.
 */
package com.dravitro.vision.detect;

public class BR {
  public static final int all = 0;

  public static final int callback = 1;

  public static final int vm = 2;
}
