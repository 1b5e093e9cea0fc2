/*
 * A mutable bean with a getter and setter for each field; only the id takes part in equality and
 * hashing, so two instances with different contents but the same id are equal and share a hash
 * bucket.
 */
package unnamed;

import java.io.Serializable;

/**
 * One row of call_table: a recorded call (or a saved ringtone copy of one). Two records are the
 * same record when their ids match.
 */
public class CallRecord implements Serializable
{
	private int id;
	private String name;
	private String phone;
	private int important;
	private String createdAt;
	private String link;
	private int phoneState;
	private int exclude;
	private String fileName;
	private int fileSize;
	private int callType;
	private String createTime;
	/**
	 * Holds a numeric time in milliseconds alongside the two text fields createdAt and createTime;
	 * setters do not keep them in step.
	 */
	private long timeInMillis;
	private boolean recording;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public int getImportant() { return important; }
	public void setImportant(int important) { this.important = important; }
	public String getCreatedAt() { return createdAt; }
	public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
	public String getLink() { return link; }
	public void setLink(String link) { this.link = link; }
	public int getPhoneState() { return phoneState; }
	public void setPhoneState(int phoneState) { this.phoneState = phoneState; }
	public int getExclude() { return exclude; }
	public void setExclude(int exclude) { this.exclude = exclude; }
	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public int getFileSize() { return fileSize; }
	public void setFileSize(int fileSize) { this.fileSize = fileSize; }
	public int getCallType() { return callType; }
	public void setCallType(int callType) { this.callType = callType; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public long getTimeInMillis() { return timeInMillis; }
	public void setTimeInMillis(long timeInMillis) { this.timeInMillis = timeInMillis; }
	public boolean isRecording() { return recording; }
	public void setRecording(boolean recording) { this.recording = recording; }

	@Override
	public boolean equals(Object o)
	{
		// instanceof is false for null, so equals(null) returns false; the other fields are never
		// compared.
		return o instanceof CallRecord && ((CallRecord) o).id == id;
	}

	@Override
	public int hashCode()
	{
		// Agrees with equals, since equal ids give equal hashes; changing the id of a record
		// already in a HashSet or HashMap leaves it filed under its old hash.
		return id;
	}
}
