// Stand-in for the ads SDK: the extra parameters of a mediation adapter.
package unnamed;

public interface AdExtras {
}
