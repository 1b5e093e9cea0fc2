/*
 * Sets the static MainActivity.passcodeRequested flag when Home or Recent Apps is pressed; the
 * constructor keeps no reference to the activity.
 */
package unnamed;

import com.alsator.call.record.MainActivity;

public class MainActivityFlagSetter
{
    public MainActivityFlagSetter(MainActivity main)
    {
    }

    public void onHomePressed()
    {
        MainActivity.passcodeRequested = true;
    }

    public void onRecentAppsPressed()
    {
        MainActivity.passcodeRequested = true;
    }
}
