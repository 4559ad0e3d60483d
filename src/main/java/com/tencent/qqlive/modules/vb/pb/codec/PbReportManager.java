/*
 * Keeps one ReportListener per request id in a process-wide singleton map. PbThreadManager creates
 * the entry when a task starts running and removes it when the task finishes, and in between the
 * setReport methods fill in fields, each updating only an entry that already exists. PbTask reads
 * the entry with getReport just before it is removed and passes it on for statistics reporting.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.pb.api.ReportListener;

import java.util.concurrent.ConcurrentHashMap;

class PbReportManager {
    /**
     * A ConcurrentHashMap because entries may be created, updated and removed from several threads
     * at once.
     */
    private ConcurrentHashMap<Integer, ReportListener> reportInfos;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that thread safe.
     */
    private static class PbReportManagerHolder {
        private static PbReportManager instance = new PbReportManager();
    }

    static PbReportManager getInstance() {
        return PbReportManagerHolder.instance;
    }

    /**
     * A missing bucket info gives bucket id 0, and a missing location gives latitude and longitude
     * 0. put replaces any earlier entry for the same id, which can only happen if ids wrap back to
     * 1 while an old request is still registered.
     */
    void createReport(int requestId) {
        ReportListener reportInfo = new ReportListener();
        // Bucket and location are read at creation, so they reflect the state when the task
        // started running.
        VBBucketInfo bucketInfo = PersonalizeInfoHolder.getBucketInfo();
        reportInfo.setBucketId(bucketInfo == null ? 0 : bucketInfo.mBucketId);
        LocationInfo2 locationInfo = LocationHolder.getLocationInfo();
        reportInfo.setLatitude(locationInfo == null ? 0 : locationInfo.getLatitude());
        reportInfo.setLongitude(locationInfo == null ? 0 : locationInfo.getLongitude());
        reportInfo.setRequestId(requestId);
        reportInfos.put(requestId, reportInfo);
    }

    /**
     * Returns null before createReport or after removeReport for this id.
     */
    ReportListener getReport(int requestId) {
        return reportInfos.get(requestId);
    }

    /**
     * Removing an id with no entry does nothing.
     */
    void removeReport(int requestId) {
        reportInfos.remove(requestId);
    }

    /**
     * Every setReport method follows this pattern: it stores the value as given on the existing
     * ReportListener and returns true, or returns false and creates nothing when the id has no
     * entry, for example after the task has finished.
     */
    boolean setReportTag(int requestId, String tag) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setTag(tag);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportCarrier(int requestId, String carrier) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setCarrier(carrier);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * PbTask.run calls this and setReportLongitude just before sending, with 0 when no location is
     * available, replacing the values captured by createReport.
     */
    boolean setReportLatitude(int requestId, double latitude) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setLatitude(latitude);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportLongitude(int requestId, double longitude) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setLongitude(longitude);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportAddress(int requestId, String address) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setAddress(address);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportSendTime(int requestId, long sendTime) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setSendTime(sendTime);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportRecvTime(int requestId, long recvTime) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setRecvTime(recvTime);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportDuration(int requestId, long duration) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setDuration(duration);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportSize(int requestId, long size) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setSize(size);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportHost(int requestId, String host) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setHost(host);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportRetryCount(int requestId, long retryCount) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setRetryCount(retryCount);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportErrorCode(int requestId, long errorCode) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setErrorCode(errorCode);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportStatus(int requestId, long status) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setStatus(status);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportNetworkType(int requestId, int networkType) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setNetworkType(networkType);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportConnectTime(int requestId, long connectTime) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setConnectTime(connectTime);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportFirstByteTime(int requestId, long firstByteTime) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setFirstByteTime(firstByteTime);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportTotalTime(int requestId, long totalTime) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setTotalTime(totalTime);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    boolean setReportResponseTime(int requestId, long responseTime) {
        boolean result;
        ReportListener report = getReport(requestId);
        if (report != null) {
            report.setResponseTime(responseTime);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Private so getInstance is the only way to reach the map.
     */
    private PbReportManager() {
        this.reportInfos = new ConcurrentHashMap<>();
    }
}
