// Stand-in for libGDX's Android backend (gdx-backend-android): the real AndroidApplication needs
// EGL and a GL surface, which this host lacks. This plain Activity sets up Gdx.app, Gdx.graphics,
// Gdx.gl (a GL that draws nothing), Gdx.input (the view's touches) and Gdx.files (the app's assets),
// then runs the game's create() and renders its frames on the main looper while resumed.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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

public class AndroidApplication extends Activity implements com.badlogic.gdx.Application {

    protected AndroidGraphics graphics;
    protected AndroidInput input;
    protected AndroidFiles files;
    protected ApplicationListener listener;

    private boolean firstResume = true;

    public void initialize(ApplicationListener listener) {
        // The desktop natives of gdx decode images and back the vertex buffers.
        GdxNativesLoader.load();
        this.listener = listener;
        graphics = new AndroidGraphics(this);
        input = new AndroidInput();
        files = new AndroidFiles(getAssets());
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
            listener.resume();
        }
        graphics.resume();
    }

    @Override
    protected void onPause() {
        if (listener != null) {
            graphics.pause();
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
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

    /**
     * Messages are discarded in this stub, unlike libGDX, which writes them to the Android log
     * when the log level allows.
     */
    @Override
    public void log(String tag, String message) {
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
    }

    @Override
    public void error(String tag, String message) {
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
    }

    @Override
    public void debug(String tag, String message) {
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
    }

    @Override
    public void setLogLevel(int logLevel) {
    }

    @Override
    public int getLogLevel() {
        return 0;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return null;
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
        return 0;
    }

    @Override
    public long getNativeHeap() {
        return 0;
    }

    /**
     * Gives null in this stub, unlike libGDX, which returns preferences backed by
     * SharedPreferences.
     */
    @Override
    public Preferences getPreferences(String name) {
        return null;
    }

    @Override
    public Clipboard getClipboard() {
        return null;
    }

    /**
     * The runnable is dropped and never runs in this stub, unlike libGDX, which queues it to run
     * on the render thread before the next frame.
     */
    @Override
    public void postRunnable(Runnable runnable) {
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Listeners are ignored in this stub, so none gets pause, resume or dispose, unlike libGDX,
     * which keeps and calls them.
     */
    @Override
    public void addLifecycleListener(LifecycleListener listener) {
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
    }
}
