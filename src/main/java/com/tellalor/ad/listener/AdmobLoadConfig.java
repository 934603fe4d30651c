/*
 * Declares a single switch, isEnabled, that implementers answer.
 */
package com.tellalor.ad.listener;

public interface AdmobLoadConfig {
    boolean isEnabled();
}
