/*
 * Wraps a single ReportObject value, given to the constructor and readable or replaceable through
 * a getter and setter.
 */
package com.altator.navigator.java_json_rpc.postmodel;

public class UserAccidentReport {
    private ReportObject report_object;

    public UserAccidentReport(ReportObject report_object) {
        this.report_object = report_object;
    }

    public ReportObject getReport_object() {
        return report_object;
    }

    public void setReport_object(ReportObject report_object) {
        this.report_object = report_object;
    }
}
