package com.altator.navigator.java_json_rpc.postmodel;

/**
 * Body of userAccidentReport. No caller fills it yet.
 */
public class ReportObject {
}
