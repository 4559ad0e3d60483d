package com.tencent.qqlive.modules.vb.networkservice.api;

/**
 * @name: ReportInfo
 * @description: 上报信息
 */
public class ReportInfo {
    /**
     * 单次请求花费时间的时间
     */
    private long callTimeSpent;
    /**
     * host请求结果
     */
    private int hostState;
    /**
     * 状态机状态
     */
    private String stateMachineState;

    /**
     * 获取单次请求花费时间的时间
     *
     * @return long 单次请求花费时间的时间
     */
    public long getCallTimeSpent() {
        return this.callTimeSpent;
    }

    /**
     * 获取host请求结果
     *
     * @return int host请求结果
     */
    public int getHostState() {
        return this.hostState;
    }

    /**
     * 获取状态机状态
     *
     * @return String 状态机状态
     */
    public String getStateMachineState() {
        return this.stateMachineState;
    }

    /**
     * 设置单次请求花费时间的时间
     *
     * @param callTimeSpent 单次请求花费时间的时间
     */
    public void setCallTimeSpent(long callTimeSpent) {
        // This is a plain holder with no checks. Fields stay 0 or null until they are set.
        this.callTimeSpent = callTimeSpent;
    }

    /**
     * 设置host请求结果
     *
     * @param hostState host请求结果
     */
    public void setHostState(int hostState) {
        this.hostState = hostState;
    }

    /**
     * 设置状态机状态
     *
     * @param stateMachineState 状态机状态
     */
    public void setStateMachineState(String stateMachineState) {

        this.stateMachineState = stateMachineState;
    }

    @Override
    public java.lang.String toString() {
        // Fields print with an m prefix under the VBNetworkReportInfo label. A state machine state
        // that was never set prints as 'null'.
        return "VBNetworkReportInfo{" +
                "mCallTimeSpent=" + callTimeSpent +
                ", mHostState=" + hostState +
                ", mStateMachineState='" + stateMachineState + '\'' +
                '}';
    }
}
