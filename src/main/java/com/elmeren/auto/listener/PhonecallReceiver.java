/*
 * Starts or stops a call recording service in response to phone-state broadcasts, outgoing-call
 * broadcasts and recording-toggle broadcasts. Each call is tracked as a "number:state:flag" string
 * in a JSON list kept in shared preferences, newest entry first. Static fields carry the last
 * state, the call direction and the number from one broadcast to the next. onReceive handles
 * toggles and outgoing calls itself and passes phone-state changes to onCallStateChanged. When a
 * call goes off-hook, that method marks its entry as recording and has intentOnCallStateChanged
 * start the recorder that the settings select; returning to idle clears the list and stops
 * recording.
 */
package com.elmeren.auto.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsator.call.record.AlertActivity;
import com.alsator.call.record.R;
import com.elmeren.auto.service.RecordServiceDefault;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.internal.Primitives;
import com.google.gson.stream.JsonReader;
import com.tools.audio.callrecorder.RecordService;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.JsonConverter;
import unnamed.AudioRecorder;
import unnamed.RecorderPrefs;
import unnamed.AdRequestFactory;
import unnamed.CallRecordDatabase;
import unnamed.BackKeyOverlayLayout;
import unnamed.AlertButtonListener;
import unnamed.DateConstants;
import unnamed.AdsConfig;

public class PhonecallReceiver extends BroadcastReceiver {
    /**
     * Set true on ringing and set again by intentOnCallStateChanged from the call direction; the
     * in/out toggles and the idle branch read it to decide what to stop and what to log.
     */
    private static boolean isIncomingCall;
    /**
     * Static so it survives between broadcasts. It holds the previous phone state for debouncing,
     * but during off-hook it is briefly overwritten with the state stored in the call's entry, so
     * intentOnCallStateChanged can tell incoming from outgoing.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Non-null while the permission overlay is attached, which stops a second overlay from being
     * added; it is reset to null when attaching fails.
     */
    static public RelativeLayout alertView;
    private static String savedNumber = null;
    /**
     * Recomputed on every phone broadcast while recording is allowed; it selects RecordService
     * driven by command extras over RecordServiceDefault, and the toggles reuse the last value to
     * pick what to stop.
     */
    private static boolean useRecordService = false;

