package unnamed;

public final class DateConstants {
    /** The date part of a record's "date,time" text (see RecordListAdapter). */
    public static final String DATE_FORMAT = "MM/dd/yy";
}
