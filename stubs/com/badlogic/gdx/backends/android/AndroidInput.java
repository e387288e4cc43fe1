// Stand-in for libGDX's Android backend (gdx-backend-android): the input of AndroidApplication.
// The game view's touches are handed to the InputProcessor on the main looper as they arrive.
// This host has no sensors, keyboard or vibrator.
package com.badlogic.gdx.backends.android;

import android.view.MotionEvent;

import com.badlogic.gdx.AbstractInput;
import com.badlogic.gdx.InputProcessor;

/**
 * Turns the view's touches into InputProcessor calls: down and pointer-down give touchDown, each
 * pointer of a move gives touchDragged, and up, pointer-up and cancel give touchUp, all with the
 * left button. Unlike libGDX, polled position, touch, pressure and sensor values always read 0 or
 * false, and text input, keyboard and vibration do nothing.
 */
public class AndroidInput extends AbstractInput {

    private InputProcessor processor;

    /**
     * The calls happen at once on the main looper, unlike libGDX, which queues touches for the
     * next frame. Nothing is sent while no processor is set.
     */
    void onTouch(MotionEvent event) {
        if (processor == null) return;
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), Buttons.LEFT);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), Buttons.LEFT);
                break;
            default:
                break;
        }
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }

    @Override
    public float getAccelerometerX() {
        return 0;
    }

    @Override
    public float getAccelerometerY() {
        return 0;
    }

    @Override
    public float getAccelerometerZ() {
        return 0;
    }

    @Override
    public float getGyroscopeX() {
        return 0;
    }

    @Override
    public float getGyroscopeY() {
        return 0;
    }

    @Override
    public float getGyroscopeZ() {
        return 0;
    }

    @Override
    public int getMaxPointers() {
        return 0;
    }

    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getX(int pointer) {
        return 0;
    }

    @Override
    public int getDeltaX() {
        return 0;
    }

    @Override
    public int getDeltaX(int pointer) {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getY(int pointer) {
        return 0;
    }

    @Override
    public int getDeltaY() {
        return 0;
    }

    @Override
    public int getDeltaY(int pointer) {
        return 0;
    }

    @Override
    public boolean isTouched() {
        return false;
    }

    @Override
    public boolean justTouched() {
        return false;
    }

    @Override
    public boolean isTouched(int pointer) {
        return false;
    }

    @Override
    public float getPressure() {
        return 0;
    }

    @Override
    public float getPressure(int pointer) {
        return 0;
    }

    @Override
    public boolean isButtonPressed(int button) {
        return false;
    }

    @Override
    public boolean isButtonJustPressed(int button) {
        return false;
    }

    @Override
    public void getTextInput(TextInputListener listener, String title, String text, String hint) {
    }

    @Override
    public void getTextInput(TextInputListener listener, String title, String text, String hint,
            OnscreenKeyboardType type) {
    }

    @Override
    public void setOnscreenKeyboardVisible(boolean visible) {
    }

    @Override
    public void setOnscreenKeyboardVisible(boolean visible, OnscreenKeyboardType type) {
    }

    @Override
    public void vibrate(int milliseconds) {
    }

    @Override
    public void vibrate(long[] pattern, int repeat) {
    }

    @Override
    public void cancelVibrate() {
    }

    @Override
    public float getAzimuth() {
        return 0;
    }

    @Override
    public float getPitch() {
        return 0;
    }

    @Override
    public float getRoll() {
        return 0;
    }

    @Override
    public void getRotationMatrix(float[] matrix) {
    }

    @Override
    public long getCurrentEventTime() {
        return 0;
    }

    @Override
    public boolean isPeripheralAvailable(Peripheral peripheral) {
        return false;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public Orientation getNativeOrientation() {
        return null;
    }

    @Override
    public void setCursorCatched(boolean catched) {
    }

    @Override
    public boolean isCursorCatched() {
        return false;
    }

    @Override
    public void setCursorPosition(int x, int y) {
    }
}
