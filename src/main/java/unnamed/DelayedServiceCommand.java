/*
 * Maps one command string to a RecordService call. Strings are compared exactly, and an
 * unrecognized command does nothing.
 */
package unnamed;

import com.tools.audio.callrecorder.RecordService;

/** Runs one command on RecordService: a recorder broadcast's action, or STOP at the end of the call. */
public final class DelayedServiceCommand implements Runnable {
    static final String STOP = "stopService";
    private final RecordService service;
    private final String command;

    public DelayedServiceCommand(RecordService service, String command) {
        this.service = service;
        this.command = command;
    }

    @Override
    public void run() {
        // equals is called on the literals, so a null command matches nothing and does not throw.
        if ("showNotificationOn".equals(command)) {
            service.updateNotification(true);
        } else if ("showNotificationOff".equals(command)) {
            service.updateNotification(false);
        } else if ("showDialogAleft".equals(command)) {
            service.showAlertView();
        } else if (STOP.equals(command)) {
            // The shared static recording state is already -1 by the time stopServiceFrom runs.
            AudioRecorder.recordingState = -1;
            RecordService.stopServiceFrom(service);
        }
    }
}
