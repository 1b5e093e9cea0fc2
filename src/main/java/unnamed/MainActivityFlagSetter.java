package unnamed;

import com.alsator.call.record.MainActivity;

/**
 * Both methods set the same static MainActivity.passcodeRequested flag. The constructor argument
 * is not kept.
 */
public class MainActivityFlagSetter
{
    public MainActivityFlagSetter(MainActivity main)
    {
    }

    public void enableRefreshFlag()
    {
        MainActivity.passcodeRequested = true;
    }

    public void enableReloadFlag()
    {
        MainActivity.passcodeRequested = true;
    }
}
