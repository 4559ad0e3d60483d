// Stand-in for QAPM's issue description (Tencent QAPM, not served): what a custom-field listener
// is shown of an issue: its type, stage and stack lines.
package com.tencent.qapmsdk.base.blame;

import java.util.List;

public class IssueDetails {
    public final String type;
    public final String stage;
    public final List<String> stack;

    public IssueDetails(String type, String stage, List<String> stack) {
        this.type = type;
        this.stage = stage;
        this.stack = stack;
    }
}
