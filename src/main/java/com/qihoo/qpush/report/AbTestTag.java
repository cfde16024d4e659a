/*
 * EventBuilder writes the chosen group's name under "ab" in page events.
 */
package com.qihoo.qpush.report;

/** The A/B test group an event belongs to. */
public enum AbTestTag {
    A, B
}
