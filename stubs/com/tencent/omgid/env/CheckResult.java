// Replacement for the OMGID SDK's id holder (omgid, not served): the OMGID and the other id the
// process knows. instance is the one loaded from the stores or last fetched; the constants are the
// empty holders reports carry when they have no ids to give.
package com.tencent.omgid.env;

public class CheckResult {
    public static volatile CheckResult instance;

    public static final CheckResult ERROR = new CheckResult();
    public static final CheckResult FAILED = new CheckResult();
    public static final CheckResult DETAIL_REPORT = new CheckResult();

    public OmgidRecord omgidItem;
    public OmgidRecord otheridItem;
}
