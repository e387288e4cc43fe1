// Stand-in for libGDX's Android backend (gdx-backend-android): the real AndroidApplication needs
// EGL and a GL surface, which this host lacks. This plain Activity sets up Gdx.app, Gdx.graphics,
// Gdx.gl (a GL that draws nothing), Gdx.input (the view's touches) and Gdx.files (the app's assets),
// then runs the game's create() and renders its frames on the main looper while resumed.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity implements com.badlogic.gdx.Application {

    protected AndroidGraphics graphics;
    protected AndroidInput input;
    protected AndroidFiles files;
    protected ApplicationListener listener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LifecycleListener> lifecycleListeners = new ArrayList<>();
    private ApplicationLogger applicationLogger;
    private int logLevel = LOG_INFO;
    private boolean firstResume = true;

    public void initialize(ApplicationListener listener) {
        initialize(listener, new AndroidApplicationConfiguration());
    }

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        // The desktop natives of gdx decode images and back the vertex buffers.
        GdxNativesLoader.load();
        this.listener = listener;
        graphics = new AndroidGraphics(this);
        input = new AndroidInput();
        files = new AndroidFiles(getAssets(), getFilesDir().getAbsolutePath());
        setGlobals();
        setContentView(graphics.getView());

        listener.create();
    }

    private void setGlobals() {
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.gl = graphics.getGL20();
        Gdx.gl20 = graphics.getGL20();
        Gdx.gl30 = null;
        Gdx.input = input;
        Gdx.files = files;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) {
            return;
        }
        setGlobals();
        if (firstResume) {
            firstResume = false;
        } else {
            synchronized (lifecycleListeners) {
                for (LifecycleListener lifecycleListener : lifecycleListeners) {
                    lifecycleListener.resume();
                }
            }
            listener.resume();
        }
        graphics.resume();
    }

    @Override
    protected void onPause() {
        if (listener != null) {
            graphics.pause();
            synchronized (lifecycleListeners) {
                for (LifecycleListener lifecycleListener : lifecycleListeners) {
                    lifecycleListener.pause();
                }
            }
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
            synchronized (lifecycleListeners) {
                for (LifecycleListener lifecycleListener : lifecycleListeners) {
                    lifecycleListener.dispose();
                }
            }
            listener.dispose();
        }
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    /** Sound is played by the app through MediaPlayer; this backend has no gdx audio. */
    @Override
    public Audio getAudio() {
        return null;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    @Override
    public Net getNet() {
        return null;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel < LOG_INFO) return;
        if (applicationLogger != null) applicationLogger.log(tag, message);
        else Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel < LOG_INFO) return;
        if (applicationLogger != null) applicationLogger.log(tag, message, exception);
        else Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel < LOG_ERROR) return;
        if (applicationLogger != null) applicationLogger.error(tag, message);
        else Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel < LOG_ERROR) return;
        if (applicationLogger != null) applicationLogger.error(tag, message, exception);
        else Log.e(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel < LOG_DEBUG) return;
        if (applicationLogger != null) applicationLogger.debug(tag, message);
        else Log.d(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel < LOG_DEBUG) return;
        if (applicationLogger != null) applicationLogger.debug(tag, message, exception);
        else Log.d(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
        this.applicationLogger = applicationLogger;
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return applicationLogger;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        return Debug.getNativeHeapAllocatedSize();
    }

    @Override
    public Preferences getPreferences(String name) {
        throw new UnsupportedOperationException("gdx preferences are not part of this stand-in");
    }

    @Override
    public Clipboard getClipboard() {
        throw new UnsupportedOperationException("the clipboard is not part of this stand-in");
    }

    /** Runs the runnable on the main looper, where the frames are rendered too. */
    @Override
    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void exit() {
        handler.post(this::finish);
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.add(listener);
        }
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.remove(listener);
        }
    }
}
