/*
 * Loads the native library and manages one process-wide native configuration object behind a lock.
 * getInstance creates it on first use and runs native init, returning null if init fails so that a
 * later call retries. destroyInstance releases the native state and clears the singleton. The
 * remaining methods forward to native phases with the given AudioRecord.
 */
package com.solsalia.naudio;

import android.media.AudioRecord;
import android.os.Build;

public class Conf {
	static String libLame = "alame";
	
	private static final String TAG = "AudioConf";

	private static final Object lock = new Object();
	private static Conf instance = null;

	static {
		System.loadLibrary(libLame);
	}
	
	public static Conf getInstance()
	{
		synchronized (lock)
		{
			if (instance == null)
			{
				instance = new Conf();
				// A failed init leaves instance null, so callers must check what getInstance
				// returns.
				if (!instance.init())
				{
					instance = null;
				}
			}

			return instance;
		}
	}
	
	public static void destroyInstance()
	{
		synchronized (lock)
		{
			if ( instance != null )
			{
				instance.destroy();
				instance = null;
			}
		}
		
	}
	
	private Conf()
	{
	}

	@Override
	protected void finalize() throws Throwable
	{
		destroy();
		super.finalize();
	}

	protected long systemCtx = 0;

	private int sdkLevel = Build.VERSION.SDK_INT;
	
	public boolean setArecord(AudioRecord record, int sessionId, int requestedMsBufferSize)
	{
		return phase1(record, sessionId);	
	}
	
	public void setArecord2()
	{
		phase2();
	}

	private native boolean init();

	public native void destroy();

	public native boolean phase1(AudioRecord record, int sessionId);

	public native void phase2();

	public native boolean init_recorder(int sampleRate, AudioRecord record, int msBufferSize);
	
	public native void setPhase(int phase);
	

}
