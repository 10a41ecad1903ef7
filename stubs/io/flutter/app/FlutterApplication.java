// Stand-in for Flutter's FlutterApplication (host that can't be had here): a plain Application.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
