/*
 * Turns the SoundFile frame gains into normalised levels once in setSoundFile, then on each onDraw
 * draws one vertical bar per pixel column. Pixels relate to time through pixelsPerSecond (the zoom
 * entry times density) and to frames through framesPerSecond, and every conversion helper uses
 * these same two factors. The owner keeps start, end, offset and the playback position and pushes
 * them in through setParameters and setPlayback; zoomIn and zoomOut rescale them in place.
 * setSoundFile must come before any method that reads soundFile.
 */
package com.alvivel.voice.recorder.maker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.SoundFile;
import unnamed.WaveformListener;

/**
 * Draws the sound file's frame levels with the selection [start, end) highlighted and the
 * playhead, scrolled by offset. Positions are pixels at the current zoom level; a zoom level is a
 * number of dp per second of sound. Touches and flings go to the listener, and every draw ends
 * with listener.waveformDraw().
 */
public class WaveformView extends View {
    /**
     * Each level doubles the one before it, so a step in or out rescales positions by exactly 2 or
     * 0.5.
     */
    private static final int[] ZOOM_DP_PER_SECOND = {5, 10, 20, 40, 80, 160};
    private static final int DEFAULT_ZOOM = 2;
    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private final GestureDetector gestureDetector;
    private WaveformListener listener;
    private SoundFile soundFile;
    private double[] levels;
    private float density = 1f;
    private int zoomLevel = DEFAULT_ZOOM;
    private int start;
    private int end;
    private int offset;
    /**
     * -1 means no playhead, since a drawn pos is never negative.
     */
    private int playbackPos = -1;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        selectedPaint.setColor(Color.rgb(25, 118, 210));
        unselectedPaint.setColor(Color.GRAY);
        playbackPaint.setColor(Color.RED);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                listener.waveformFling(velocityX);
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the frame gains, smoothed over three frames and scaled to 0..1 by the loudest frame.
     */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        int n = soundFile.getNumFrames();
        int[] gains = soundFile.getFrameGains();
        levels = new double[n];
        // Starting at 1 keeps an all-silent file from dividing by zero, and its levels stay 0.
        // Gains below 1 are never scaled up.
        double max = 1;
        for (int i = 0; i < n; i++) {
            // Neighbours are clamped at the ends. Example gains 3, 6, 9 give (3+3+6)/3 = 4, then
            // 6, then (6+9+9)/3 = 8; dividing by the maximum 8 gives 0.5, 0.75, 1.
            levels[i] = (gains[Math.max(i - 1, 0)] + gains[i] + gains[Math.min(i + 1, n - 1)]) / 3.0;
            max = Math.max(max, levels[i]);
        }
        for (int i = 0; i < n; i++) {
            levels[i] /= max;
        }
    }

    public void applyDensity(float density) {
        this.density = density;
    }

    public boolean isInitialized() {
        return levels != null;
    }

    private double pixelsPerSecond() {
        // Example: zoom level 2 is 20 dp/s, which at density 2 is 40 px/s.
        return ZOOM_DP_PER_SECOND[zoomLevel] * density;
    }

    private double framesPerSecond() {
        // Example: 44100 Hz with 1024 samples per frame gives about 43.07 frames per second.
        return (double) soundFile.getSampleRate() / soundFile.getSamplesPerFrame();
    }

    /**
     * Width of the whole file in pixels at the current zoom.
     */
    public int maxPos() {
        // Example: 431 frames at 43.07 fps is about 10.01 s; at 40 px/s that is 400.3, truncated
        // to 400 px.
        return (int) (soundFile.getNumFrames() / framesPerSecond() * pixelsPerSecond());
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        // Clamps to 0 to 5. Unlike zoomIn and zoomOut, it does not rescale start, end or offset.
        this.zoomLevel = Math.max(0, Math.min(zoomLevel, ZOOM_DP_PER_SECOND.length - 1));
    }

    public boolean canZoomIn() {
        return zoomLevel < ZOOM_DP_PER_SECOND.length - 1;
    }

    public boolean canZoomOut() {
        return zoomLevel > 0;
    }

    public void zoomIn() {
        if (canZoomIn()) {
            setZoom(zoomLevel + 1);
        }
    }

    public void zoomOut() {
        if (canZoomOut()) {
            setZoom(zoomLevel - 1);
        }
    }

    /**
     * Rescales start, end and offset to the new level, keeping the view's centre in place.
     */
    private void setZoom(int level) {
        // The ratio is taken before zoomLevel changes. Example going from level 2 to 3: ratio 40 /
        // 20 = 2; with a 400 px width, half is 200 and offset 100 puts the centre at 300, which
        // becomes 600, so the new offset is 400. Zooming out can go below 0, which is clamped.
        double ratio = (double) ZOOM_DP_PER_SECOND[level] / ZOOM_DP_PER_SECOND[zoomLevel];
        int half = getMeasuredWidth() / 2;
        zoomLevel = level;
        start = (int) (start * ratio);
        end = (int) (end * ratio);
        offset = Math.max(0, (int) ((offset + half) * ratio) - half);
        invalidate();
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }

    public double pixelsToSeconds(int pixels) {
        return pixels / pixelsPerSecond();
    }

    public int pixelsToMillisecs(int pixels) {
        // Adding 0.5 rounds non-negative values to nearest. Example at 40 px/s: 30 px gives 750
        // ms.
        return (int) (pixels * 1000.0 / pixelsPerSecond() + 0.5);
    }

    public int millisecsToPixels(int msecs) {
        return (int) (msecs * pixelsPerSecond() / 1000.0 + 0.5);
    }

    public int secondsToPixels(double seconds) {
        return (int) (seconds * pixelsPerSecond() + 0.5);
    }

    public int secondsToFrames(double seconds) {
        return (int) (seconds * framesPerSecond() + 0.5);
    }

    public void setParameters(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector handles the event, as on the UP that ends a fling, the listener
        // receives waveformFling instead of waveformTouchEnd.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.waveformTouchEnd();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (levels != null) {
            int width = getMeasuredWidth();
            int centre = getMeasuredHeight() / 2;
            // Example: 43.07 fps at 40 px/s gives about 1.08 frames per pixel column.
            double framesPerPixel = framesPerSecond() / pixelsPerSecond();
            int maxPos = maxPos();
            // Stops at the view edge or at the end of the file, whichever comes first.
            for (int x = 0; x < width && x + offset < maxPos; x++) {
                int pos = x + offset;
                int first = (int) (pos * framesPerPixel);
                // Each column covers frames from first up to but not including last, always at
                // least one frame, and the loudest one wins so short peaks survive zooming out.
                // Example at 1.08: pos 12 gives first 12 and last max(13, 14) = 14, so frames 12
                // and 13.
                int last = Math.max(first + 1, (int) ((pos + 1) * framesPerPixel));
                double level = 0;
                for (int f = first; f < last && f < levels.length; f++) {
                    level = Math.max(level, levels[f]);
                }
                // Bars scale to half the height minus 1. The span from centre - h to centre + 1 +
                // h keeps silence visible as a 1 px line.
                int h = (int) (level * (centre - 1));
                canvas.drawLine(x, centre - h, x, centre + 1 + h,
                        pos >= start && pos < end ? selectedPaint : unselectedPaint);
                if (pos == playbackPos) {
                    canvas.drawLine(x, 0, x, getMeasuredHeight(), playbackPaint);
                }
            }
        }
        // Called after every draw, even before any sound file is set.
        if (listener != null) {
            listener.waveformDraw();
        }
    }
}
