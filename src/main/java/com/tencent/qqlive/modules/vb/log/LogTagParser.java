/*
 * Turns a LogTagInfo into a fixed three-slot array that VBLog passes straight to Logger.log; any
 * slot without a matching tag stays null.
 */
package com.tencent.qqlive.modules.vb.log;

import com.tencent.qqlive.modules.vb.context.trace.StackRecorder;

import java.util.List;

/**
 * 负责把 LogTagInfo 解析成 key/type/content 三段。
 */
class LogTagParser {
    public static String[] parseTags(LogTagInfo logTagInfo) {
        String[] result = new String[3];

        // A null info, or a null or empty tag list, yields {null, null, null}.
        if (logTagInfo == null) {
            return result;
        }

        List<String> tags = logTagInfo.getTags();
        if (tags == null || tags.isEmpty()) {
            return result;
        }

        StackRecorder.getInstance().recordStack(tags.get(0));

        // Example: category Base, tags [A, B, x] and a findCaller result C turn the list into [A,
        // B, C, x], giving {A, B, "C-x"}. This insertion changes the caller's own list.
        if (logTagInfo.getCategory() == LogCategory.Base) {
            String tempType = StackRecorder.getInstance().findCaller(tags.get(0));
            // Inserting at index 2 needs at least two tags; with a single tag, the findCaller
            // value is dropped.
            if (!(tempType == null || tags.size() < 2)) {
                tags.add(2, tempType);
            }
        }
        int tagSize = tags.size();
        if (tagSize > 0) {
            result[0] = tags.get(0);
        }

        if (tagSize > 1) {
            result[1] = tags.get(1);
        }

        if (tagSize > 2) {
            StringBuilder contentBuilder = new StringBuilder();
            for (int i = 2; i < tags.size(); i++) {
                contentBuilder.append(tags.get(i));
                contentBuilder.append("-");
            }
            // Removes the trailing "-" the loop leaves behind; the builder is non-empty here
            // because tagSize is greater than 2.
            contentBuilder.deleteCharAt(contentBuilder.length() - 1);
            result[2] = contentBuilder.toString();
        }

        return result;
    }
}
