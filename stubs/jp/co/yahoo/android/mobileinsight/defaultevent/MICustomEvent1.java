package jp.co.yahoo.android.mobileinsight.defaultevent;

import jp.co.yahoo.android.mobileinsight.MIEvent;

/**
 * Part of the MobileInsight stand-in: custom event 1.
 */
public class MICustomEvent1 extends MIEvent {
}
