// Stand-in for QAPM's listener registry (Tencent QAPM, not served): the app's listener that adds
// two custom fields to custom issue reports; none is set unless the app sets one.
package com.tencent.qapmsdk.base.listener;

import com.tencent.qapmsdk.base.blame.IssueDetails;

public class ListenerRegistry {
    public static CustomFieldListener customSetListener;

    public interface CustomFieldListener {
        CustomFields onCustomFieldSet(IssueDetails details);
    }

    public interface CustomFields {
        String getFirstCustomField();

        String getSecondCustomField();
    }
}
