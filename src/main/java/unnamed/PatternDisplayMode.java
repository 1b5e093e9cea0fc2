/*
 * The display states a pattern view can be in, with ordinals 0, 1 and 2 in declared order.
 */
package unnamed;

public enum PatternDisplayMode{
    Correct, Animate, Wrong
}
