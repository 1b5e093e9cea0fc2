/*
 * Holds a heading string and its CallRecord list. The list starts empty and has no setter, so
 * callers fill it through getRecords().
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The records listed under one date heading. */
public class RecordGroup
{
	private String groupName;
	private List<CallRecord> records = new ArrayList<>();

	public String getGroupName() { return groupName; }
	public void setGroupName(String groupName) { this.groupName = groupName; }
	public List<CallRecord> getRecords() { return records; }
}
