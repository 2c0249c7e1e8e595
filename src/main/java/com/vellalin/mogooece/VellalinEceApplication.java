package com.vellalin.mogooece;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps itself for the classes that need a Context outside a screen.
 */
public class VellalinEceApplication extends Application {

    private static VellalinEceApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static VellalinEceApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
