/*
 * Push client failure for a device holding too many push registrations; the message includes the
 * launcher app count passed in.
 */
package com.norlavia.android.pushclient.exception;

/**
 * The device holds too many push registrations; the message carries the number of launcher apps.
 */
public class TooManyRegistrationsException extends PushClientException {

    public TooManyRegistrationsException(int appsCount) {
        super("Too many push registrations on the device; launcher apps: " + appsCount);
    }
}
