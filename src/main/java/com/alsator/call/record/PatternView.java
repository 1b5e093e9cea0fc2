/*
 * Turns one-finger touches into an ordered list of grid cells and draws them as a path.
 * onTouchEvent passes every point of a gesture, including the batched history points, to addHit,
 * which hit-tests the point against the cell centres, appends any new cell and notifies the
 * listener. onDraw then strokes a line through the selected centres, plus a trailing segment to
 * the last touch while inProgress is set. setDisplayMode picks the path colour and, for Wrong,
 * posts clearTask. Across configuration changes the pattern is kept as a base-36 string in
 * SavedState and mapped back onto the existing cells.
 */
package com.alsator.call.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.PatternDisplayMode;
import unnamed.PatternViewCellCreator;
import unnamed.PatternViewClearTask;
import unnamed.PatternViewListener;
import unnamed.PatternViewSavedStateCreator;

/**
 * A size x size grid of dots on which the user draws a pattern with one finger. The drawn cells
 * stay selected until clearPattern(); getPatternString() gives them in drawing order.
 */
public class PatternView extends View {

    /** How long a pattern shown in Wrong mode stays before it clears itself. */
    private static final long WRONG_CLEAR_DELAY_MS = 2000;

    /**
     * Grid side length. Layout maths read it directly, but cells is only rebuilt by initPattern.
     * Sizes up to 6 keep every index (at most 35) within one base-36 digit of the pattern string.
     */
    private int size = 3;
    private Cell[][] cells;
    /**
     * Selected cells in drawing order, each at most once because addHit checks contains. It holds
     * references into the current cells array, so initPattern clears it whenever it rebuilds the
     * grid.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>();
    private PatternDisplayMode displayMode = PatternDisplayMode.Correct;
    private PatternViewListener listener;
    private Drawable selectedDrawable;
    /**
     * Set at the first hit and cleared on lift or clear; while it is set, onDraw extends the path
     * to touchX, touchY.
     */
    private boolean inProgress;
    private boolean inStealthMode;
    private boolean inErrorStealthMode;
    private boolean tactileFeedbackEnabled = true;
    /**
     * Last finger position; it is updated only after DOWN and MOVE, because the other actions
     * return early.
     */
    private float touchX, touchY;
    /**
     * Posted WRONG_CLEAR_DELAY_MS after Wrong mode is set; every path that resets the state
     * removes it first, so a pending run cannot act on a newer pattern.
     */
    private final Runnable clearTask = new PatternViewClearTask(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        // Building the default 3 x 3 grid here means onDraw and hit-testing never see a null cells
        // array.
        initPattern();
    }

    public void setOnPatternListener(PatternViewListener listener) {
        this.listener = listener;
    }

    public void setSelectedBitmap(int drawableId) {
        selectedDrawable = getResources().getDrawable(drawableId);
        invalidate();
    }

