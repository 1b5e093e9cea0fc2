/*
 * Base adapter contract: a destroy hook, plus the extras and server-parameter classes the adapter
 * expects.
 */
package unnamed;

@Deprecated
public interface MediationAdapterBase<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends AdServerParameters> {
    void destroy();

    Class<ADDITIONAL_PARAMETERS> getAdditionalParametersClass();

    Class<SERVER_PARAMETERS> getServerParametersClass();
}
