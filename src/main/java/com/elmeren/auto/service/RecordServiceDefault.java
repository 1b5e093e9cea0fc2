/*
 * Records audio while the service runs. The first start command builds the output path, configures
 * and starts MediaRecorder, inserts a call row and stores its id and path in RecorderPrefs.
 * onDestroy stops and releases the recorder, clears the recording flag for the stored id and
 * resets both preferences. Start commands that arrive while recording, or with a null intent, do
 * nothing.
 */
package com.elmeren.auto.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.util.Log;

import unnamed.AdRequestFactory;
import unnamed.CallRecordDatabase;
import unnamed.RecorderPrefs;

/**
 * Records one call with MediaRecorder in the 3gp (1), mpg (2) or amr (3) format; started with the
 * extras "call_type" (true = incoming) and "number_phone", stopped with stopService.
 */
public class RecordServiceDefault extends Service {
    private MediaRecorder recorder;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A non-null recorder means recording is already running, so a repeated start cannot open
        // a second recorder.
        if (intent != null && recorder == null) {
            boolean incoming = intent.getBooleanExtra("call_type", false);
            String number = intent.getStringExtra("number_phone");
            int format = RecorderPrefs.getFileExtension(this);
            String path = AdRequestFactory.createRecordFilePath(this, number, incoming,
                    format == 1 ? ".3gpp" : format == 2 ? ".mpg" : ".amr");
            MediaRecorder mediaRecorder = new MediaRecorder();
            try {
                // An audio source setting of 0 selects the microphone, and any other value selects
                // the call stream. MediaRecorder requires the order source, format, encoder, file,
                // prepare, start; otherwise it throws IllegalStateException.
                mediaRecorder.setAudioSource(RecorderPrefs.getAudioSource(this) == 0
                        ? MediaRecorder.AudioSource.MIC : MediaRecorder.AudioSource.VOICE_CALL);
                if (format == 1) {
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                } else if (format == 2) {
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                } else {
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                }
                mediaRecorder.setOutputFile(path);
                mediaRecorder.prepare();
                mediaRecorder.start();
                // Assigned only after start succeeds, so a failed configuration releases the local
                // instance and leaves the service idle.
                recorder = mediaRecorder;
                long startTime = System.currentTimeMillis();
                RecorderPrefs.setCallId(this, CallRecordDatabase.getInstance(this)
                        .insertRecordingCall(number, incoming, path, startTime));
                RecorderPrefs.setCallPath(this, path);
            } catch (Exception e) {
                Log.e("CallRecorder", "RecordServiceDefault could not start recording", e);
                mediaRecorder.release();
            }
        }
        // Not sticky, so the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was captured; the file is then unusable but released.
                Log.e("CallRecorder", "RecordServiceDefault stop failed", e);
            }
            recorder.release();
            recorder = null;
            // The stored id is narrowed to int for the database. The id is then reset to -1 and
            // the path to null, so the next call starts clean.
            CallRecordDatabase.getInstance(this).clearRecordingFlag((int) RecorderPrefs.getCallId(this), false);
            RecorderPrefs.setCallId(this, -1);
            RecorderPrefs.setCallPath(this, null);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
