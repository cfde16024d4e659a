package com.qihoo.qpush.report;

/**
 * Declares no fields or methods.
 */
public class ReportServerAddress {
}
