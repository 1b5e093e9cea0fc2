/*
 * Declares one compile-time constant integer identifier inside a final holder class.
 */
package android.support.v7.recyclerview;

public final class R$id {
  public static final int item_touch_helper_previous_elevation = 2131230795;
}
