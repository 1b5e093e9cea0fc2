/*
 * Handles code 0 by reloading the owning fragment's adapter, unless the fragment is destroyed or
 * has no adapter yet; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class CallListHandler extends Handler
{
    private CallListFragment fragment;

    public CallListHandler(CallListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if(this.fragment.destroyed)
        {
            return;
        }

        switch (msg.what)
        {
            case 0:
                if(this.fragment.adapter != null)
                {
                    this.fragment.adapter.reload();
                }

                break;
        }
    }
}
