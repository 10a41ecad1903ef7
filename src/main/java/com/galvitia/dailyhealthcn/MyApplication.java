/*
 * Extends FlutterApplication and adds no behaviour of its own.
 */
package com.galvitia.dailyhealthcn;

import io.flutter.app.FlutterApplication;

public final class MyApplication extends FlutterApplication {
}
