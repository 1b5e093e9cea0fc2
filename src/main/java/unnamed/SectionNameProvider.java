/*
 * Maps an integer position to the section name shown for it.
 */
package unnamed;

public interface SectionNameProvider {
    String getSectionName(int i);
}
