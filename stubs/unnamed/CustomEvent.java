// Stand-in for the ads SDK: a custom mediation event.
package unnamed;

public interface CustomEvent {
}
