/*
 * Singleton SQLite helper that keeps call recordings in call_table and two phone-number lists in
 * table_exclude and table_only_record. Each public operation wraps its work in
 * acquireDatabase/releaseDatabase, a reference count that opens the writable database on the first
 * acquire and closes it on the last release. Errors are swallowed, so callers get default results
 * such as -1, false, 0 or an empty list. loadGroups reads every row, keeps those with a valid
 * recording file and a wanted date, and rebuilds four in-memory group lists that the getters
 * return. Inserts and successful importance updates send a local RELOAD_DATA_ACTION broadcast.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.content.LocalBroadcastManager;

import com.alsator.call.record.MainActivity;
import com.milerix.folder.UtilsFun;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class CallRecordDatabase extends SQLiteOpenHelper
{
	/**
	 * Created on first getInstance and then shared for the life of the process.
	 */
	private static CallRecordDatabase s_Instance;
	private Context context;
	private SQLiteDatabase database;
	/**
	 * Column order matters: loadGroups reads columns by position, 0 to 11 (id, name, phone,
	 * importent, created_at, link, phonestate, exclude, file_name, file_size, call_type,
	 * create_time).
	 */
	private String createTableSql = "CREATE TABLE call_table(id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,name TEXT,phone TEXT,importent INTEGER "
			+ ",created_at TEXT,link TEXT,phonestate INTEGER ,exclude INTEGER ,file_name TEXT ,file_size INTEGER ,call_type INTERGER ,create_time TEXT ,time_in_milis INTERGER ,is_recoding INTERGER "
			+ ")";
	/**
	 * Counts acquires that have not been released yet. The database is open only while this count
	 * is above zero.
	 */
	private AtomicInteger openCount = new AtomicInteger();
	/**
	 * loadGroups replaces these four lists each time it runs. The getters hand out the live list
	 * objects.
	 */
	private ArrayList<RecordGroup> allGroups = new ArrayList<>();
	private ArrayList<RecordGroup> incomingGroups = new ArrayList<>();
	private ArrayList<RecordGroup> outgoingGroups = new ArrayList<>();
	private ArrayList<RecordGroup> importantGroups = new ArrayList<>();

	private CallRecordDatabase(Context context) {
		// Database name with schema version 1. A higher version runs onUpgrade, which deletes all
		// stored data.
		super(context, "call_recorder", null, 1);
		this.context = context;
	}

	/**
	 * Returns the shared instance, creating it on first use.
	 *
	 * @param context
	 * @return
	 */
	public static synchronized CallRecordDatabase getInstance(Context context)
	{
		if (s_Instance == null)
		{
			// The application context is stored, so the singleton holds no activity.
			s_Instance = new CallRecordDatabase(context.getApplicationContext());
		}
		return s_Instance;
	}

    private synchronized SQLiteDatabase acquireDatabase()
    {
        // Only the acquire that takes the count from 0 to 1 opens the database; later ones reuse
        // it. For example, two acquires give a count of 2 and one open; two releases bring it back
        // to 0 and close it. Both methods are synchronized, so an open and a close cannot
        // interleave.
        if (openCount.incrementAndGet() == 1)
        {
            // Opening new database
            database = getWritableDatabase();
        }

        return database;
    }

    private synchronized void releaseDatabase()
    {
        // Every acquire must be paired with one release, which the methods below do in finally
        // blocks.
        if (openCount.decrementAndGet() == 0)
        {
            // Closing database
            database.close();
        }
    }

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		db.execSQL(createTableSql);
		db.execSQL("CREATE TABLE table_exclude(exclude_phone_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,exclude_phone_number TEXT" + ")");
		db.execSQL("CREATE TABLE table_only_record(only_record_phone_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,only_record_phone_number TEXT" + ")");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// All recording rows and both phone lists are dropped and then recreated empty.
		db.execSQL("DROP TABLE IF EXISTS call_table");
		db.execSQL("DROP TABLE IF EXISTS table_exclude");
		db.execSQL("DROP TABLE IF EXISTS table_only_record");
		// Create tables again
		onCreate(db);
	}

	/**
	 * Insert a record in DB ok return id record insterted, other return -1
	 */
	public final long insertCallRecord(CallRecord record)
	{
		// Stays -1 if an exception is thrown; SQLiteDatabase.insert also returns -1 when the
		// insert fails.
		long id = -1;
        SQLiteDatabase db = acquireDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("name", record.getName());
            values.put("phone", record.getPhone());
            values.put("importent", record.getImportant());
            values.put("created_at", record.getCreatedAt());
            values.put("link", record.getLink());
            values.put("phonestate", record.getPhoneState());
            values.put("exclude", record.getExclude());
            values.put("file_name", record.getFileName());
            values.put("file_size", record.getFileSize());
            values.put("call_type", record.getCallType());
            values.put("create_time", record.getCreateTime());
            values.put("time_in_milis", record.getTimeInMillis());
            values.put("is_recoding", record.isRecording() ? 1 : 0);
            // Inserting Row to database, using standard library
            id = db.insert("call_table", null, values);
    		// The reload broadcast goes out whenever insert returns, even with -1, because insert
    		// reports failure by its return value rather than by throwing.
    		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(MainActivity.RELOAD_DATA_ACTION));
        } catch (Exception ignored) {
        }
        finally{
            releaseDatabase();
        }
		return id;
	}

	/**
	 * Inserts the row of a call whose recording has just started (is_recoding set) and returns its
	 * id. call_type is 0 for an incoming call and 1 for an outgoing one.
	 */
	public final long insertRecordingCall(String phone, boolean incoming, String path, long startTime)
	{
		// startTime, in epoch milliseconds, is formatted twice. created_at uses
		// DateConstants.DATE_FORMAT and later serves as the group name in loadGroups. create_time
		// uses MM/dd/yy,HH:mm in the US locale, so hour 14 and minute 5 show as 14:05.
		Date date = new Date(startTime);
		CallRecord record = new CallRecord();
		record.setName("");
		record.setPhone(phone);
		record.setCreatedAt(new SimpleDateFormat(DateConstants.DATE_FORMAT).format(date));
		record.setLink(path);
		record.setFileName(new File(path).getName());
		// This matches loadGroups, which files call_type 0 as incoming and any other value as
		// outgoing.
		record.setCallType(incoming ? 0 : 1);
		record.setCreateTime(new SimpleDateFormat("MM/dd/yy,HH:mm", Locale.US).format(date));
		record.setTimeInMillis(startTime);
		record.setRecording(true);
		return insertCallRecord(record);
	}

	public final boolean updateImportance(CallRecord record)
	{
		boolean result = false;
        SQLiteDatabase db = acquireDatabase();

        try
        {
            ContentValues values = new ContentValues();
            // Only the importance column is written; the record's id selects the row, and its
            // other fields are ignored. The broadcast goes out only when a row changed.
            values.put("importent", record.getImportant());
            // Updating Row
            int count = db.update("call_table", values,
                    "id = ?", new String[] { Integer.toString(record.getId()) });
            if(0 != count) {
                LocalBroadcastManager.getInstance(context).
                        sendBroadcast(new Intent(MainActivity.RELOAD_DATA_ACTION));
                result = true;
            }
        } catch (Exception ignored) {
		} finally {
		    releaseDatabase();
        }

        return result;
	}

	/**
	 * Returns true when a row with this id existed. Unlike updateImportance, it sends no reload
	 * broadcast.
	 */
	public final boolean clearRecordingFlag(int recordId, boolean fromBroadcastReceiver)
	{
		boolean result = false;
        SQLiteDatabase db = acquireDatabase();

        try
        {
            ContentValues values = new ContentValues();
            values.put("is_recoding", 0);
            // Updating Row
             int count = db.update("call_table", values,
                    "id = ?", new String[] { Integer.toString(recordId) });

            if (0 != count) {
                result = true;
            }
        } catch (Exception ignored) {
		} finally {
            releaseDatabase();
        }

        return result;
	}

	/*
	 * Delete record
	 */
	public final int deleteCallRecord(CallRecord record)
	{
        int count = 0;
        SQLiteDatabase db = acquireDatabase();

        try {
            // Removes only the database row; this method does not touch the recording file.
            // Returns 0 if no row matched or an error occurred.
            count = db.delete("call_table", "id = ?", new String[]{Integer.toString(record.getId())});
        } catch (Exception ignored) {
        } finally {
            releaseDatabase();
        }
		return count;
	}

	/*
	 * Get the distinct record dates, newest first
	 */
	public final ArrayList<String> getCreatedDates()
	{
		ArrayList<String> list = new ArrayList<>();
		Cursor cursor = null;
		// Rows with a null date are left out, and each date string is passed through
		// AdsConfig.formatDate before it is returned.
		final String cmd = "SELECT DISTINCT created_at FROM call_table WHERE created_at IS NOT NULL " + "ORDER BY id DESC";
        SQLiteDatabase db = acquireDatabase();

		try
		{
            cursor = db.rawQuery(cmd, null);
			while (cursor.moveToNext())
			{
				list.add(AdsConfig.formatDate(cursor.getString(0)));
			}
		}
		catch (Exception ignored)
		{
		}
		finally
		{
			// The cursor is closed in its own try, so a failure there still lets releaseDatabase
			// run.
			try
			{
				if (cursor != null)
				{
					cursor.close();
				}
			}
			catch (Exception ignored)
			{
			}
            releaseDatabase();
		}

		return list;
	}

	public final ArrayList<RecordGroup> getAllGroups()
	{
		return allGroups;
	}
	public final ArrayList<RecordGroup> getIncomingGroups()
	{
		return incomingGroups;
	}
	public final ArrayList<RecordGroup> getOutgoingGroups()
	{
		return outgoingGroups;
	}
	public final ArrayList<RecordGroup> getImportantGroups()
	{
		return importantGroups;
	}
	
	/*
	 * get groups
	 */
	public final void loadGroups(String[] allGroupNames)
	{
		// Fresh lists are built on every call. Lists that callers got earlier from the getters
		// keep their old contents.
		allGroups = new ArrayList<>();
		incomingGroups = new ArrayList<>();
		outgoingGroups = new ArrayList<>();
		importantGroups = new ArrayList<>();
		String groupName;
		Cursor cursor = null;
		// Newest ids come first. Grouping below merges only consecutive rows with the same date,
		// so this order decides which records share a group.
		String cmd = "SELECT *  " + "FROM call_table " + "ORDER BY id DESC, created_at DESC";
		CallRecord record;
		SQLiteDatabase db = acquireDatabase();
        
        try
		{
            cursor = db.rawQuery(cmd, null);
			while (cursor.moveToNext())
			{
				// Column 5 holds the file path. Rows whose file fails isRecordingFileValid appear
				// in no list.
				if (isRecordingFileValid(cursor.getString(5).trim())) 
				{
					record = new CallRecord();
					record.setId(cursor.getInt(0));
					record.setName(cursor.getString(1));
					record.setPhone(cursor.getString(2));
					record.setImportant(cursor.getInt(3));
					// created_at serves as the group name. A row is kept only if this name equals
					// one of allGroupNames.
					groupName = cursor.getString(4);
					record.setCreatedAt(groupName);
					record.setLink(cursor.getString(5));
					record.setPhoneState(cursor.getInt(6));
					record.setExclude(cursor.getInt(7));
					record.setFileName(cursor.getString(8));
					record.setFileSize(cursor.getInt(9));
					record.setCallType(cursor.getInt(10));
					record.setCreateTime(cursor.getString(11));

					//add all group
                    for (String anAllGroupNames : allGroupNames) {
                        if (anAllGroupNames.equals(groupName)) {
                            // allGroups gets one single-record group per row, while the other
                            // three lists merge runs. For example, rows dated A, A, B, all with
                            // call_type 0, give allGroups 3 groups and incomingGroups 2 (A with 2
                            // records, B with 1).
                            RecordGroup recordGroup = new RecordGroup();
                            recordGroup.setGroupName(groupName);
                            recordGroup.getRecords().add(record);
                            allGroups.add(recordGroup);
                            
                            //add group by call type
                            if (cursor.getInt(10) == 0) {
                                if (incomingGroups.size() == 0) {
                                    recordGroup = new RecordGroup();
                                    recordGroup.setGroupName(groupName);
                                    recordGroup.getRecords().add(record);
                                    incomingGroups.add(recordGroup);
                                } else {
                                    // A record joins the last group only when that group has the
                                    // same name. The same date seen again after a different date
                                    // starts a new group.
                                    if (incomingGroups.get(incomingGroups.size() - 1).getGroupName().equals(groupName)) {
                                        incomingGroups.get(incomingGroups.size() - 1).setGroupName(groupName);
                                        incomingGroups.get(incomingGroups.size() - 1).getRecords().add(record);
                                    } else {
                                        recordGroup = new RecordGroup();
                                        recordGroup.setGroupName(groupName);
                                        recordGroup.getRecords().add(record);
                                        incomingGroups.add(recordGroup);
                                    }
                                }
                            } else {
                                if (outgoingGroups.size() == 0) {
                                    recordGroup = new RecordGroup();
                                    recordGroup.setGroupName(groupName);
                                    recordGroup.getRecords().add(record);
                                    outgoingGroups.add(recordGroup);
                                } else {
                                    if (outgoingGroups.get(outgoingGroups.size() - 1).getGroupName().equals(groupName)) {
                                        outgoingGroups.get(outgoingGroups.size() - 1).setGroupName(groupName);
                                        outgoingGroups.get(outgoingGroups.size() - 1).getRecords().add(record);
                                    } else {
                                        recordGroup = new RecordGroup();
                                        recordGroup.setGroupName(groupName);
                                        recordGroup.getRecords().add(record);
                                        outgoingGroups.add(recordGroup);
                                    }
                                }
                            }

                            //add group of records marked important
                            if (cursor.getInt(3) == 1) {
                                if (importantGroups.size() == 0) {
                                    recordGroup = new RecordGroup();
                                    recordGroup.setGroupName(groupName);
                                    recordGroup.getRecords().add(record);
                                    importantGroups.add(recordGroup);
                                } else {
                                    if (importantGroups.get(importantGroups.size() - 1).getGroupName().equals(groupName)) {
                                        importantGroups.get(importantGroups.size() - 1).setGroupName(groupName);
                                        importantGroups.get(importantGroups.size() - 1).getRecords().add(record);
                                    } else {
                                        recordGroup = new RecordGroup();
                                        recordGroup.setGroupName(groupName);
                                        recordGroup.getRecords().add(record);
                                        importantGroups.add(recordGroup);
                                    }
                                }
                            }
                            // Stops at the first matching name, so repeated names in allGroupNames
                            // do not add a record twice.
                            break;
                        }
                    }
                }
			}
		}
		catch (Exception ignored)
		{
		}
		finally
		{
			// If an exception stops the loop, the lists keep the rows added so far.
			if (cursor != null)
			{
				cursor.close();
			}
            releaseDatabase();
		}
	}
	
	public final ArrayList<String> getExcludedPhones()
	{
		ArrayList<String> list = new ArrayList<>();
		Cursor cursor = null;

        try
		{
			// Column 1 holds the number. This is the only method here that prints its exceptions.
			cursor = acquireDatabase().rawQuery("SELECT * FROM table_exclude", null);
			while (cursor.moveToNext())
			{
				list.add(cursor.getString(1));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
            releaseDatabase();
		}

		return list;
	}

	public final void addExcludedPhone(String number)
	{
        SQLiteDatabase db = acquireDatabase();

        try
        {
            ContentValues values = new ContentValues();
            // Check the number already exists
            if (countExcludedPhone(db, number) == 0)
            {
                values.put("exclude_phone_number", number);
                db.insert("table_exclude", null, values);
            }
        } catch (Exception ignored) {
        } finally {
            releaseDatabase();
        }
	}

	public final void removeExcludedPhone(String number)
	{
        String sql = "DELETE FROM table_exclude WHERE exclude_phone_number=?";
        SQLiteDatabase db = acquireDatabase();

        try {
            // Deletes every row with this exact number; an absent number changes nothing.
            db.execSQL(sql, new Object[] { number });
        } catch (Exception ignored) {
        } finally {
            releaseDatabase();
        }
	}
	
	public final ArrayList<String> getOnlyRecordPhones()
	{
		ArrayList<String> list = new ArrayList<>();
		Cursor cursor = null;

        try
		{
			// Same pattern as getExcludedPhones, but errors are swallowed silently.
			cursor = acquireDatabase().rawQuery("SELECT * FROM table_only_record", null);
			while (cursor.moveToNext())
			{
				list.add(cursor.getString(1));
			}
		}
		catch (Exception ignored)
		{
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
            releaseDatabase();
        }

		return list;
	}

	public final void addOnlyRecordPhone(String number)
	{
        SQLiteDatabase db = acquireDatabase();

        try
        {
            ContentValues values = new ContentValues();
            // Check the number already exist
            if (countOnlyRecordPhone(db, number) == 0)
            {
                values.put("only_record_phone_number", number);
                db.insert("table_only_record", null, values);
            }
        } catch (Exception ignored) {
        } finally {
            releaseDatabase();
        }
	}

	public final void removeOnlyRecordPhone(String number)
	{
        String sql = "DELETE FROM table_only_record WHERE only_record_phone_number=?";
        SQLiteDatabase db = acquireDatabase();

        try {
            // Deletes every row with this exact number.
            db.execSQL(sql, new Object[] { number });
        } catch (Exception ignored) {
        } finally {
            releaseDatabase();
        }
	}

	/**
	 * Uses the caller's open database and does no acquire or release. A query failure gives 0,
	 * which addExcludedPhone reads as absent.
	 */
	private static int countExcludedPhone(SQLiteDatabase db, String number)
	{
		Cursor cursor = null;
		int result = 0;
		
		try
		{
			cursor = db.rawQuery("SELECT COUNT(*) FROM table_exclude WHERE exclude_phone_number=?", new String[] { number });
			if (cursor.moveToFirst())
			{
				result = cursor.getInt(0);
			}
		}
		catch (Exception ignored)
		{
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return result;
	}
	
	/**
	 * Same contract as countExcludedPhone, but for table_only_record.
	 */
	private static int countOnlyRecordPhone(SQLiteDatabase db, String number)
	{
		Cursor cursor = null;
		int result = 0;
		
		try
		{
			cursor = db.rawQuery("SELECT COUNT(*) FROM table_only_record WHERE only_record_phone_number=?", new String[] { number });
			if (cursor.moveToFirst())
			{
				result = cursor.getInt(0);
			}
		}
		catch (Exception ignored)
		{
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return result;
	}
	
	// A record is valid if its file exists under one of the known save locations
	private boolean isRecordingFileValid(String location)
	{
		String extSDLocation;
		List<String> oldLocations = new ArrayList<>();
		boolean isValid = false;
		
		File file = new File(location);
		if (!file.exists() || file.isDirectory())
		{
			return isValid;
		}
		if (location.contains(RecorderPrefs.getDefaultSaveLocation(this.context)))
		{
			return true;
		}
		if (location.contains(RecorderPrefs.getSaveLocation(this.context)))
		{
			return true;
		}
		extSDLocation = UtilsFun.pathExtSDCard;
		// The external SD path is checked only when it is set and not empty.
		if (extSDLocation != null && !extSDLocation.isEmpty() && location.contains(extSDLocation))
		{
			return true;
		}
		String oldRecordLocation = RecorderPrefs.getOldRecordLocation(this.context);
		// The old-location list stays empty when that preference is empty. For example, a value of
		// "a;b" gives the two entries a and b.
		if (!oldRecordLocation.isEmpty())
		{
			for (String oldLocation : oldRecordLocation.split(";"))
			{
				oldLocations.add(oldLocation);
			}
		}
		for (String oldLocation : oldLocations)
		{
			if (location.contains(oldLocation))
			{
				isValid = true;
				break;
			}
		}
		
		return isValid;
	}
}
