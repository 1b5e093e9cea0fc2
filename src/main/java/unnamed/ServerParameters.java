/*
 * Server-side ad parameters with one optional string field, null by default.
 */
package unnamed;

public final class ServerParameters extends AdServerParameters {
    @ServerParameterField(name = "parameter", required = false)
    public String parameter = null;
}
