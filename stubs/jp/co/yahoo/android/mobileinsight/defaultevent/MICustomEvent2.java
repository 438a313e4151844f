package jp.co.yahoo.android.mobileinsight.defaultevent;

import jp.co.yahoo.android.mobileinsight.MIEvent;

/**
 * Part of the MobileInsight stand-in: custom event 2.
 */
public class MICustomEvent2 extends MIEvent {
}
