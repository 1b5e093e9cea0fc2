/*
 * Holds no state: the constructor accepts the targeting values and keeps none of them.
 */
package unnamed;

import android.location.Location;

import java.util.Date;
import java.util.Set;

@Deprecated
public final class TargetingParams {
    public TargetingParams(Date birthday, GenderType gender, Set<String> keywords,boolean tagForChildDirectedTreatment, Location location) {}
}
