package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the recent numbers of the call log, newest first and each number once, for the
 * "from call history" dialog. A call without a cached contact name is named by its number.
 */
public final class NumberStore {
    private final Context context;
    private List<ContactInfo> list = new ArrayList<ContactInfo>();

    public NumberStore(Context context) {
        this.context = context;
    }

    public final NumberStore load() {
        List<ContactInfo> loaded = new ArrayList<ContactInfo>();
        Set<String> seen = new HashSet<String>();
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME}, null, null,
                CallLog.Calls.DATE + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    if (TextUtils.isEmpty(number) || !seen.add(number)) {
                        continue;
                    }
                    String name = cursor.getString(1);
                    loaded.add(new ContactInfo(TextUtils.isEmpty(name) ? number : name, number));
                }
            } finally {
                cursor.close();
            }
        }
        list = loaded;
        return this;
    }

    public final List<ContactInfo> getList() {
        return list;
    }
}
