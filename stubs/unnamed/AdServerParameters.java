// Stand-in for the ads SDK: the server parameters of a mediation adapter.
package unnamed;

public class AdServerParameters {
}