    /**
     * Dispatches on the intent action: the three toggle actions stop recording when disabled, and
     * every other action is processed only if recording is allowed in settings.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays CALL_STATE_IDLE (0) when the "state" extra matches none of the three known
        // strings.
        int state = 0;
        // All handling is skipped while that package is installed.
        if (AdRequestFactory.isAppInstalled(context, "com.alsator.call.record.pro")) {
            return;
        }
        // mkdir creates only the last directory level, and a failure here is ignored, so recording
        // may later target a missing folder.
        File folder = new File(RecorderPrefs.getSaveFolderPath(context));
        if (!folder.exists()) {
            try {
                folder.mkdir();
            } catch (Exception e) {

            }
        }

        if (intent.getAction().equals("com.elmeren.auto.RECORD_ALL_CALL")) {
            // IS_ENABLE defaults to true, so a toggle broadcast without the extra changes nothing.
            boolean isEnable = intent.getExtras().getBoolean("IS_ENABLE", true);
            if (!isEnable) {
                if (useRecordService) {
                    Intent stopIntent = new Intent(context, RecordService.class);
                    stopIntent.putExtra("commandType", 3);
                    // The external service gets command type 3 together with this field set to -5,
                    // while the default service is simply stopped; both paths in this class are
                    // used together like this wherever recording ends.
                    AudioRecorder.scheduleTaskIDRecord = -5;
                    context.startService(stopIntent);
                } else {
                    context.stopService(new Intent(context, RecordServiceDefault.class));
                }
                // Emptying the list and resetting lastState to idle drops any half-tracked call,
                // so a later idle broadcast is treated as no change by the debounce.
                List<String> lst = loadCallList(context);
                lst.clear();
                saveCallList(context, lst);
                lastState = TelephonyManager.CALL_STATE_IDLE;
            }
        } else if (intent.getAction().equals("com.elmeren.auto.RECORD_OUT_CALL")) {
            boolean isEnable = intent.getExtras().getBoolean("IS_ENABLE", true);
            if (!isEnable) {
                // Recording stops only when the current call is outgoing; the in-call toggle below
                // mirrors this for incoming calls.
                if (!isIncomingCall) {
                    if (useRecordService) {
                        Intent stopIntent = new Intent(context, RecordService.class);
                        stopIntent.putExtra("commandType", 3);
                        AudioRecorder.scheduleTaskIDRecord = -5;
                        context.startService(stopIntent);
                    } else {
                        context.stopService(new Intent(context, RecordServiceDefault.class));
                    }
                }
            }
        } else if (intent.getAction().equals("com.elmeren.auto.RECORD_IN_CALL")) {
            boolean isEnable = intent.getExtras().getBoolean("IS_ENABLE", true);
            if (!isEnable) {
                if (isIncomingCall) {
                    if (useRecordService) {
                        Intent stopIntent = new Intent(context, RecordService.class);
                        stopIntent.putExtra("commandType", 3);
                        AudioRecorder.scheduleTaskIDRecord = -5;
                        context.startService(stopIntent);
                    } else {
                        context.stopService(new Intent(context, RecordServiceDefault.class));
                    }

                }
            }
        } else if (RecorderPrefs.isAllowRecord(context)) {
            // Extension codes 4 and 5 use RecordService; any other code uses RecordServiceDefault.
            useRecordService = RecorderPrefs.getFileExtension(context) == 4
                    || RecorderPrefs.getFileExtension(context) == 5;
            SimpleDateFormat format = new SimpleDateFormat(DateConstants.DATE_FORMAT);
            String currentDateTimeString = format.format(new Date());
            if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                List<String> lst = loadCallList(context);
                // If the newest entry is a ringing call not yet recording, for example
                // "5551234:1:false", the outgoing broadcast is ignored and the incoming entry
                // stays first.
                if (lst.size() > 0) {
                    String status = lst.get(0);
                    String[] parts = status.split(":");
                    int statusLevel = Integer.parseInt(parts[1]);
                    String status_call = parts[1].trim();
                    String bstatus = parts[2];
                    if (status_call.equals("1")) {
                        if (bstatus.equals("false")) {
                            return;
                        }
                    }
                }

                savedNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
                // "-1" is not a TelephonyManager state; it marks the entry as outgoing, so when
                // off-hook later copies it into lastState, intentOnCallStateChanged takes the
                // outgoing branch.
                lst.add(0, savedNumber + ":-1" + ":false");
                saveCallList(context, lst);
                Log.d("Call test", "List size: " + lst.size() + ", String add: " + savedNumber + ":-1");
                // Returns without touching lastState; recording starts only when the following
                // off-hook state broadcast arrives.
                return;
            } else {
                // Translates the string extra into the TelephonyManager ints that
                // onCallStateChanged and lastState compare.
                String stateStr = intent.getExtras().getString("state");
                if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    state = TelephonyManager.CALL_STATE_IDLE;
                } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    state = TelephonyManager.CALL_STATE_OFFHOOK;
                } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    state = TelephonyManager.CALL_STATE_RINGING;
                }
                onCallStateChanged(context, state, intent);
            }
        }
    }

    /**
     * Reads the stored JSON string array and wraps it in a new ArrayList so callers can insert and
     * clear entries; with no stored value it returns an empty list.
     */
    private static List<String> loadCallList(Context context) {
        SharedPreferences pref = context.getSharedPreferences("SHARED_PREFS_FILE_CALL", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String savedCall = pref.getString("SHARED_PREFS_FILE_CALL_KEY", null);
        ArrayList<String> lst;
        if (savedCall != null) {
            Object obj = null;
            if (savedCall != null) {
                StringReader stringReader = new StringReader(savedCall);
                JsonReader jsonReader = new JsonReader(stringReader);
                obj = gson.fromJson(jsonReader, String[].class);
                // Checks that the reader reached the end of the stored text after the array was
                // parsed.
                JsonConverter.assertFullConsumption(obj, jsonReader);
            }
            lst = new ArrayList<String>(Arrays.asList(Primitives.wrap(String[].class).cast(obj)));
        } else {
            lst = new ArrayList<>();
        }
        return lst;
    }

    /**
     * Serializes the list with its runtime class and commits synchronously, so the next
     * broadcast's loadCallList sees the change; a null list is stored as JSON null.
     */
    public static void saveCallList(Context context, List<String> mList) {
        SharedPreferences settings = context.getSharedPreferences("SHARED_PREFS_FILE_CALL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = null;
        if (mList == null) {
            JsonNull jsonNull = JsonNull.INSTANCE;
            StringWriter stringWriter = new StringWriter();
            gson.toJson(jsonNull, stringWriter);
            json = stringWriter.toString();
        } else {
            Class<?> localType = mList.getClass();
            StringWriter stringWriter = new StringWriter();
            gson.toJson(mList, localType, stringWriter);
            json = stringWriter.toString();
        }
        editor.putString("SHARED_PREFS_FILE_CALL_KEY", json);
        editor.commit();
    }

    /**
     * Updates the stored call list for each state transition, starts recording on off-hook through
     * intentOnCallStateChanged and stops it on idle. Most paths end by recording the new state in
     * lastState.
     */
    private void onCallStateChanged(Context context, int state, Intent intent) {
        // Repeated broadcasts with the same state, such as two idle broadcasts in a row, are
        // ignored.
        if (lastState == state) {
            // No change, debounce extras
            return;
        }
        List<String> lst = loadCallList(context);
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncomingCall = true;
                savedNumber = intent.getExtras().getString("incoming_number");
                // The ringing entry is stored as "number:1:false", with 1 being
                // CALL_STATE_RINGING, so off-hook can later recover the direction.
                lst.add(0, savedNumber + ":" + state + ":false");
                saveCallList(context, lst);
                Log.d("Call test income", "List size: " + lst.size() + ", String add: " + savedNumber + ":" + state);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                String tempNumber = intent.getExtras().getString("incoming_number");
                boolean checkCall = false;
                // If any entry is already flagged "true", a recording is in progress (for example,
                // a second call answered during the first), so only lastState is updated and the
                // list is left unsaved.
                Iterator<String> iteratorStatus = lst.iterator();
                while (iteratorStatus.hasNext()) {
                    String status = iteratorStatus.next();
                    String[] parts = status.split(":");
                    String bstatus = parts[2];
                    if (bstatus.equals("true")) {
                        Log.d("dang ton tai mot cuoc goi ghi am", "dang ton tai mot cuoc goi ghi am");
                        checkCall = true;
                        break;
                    }
                }
                if (checkCall) {
                    lastState = state;
                    return;
                }
                if (tempNumber != null) {
                    savedNumber = tempNumber;
                    int j = 0;
                    // Finds the first entry whose text contains the number and copies its stored
                    // state into lastState, so 1 means incoming and -1 means outgoing; a state
                    // that does not parse leaves lastState as it was.
                    for (j = 0; j < lst.size(); j++) {
                        String status = lst.get(j);
                        if (status.contains(savedNumber)) {
                            String[] parts = status.split(":");
                            String statusCall = parts[1].trim();
                            int parsedState = parseCallState(statusCall);
                            if (parsedState != -101) {
                                lastState = parsedState;
                            }
                            break;
                        }
                    }
                    // Not found: fall back to the first entry
                    if (j >= lst.size()) {
                        j = 0;
                    }

                    // With no entries there is no stored direction, so a new entry is written with
                    // the off-hook state 2.
                    if (lst.size() == 0) {
                        lst.add(savedNumber + ":" + state + ":true");
                    } else {
                        // The matched entry, or entry 0 when none matched, is rewritten as
                        // recording; for example "5551234:1:false" becomes "5551234:1:true".
                        lst.set(j, savedNumber + ":" + lastState + ":true");
                    }
                } else if (savedNumber != null) {
                    int j = 0;
                    for (j = 0; j < lst.size(); j++) {
                        String status = lst.get(j);
                        if (status.contains(savedNumber)) {
                            String[] parts = status.split(":");
                            String statusCall = parts[1].trim();
                            int parsedState = parseCallState(statusCall);
                            if (parsedState != -101) {
                                lastState = parsedState;
                            }
                            break;
                        }
                    }
                    // Not found: fall back to the first entry
                    if (j >= lst.size()) {
                        j = 0;
                    }

                    if (lst.size() == 0) {
                        lst.add(savedNumber + ":" + state + ":true");
                    } else {
                        lst.set(j, savedNumber + ":" + lastState + ":true");
                    }
                } else {
                    // With no number available at all, the number and direction come from the
                    // list; an empty list only shows a toast and starts nothing.
                    if (lst.size() == 0) {
                        Toast.makeText(context, "CALL_STATE_OFFHOOK lst.size() == 0, number is null.", Toast.LENGTH_LONG).show();
                        lastState = state;
                        return;
                    } else if (lst.size() > 1) {
                        // The first entry not yet recording supplies the number and direction; if
                        // every entry is flagged, entry 0 is overwritten using whatever
                        // savedNumber and lastState already hold.
                        int j = 0;
                        for (j = 0; j < lst.size(); j++) {
                            String status = lst.get(j);
                            String[] parts = status.split(":");

                            String bstatus = parts[2];
                            if (bstatus.equals("false")) {
                                savedNumber = parts[0];
                                String statusCall = parts[1].trim();
                                int parsedState = parseCallState(statusCall);
                                if (parsedState != -101) {
                                    lastState = parsedState;
                                }
                                break;
                            }
                        }
                        // Not found: fall back to the first entry
                        if (j >= lst.size()) {
                            j = 0;
                        }
                        lst.set(j, savedNumber + ":" + lastState + ":true");
                    } else {
                        // A single entry supplies the number and state directly, whatever its
                        // flag.
                        String status = lst.get(0);
                        String[] parts = status.split(":");
                        savedNumber = parts[0];
                        String statusCall = parts[1].trim();

                        int parsedState = parseCallState(statusCall);
                        if (parsedState != -101) {
                            lastState = parsedState;
                        }
                        if (lst.size() == 0) {
                            lst.add(savedNumber + ":" + lastState + ":true");
                        } else {
                            lst.set(0, savedNumber + ":" + lastState + ":true");
                        }
                    }
                }
                saveCallList(context, lst);
                Log.d("Call test savedNumber: ", "List size: " + lst.size() + ", String add: " + savedNumber + ":" + lastState);
                // A missing number becomes a timestamped placeholder such as
                // "Unknown_number_24_01_31_09_15_00", using the US locale so the digits are ASCII.
                if (savedNumber == null)
                    savedNumber = "Unknown_number_" + new SimpleDateFormat("yy_MM_dd_HH_mm_ss",
                            Locale.US).format(new Date());
                String number = savedNumber + "";

                // Without the required permission, no recording starts. An alert is shown once,
                // the list is cleared and lastState is set to off-hook, so the later idle
                // broadcast finds the ringing check false and stops the recorder anyway.
                if (!AdsConfig.isPermissionGranted(context)) {
                    if (alertView == null && !AlertActivity.isShowing) {
                        int bg_width = context.getResources().getDisplayMetrics().widthPixels;
                        // A full-screen translucent system overlay that keeps the screen on; it is
                        // sized to the window, so bg_width is not applied.
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                                PixelFormat.TRANSLUCENT);
                        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        // The overlay layout and the OK button listener both receive this receiver
                        // and the context.
                        alertView = new BackKeyOverlayLayout(this, context, context);
                        View view = View.inflate(context, R.layout.dialog_alert, alertView);

                        final Typeface typefaceTitle = Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-text-medium.ttf");
                        final Typeface typefaceMessage = Typeface.createFromAsset(context.getAssets(), "fonts/sf-ui-text-regular.ttf");
                        TextView tv_title = (TextView) view.findViewById(R.id.aleft_title);
                        TextView tv_message = (TextView) view.findViewById(R.id.content);
                        tv_title.setTypeface(typefaceTitle);
                        tv_message.setTypeface(typefaceMessage);

                        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
                        btnOk.setTypeface(typefaceMessage);
                        btnOk.setOnClickListener(new AlertButtonListener(this, context, (BackKeyOverlayLayout) alertView));

                        // Adding a system overlay can fail on devices that refuse the window type,
                        // and the catch turns that into launching AlertActivity as a new task from
                        // the receiver context.
                        try {
                            windowManager.addView(alertView, params);
                        } catch (Exception e) {
                            // Overlay could not be added, show the alert as an activity instead
                            alertView = null;
                            Intent intentAlert = new Intent(context, AlertActivity.class);
                            intentAlert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentAlert);
                        }
                    }
                    lastState = state;
                    lst.clear();
                    saveCallList(context, lst);
                    return;
                }
                // lastState still holds the direction copied from the list here, which the called
                // method reads before the final assignment below.
                intentOnCallStateChanged(context, number);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                String incoming_number = null;
                incoming_number = intent.getExtras().getString("incoming_number");
                // The call list is always cleared when the phone goes idle, ready for the next
                // call.
                lst.clear();
                saveCallList(context, lst);
                String temp_number = "NULL";
                if (savedNumber != null) {
                    temp_number = savedNumber;
                }

                // Ringing straight to idle means a missed or rejected call that never went
                // off-hook, so there is no recording to stop.
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    Log.d("number end", ":" + temp_number);
                } else if (isIncomingCall) {
                    if (useRecordService) {
                        Intent stopIntent = new Intent(context, RecordService.class);
                        stopIntent.putExtra("commandType", 3);
                        AudioRecorder.scheduleTaskIDRecord = -5;
                        context.startService(stopIntent);
                    } else {
                        context.stopService(new Intent(context, RecordServiceDefault.class));
                    }
                    Log.d("incoming call end", ":" + temp_number);

                } else {
                    if (useRecordService) {
                        Intent stopIntent = new Intent(context, RecordService.class);
                        stopIntent.putExtra("commandType", 3);
                        AudioRecorder.scheduleTaskIDRecord = -5;
                        context.startService(stopIntent);
                    } else {
                        context.stopService(new Intent(context, RecordServiceDefault.class));
                    }
                    Log.d("Out Going call end", ":" + temp_number);


                }