    /**
     * Does not rebuild cells or redraw. Call initPattern afterwards, or hitCell and
     * setPatternString will index the old array with the new size.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public void setInStealthMode(boolean stealth) {
        inStealthMode = stealth;
        invalidate();
    }

    public void setInErrorStealthMode(boolean stealth) {
        inErrorStealthMode = stealth;
        invalidate();
    }

    /** (Re)builds the cells for the current size and starts with no pattern. */
    public void initPattern() {
        cells = new Cell[size][size];
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                cells[row][column] = new Cell(row, column);
            }
        }
        pattern.clear();
        inProgress = false;
        displayMode = PatternDisplayMode.Correct;
        // Drops a pending Wrong-mode clear so that it cannot fire on the fresh grid.
        removeCallbacks(clearTask);
        invalidate();
    }

    /** Shows the pattern in the given mode; a Wrong pattern clears itself after a short delay. */
    public void setDisplayMode(PatternDisplayMode mode) {
        displayMode = mode;
        // Removing first means a repeated Wrong call restarts the 2 s timer instead of adding a
        // second one, and switching to any other mode cancels a pending run.
        removeCallbacks(clearTask);
        if (mode == PatternDisplayMode.Wrong) {
            postDelayed(clearTask, WRONG_CLEAR_DELAY_MS);
        }
        invalidate();
    }

    /**
     * Unlike initPattern, keeps the cells and tells the listener that the pattern was cleared.
     */
    public void clearPattern() {
        pattern.clear();
        inProgress = false;
        displayMode = PatternDisplayMode.Correct;
        removeCallbacks(clearTask);
        invalidate();
        if (listener != null) {
            listener.onPatternCleared();
        }
    }

    /**
     * The drawn cells in order, one character each: the index row * size + column as a base-36
     * digit. Empty when nothing is drawn.
     */
    public String getPatternString() {
        StringBuilder out = new StringBuilder();
        for (Cell cell : pattern) {
            // Example on a 3 x 3 grid: row 2, column 1 gives 7, so the character is '7', and the
            // whole top row drawn left to right reads "012". On a 6 x 6 grid, row 5, column 5
            // gives 35, which is 'z'.
            out.append(Character.forDigit(cell.row * size + cell.column, Character.MAX_RADIX));
        }
        return out.toString();
    }

    /**
     * Inverse of getPatternString. It expects digits produced for the same size and looks them up
     * in the current cells, so '7' with size 3 maps to row 7 / 3 = 2, column 7 % 3 = 1.
     */
    private void setPatternString(String value) {
        pattern.clear();
        for (int i = 0; i < value.length(); i++) {
            int index = Character.digit(value.charAt(i), Character.MAX_RADIX);
            pattern.add(cells[index / size][index % size]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When one axis is unconstrained it borrows the other, so the view stays square. Example:
        // width exactly 600 and height at most 800 give 600 x 600.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) height = width;
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    private float cellWidth() {
        // Padding is subtracted before dividing. With uneven padding, cell width and height can
        // differ, which is why hit radius and drawing sizes use the smaller one.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) size;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) size;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** The cell whose centre lies within a third of a cell of (x, y), or null. */
    private Cell hitCell(float x, float y) {
        // The int cast truncates toward zero, so a point a little left of the padding still yields
        // column 0 (-5 / 100 becomes 0). The explicit padding checks below reject such points.
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        if (x < getPaddingLeft() || y < getPaddingTop() || row >= size || column >= size) {
            return null;
        }
        float dx = x - centerX(column), dy = y - centerY(row);
        // The hit circle has a radius of a third of a cell. Example with 90 px cells: radius 30,
        // and a touch 25 px right and 20 px below a centre gives 625 + 400 = 1025 > 900, a miss.
        // The gaps between dots therefore select nothing.
        float radius = Math.min(cellWidth(), cellHeight()) / 3;
        return dx * dx + dy * dy <= radius * radius ? cells[row][column] : null;
    }

    private void addHit(float x, float y) {
        Cell cell = hitCell(x, y);
        // Crossing an already selected cell adds nothing. Skipping over a dot in a straight line
        // does not add it either, since only touched points are tested.
        if (cell == null || pattern.contains(cell)) {
            return;
        }
        // The start is announced on the first real hit, not on touch-down in empty space.
        if (pattern.isEmpty()) {
            inProgress = true;
            if (listener != null) {
                listener.onPatternStart();
            }
        }
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            listener.onPatternCellAdded();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes a finished pattern, which notifies onPatternCleared, before
                // the new one begins.
                if (!pattern.isEmpty()) {
                    clearPattern();
                }
                addHit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // A fast swipe batches several positions into one MOVE event. Testing each of them
                // catches dots the finger crossed between frames.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addHit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // A lift with nothing selected reports nothing. Otherwise the trailing segment
                // stops and the pattern is reported.
                if (!pattern.isEmpty()) {
                    inProgress = false;
                    invalidate();
                    if (listener != null) {
                        listener.onPatternDetected();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stealth hides both the path and the selected drawable, leaving plain dots. Error stealth
        // hides them only while the mode is Wrong.
        boolean showPath = !inStealthMode
                && !(inErrorStealthMode && displayMode == PatternDisplayMode.Wrong);
        float cellSide = Math.min(cellWidth(), cellHeight());
        if (showPath && !pattern.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    path.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            if (inProgress) {
                path.lineTo(touchX, touchY);
            }
            linePaint.setColor(displayMode == PatternDisplayMode.Wrong ? Color.RED : Color.GRAY);
            // Example: 90 px cells give a 9 px line.
            linePaint.setStrokeWidth(cellSide / 10);
            canvas.drawPath(path, linePaint);
        }
        for (Cell[] row : cells) {
            for (Cell cell : row) {
                float x = centerX(cell.column), y = centerY(cell.row);
                if (showPath && selectedDrawable != null && pattern.contains(cell)) {
                    // The selected drawable is a square two thirds of a cell wide, centred on the
                    // dot: a 90 px cell gives half 30, so a 60 px square.
                    int half = (int) (cellSide / 3);
                    selectedDrawable.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
                    selectedDrawable.draw(canvas);
                } else {
                    canvas.drawCircle(x, y, cellSide / 12, dotPaint);
                }
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The display mode is saved by ordinal, so restoring it depends on the enum order staying
        // the same.
        return new SavedState(super.onSaveInstanceState(), getPatternString(), displayMode.ordinal(),
                inStealthMode, inErrorStealthMode, tactileFeedbackEnabled);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Maps onto the grid built in the constructor, which needs the same size as when saved.
        // inProgress is not restored, so no trailing segment appears, and a restored Wrong mode
        // restarts its clear timer.
        setPatternString(saved.pattern);
        setDisplayMode(PatternDisplayMode.values()[saved.displayMode]);
        inStealthMode = saved.inStealthMode;
        inErrorStealthMode = saved.inErrorStealthMode;
        tactileFeedbackEnabled = saved.tactileFeedbackEnabled;
    }

    /** One dot of the grid. */
    public static class Cell implements Parcelable {
        /**
         * Row is written before column, and the Parcel constructor must read them in that same
         * order.
         */
        public static final Parcelable.Creator CREATOR = new PatternViewCellCreator();
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public Cell(Parcel in, byte unused) {
            // Java evaluates arguments left to right, so the first int read becomes row.
            this(in.readInt(), in.readInt());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(row);
            out.writeInt(column);
        }
    }

    /** The drawn pattern, display mode and flags kept across a configuration change. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new PatternViewSavedStateCreator();
        final String pattern;
        final int displayMode;
        final boolean inStealthMode;
        final boolean inErrorStealthMode;
        final boolean tactileFeedbackEnabled;

        SavedState(Parcelable superState, String pattern, int displayMode, boolean inStealthMode,
                   boolean inErrorStealthMode, boolean tactileFeedbackEnabled) {
            super(superState);
            this.pattern = pattern;
            this.displayMode = displayMode;
            this.inStealthMode = inStealthMode;
            this.inErrorStealthMode = inErrorStealthMode;
            this.tactileFeedbackEnabled = tactileFeedbackEnabled;
        }

        public SavedState(Parcel in, byte unused) {
            // Reads in exactly the order writeToParcel writes: super state, pattern, mode, then
            // the three flags as ints.
            super(in);
            pattern = in.readString();
            displayMode = in.readInt();
            inStealthMode = in.readInt() != 0;
            inErrorStealthMode = in.readInt() != 0;
            tactileFeedbackEnabled = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(pattern);
            out.writeInt(displayMode);
            // Booleans are stored as 1 or 0, and any non-zero value reads back as true.
            out.writeInt(inStealthMode ? 1 : 0);
            out.writeInt(inErrorStealthMode ? 1 : 0);
            out.writeInt(tactileFeedbackEnabled ? 1 : 0);
        }
    }
}
