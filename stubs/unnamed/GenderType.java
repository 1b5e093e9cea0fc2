// Stand-in for the ads SDK: the targeting gender.
package unnamed;

public enum GenderType {
}
