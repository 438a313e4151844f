package jp.co.yahoo.android.mobileinsight;

/**
 * Part of the MobileInsight stand-in: an event with the key that MobileInsight.addEvent logs.
 */
public abstract class MIEvent {
	String key1;

	public void setKey1(String key1){
		this.key1 = key1;
	}
}
