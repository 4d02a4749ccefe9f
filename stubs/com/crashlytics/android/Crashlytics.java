/*
 * Stand-in for Crashlytics, which no registry here serves: a kit for Fabric.with that reports no
 * crashes.
 */
package com.crashlytics.android;

/**
 * Empty here; the real kit reports crashes.
 */
public class Crashlytics {
}
