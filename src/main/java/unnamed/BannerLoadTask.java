/*
 * Its constructor takes an adapter and banner listener and stores neither.
 */
package unnamed;

@Deprecated
public class BannerLoadTask {
    public BannerLoadTask(CustomEventAdapter customEventAdapter, BannerListener bannerListener) {}
}
