// Stand-in for the GDT (Tencent ads) action SDK's GDTAction (conversion service that can't be had here): only the members this app calls.
package com.qq.gdt.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what the app reports instead of sending it: the action set id init was given, whether start ran,
 * and every action logged, in order.
 */
public final class GDTAction {
    private static final List<String> LOGGED_ACTIONS = new ArrayList<>();
    private static volatile String userActionSetId;
    private static volatile boolean started;

    private GDTAction() {
    }

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        GDTAction.userActionSetId = userActionSetId;
    }

    /** Starts reporting; refused before init, as an unconfigured SDK would be. */
    public static void start() {
        if (userActionSetId == null) {
            throw new IllegalStateException("GDTAction.init not called");
        }
        started = true;
    }

    public static void logAction(String actionType) {
        synchronized (LOGGED_ACTIONS) {
            LOGGED_ACTIONS.add(actionType);
        }
    }

    public static String getUserActionSetId() {
        return userActionSetId;
    }

    public static boolean isStarted() {
        return started;
    }

    /** Every action logged so far, oldest first. */
    public static List<String> getLoggedActions() {
        synchronized (LOGGED_ACTIONS) {
            return new ArrayList<>(LOGGED_ACTIONS);
        }
    }
}
