package co.altaria.education;

/**
 * CAUTION: This is a generated file that is used by data binding.
 */
public class BR {
  /**
   * _all (0) marks every bindable property as changed; each other id names one property.
   */
  public static final int _all = 0;

  public static final int currentUserScore = 1;

  public static final int item = 2;

  public static final int lastSyncTime = 3;

  public static final int showToolbar = 4;
}
