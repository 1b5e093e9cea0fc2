// Stand-in for the ads SDK: the extras handed to custom events.
package unnamed;

public final class CustomEventExtras implements AdExtras {
    public Object getExtra(String label) {
        return null;
    }
}
