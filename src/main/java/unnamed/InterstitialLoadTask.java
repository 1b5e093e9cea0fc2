/*
 * Its constructor takes adapters and a listener and stores none of them.
 */
package unnamed;

@Deprecated
public class InterstitialLoadTask {
    public InterstitialLoadTask(CustomEventAdapter customEventAdapter, CustomEventAdapter customEventAdapter2, InterstitialListener interstitialListener) {}
}