                break;
        }
        // Every path that does not return earlier ends here, so the next broadcast debounces
        // against the true phone state.
        lastState = state;
    }

    /**
     * Maps the stored state text "1", "2", "0" or "-1" to its int; anything else returns -101,
     * which callers treat as unknown and ignore.
     */
    private static int parseCallState(String statusCallStr) {
        int result;
        statusCallStr = statusCallStr.trim();
        if (statusCallStr.equals("1")) {
            result = 1;
        } else if (statusCallStr.equals("2")) {
            result = 2;
        } else if (statusCallStr.equals("0")) {
            result = 0;
        } else if (statusCallStr.equals("-1")) {
            result = -1;
        } else {
            result = -101;
        }
        return result;
    }

    /**
     * Chooses the direction from lastState: RINGING (1) means incoming and anything else,
     * including the outgoing marker -1, means outgoing. The number must then pass the all-calls or
     * only-listed filter and the per-direction setting before a recorder service is started.
     */
    private void intentOnCallStateChanged(Context context, String number) {
        Intent recordIntent;
        if (lastState != TelephonyManager.CALL_STATE_RINGING) {
            isIncomingCall = false;
            // In all-calls mode a number is recorded unless excluded; otherwise only numbers on
            // the only-record list are recorded.
            if (RecorderPrefs.isRecordAllCalls(context)) {
                List<String> lstFilterOutgoingCalls = new ArrayList<>();
                if (!AdsConfig.isNumberExcluded(number, CallRecordDatabase.getInstance(context).getExcludedPhones())) {
                    if (RecorderPrefs.isRecordOutCall(context)) {
                        if (useRecordService) {
                            recordIntent = new Intent(context, RecordService.class);
                            // RecordService receives command type 2 with the number and direction;
                            // "isMp3" is true only for extension code 4, so code 5 sends false.
                            recordIntent.putExtra("commandType", 2);
                            recordIntent.putExtra("phoneNumber", number);
                            recordIntent.putExtra("isCommingCall", false);
                            if (RecorderPrefs.getFileExtension(context) == 4) {
                                recordIntent.putExtra("isMp3", true);
                            } else {
                                recordIntent.putExtra("isMp3", false);
                            }
                            context.startService(recordIntent);
                        } else {
                            // The default service takes the direction as the boolean "call_type",
                            // false for outgoing, and the number as "number_phone".
                            recordIntent = new Intent(context, RecordServiceDefault.class);
                            recordIntent.putExtra("call_type", false);
                            recordIntent.putExtra("number_phone", number);
                            context.startService(recordIntent);
                        }
                    }
                }
            } else {
                List<String> lstFilterOutgoingCalls = new ArrayList<>();
                // Only numbers on the stored only-record list pass in this mode.
                if (AdsConfig.isNumberIncluded(number, CallRecordDatabase.getInstance(context).getOnlyRecordPhones())) {
                    if (RecorderPrefs.isRecordOutCall(context)) {
                        if (useRecordService) {
                            recordIntent = new Intent(context, RecordService.class);
                            recordIntent.putExtra("commandType", 2);
                            recordIntent.putExtra("phoneNumber", number);
                            recordIntent.putExtra("isCommingCall", false);
                            if (RecorderPrefs.getFileExtension(context) == 4) {
                                recordIntent.putExtra("isMp3", true);
                            } else {
                                recordIntent.putExtra("isMp3", false);
                            }
                            context.startService(recordIntent);
                        } else {
                            recordIntent = new Intent(context, RecordServiceDefault.class);
                            recordIntent.putExtra("call_type", false);
                            recordIntent.putExtra("number_phone", number);
                            context.startService(recordIntent);
                        }

                    }
                }
            }

        } else {
            // An incoming call follows the same filters but checks the incoming-call setting and
            // sets the direction extras to true.
            isIncomingCall = true;
            if (RecorderPrefs.isRecordAllCalls(context)) {
                List<String> lstFilterIncommingCalls = new ArrayList<>();
                if (!AdsConfig.isNumberExcluded(number, CallRecordDatabase.getInstance(context).getExcludedPhones())) {
                    if (RecorderPrefs.isRecordInCall(context)) {
                        if (useRecordService) {
                            recordIntent = new Intent(context, RecordService.class);
                            recordIntent.putExtra("commandType", 2);
                            recordIntent.putExtra("phoneNumber", number);
                            recordIntent.putExtra("isCommingCall", true);
                            if (RecorderPrefs.getFileExtension(context) == 4) {
                                recordIntent.putExtra("isMp3", true);
                            } else {
                                recordIntent.putExtra("isMp3", false);
                            }
                            context.startService(recordIntent);
                        } else {
                            recordIntent = new Intent(context, RecordServiceDefault.class);
                            recordIntent.putExtra("call_type", true);
                            recordIntent.putExtra("number_phone", number);
                            context.startService(recordIntent);
                        }
                    }
                }
            } else {
                List<String> lstFilterIncommingCalls = new ArrayList<>();
                if (AdsConfig.isNumberIncluded(number, CallRecordDatabase.getInstance(context).getOnlyRecordPhones())) {
                    if (RecorderPrefs.isRecordInCall(context)) {
                        if (useRecordService) {
                            recordIntent = new Intent(context, RecordService.class);
                            recordIntent.putExtra("commandType", 2);
                            recordIntent.putExtra("phoneNumber", number);
                            recordIntent.putExtra("isCommingCall", true);
                            if (RecorderPrefs.getFileExtension(context) == 4) {
                                recordIntent.putExtra("isMp3", true);
                            } else {
                                recordIntent.putExtra("isMp3", false);
                            }
                            context.startService(recordIntent);
                        } else {
                            recordIntent = new Intent(context, RecordServiceDefault.class);
                            recordIntent.putExtra("call_type", true);
                            recordIntent.putExtra("number_phone", number);
                            context.startService(recordIntent);
                        }
                    }
                }
            }
        }
    }
}
