/*
 * Application subclass that adds no behaviour beyond the Android base class.
 */
package com.talrator.sdk;

import android.app.Application;

public class MGApplication extends Application {

}
