// Stand-in for libGDX's Android backend (gdx-backend-android): the input of AndroidApplication.
// The game view's touches are handed to the InputProcessor on the main looper as they arrive, and
// the touch state is kept for polling. This host has no sensors, keyboard or vibrator.
package com.badlogic.gdx.backends.android;

import android.view.MotionEvent;

import com.badlogic.gdx.AbstractInput;
import com.badlogic.gdx.InputProcessor;

public class AndroidInput extends AbstractInput {

    private static final int MAX_POINTERS = 20;

    private final int[] touchX = new int[MAX_POINTERS];
    private final int[] touchY = new int[MAX_POINTERS];
    private final int[] deltaX = new int[MAX_POINTERS];
    private final int[] deltaY = new int[MAX_POINTERS];
    private final boolean[] touched = new boolean[MAX_POINTERS];
    private final float[] pressure = new float[MAX_POINTERS];
    private boolean justTouched = false;
    private long currentEventTime = 0;
    private InputProcessor processor;

    void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        currentEventTime = event.getEventTime() * 1000000L;
        justTouched = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointer = event.getPointerId(index);
                if (pointer >= MAX_POINTERS) break;
                set(pointer, event, index, false);
                touched[pointer] = true;
                justTouched = true;
                if (processor != null) processor.touchDown(touchX[pointer], touchY[pointer], pointer, Buttons.LEFT);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int pointer = event.getPointerId(i);
                    if (pointer >= MAX_POINTERS) continue;
                    set(pointer, event, i, true);
                    if (processor != null) processor.touchDragged(touchX[pointer], touchY[pointer], pointer);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                int pointer = event.getPointerId(index);
                if (pointer >= MAX_POINTERS) break;
                set(pointer, event, index, true);
                touched[pointer] = false;
                pressure[pointer] = 0;
                if (processor != null) processor.touchUp(touchX[pointer], touchY[pointer], pointer, Buttons.LEFT);
                break;
            }
            default:
                break;
        }
    }

    private void set(int pointer, MotionEvent event, int index, boolean keepDelta) {
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        deltaX[pointer] = keepDelta ? x - touchX[pointer] : 0;
        deltaY[pointer] = keepDelta ? y - touchY[pointer] : 0;
        touchX[pointer] = x;
        touchY[pointer] = y;
        pressure[pointer] = event.getPressure(index);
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
        return MAX_POINTERS;
    }

    @Override
    public int getX() {
        return touchX[0];
    }

    @Override
    public int getX(int pointer) {
        return touchX[pointer];
    }

    @Override
    public int getDeltaX() {
        return deltaX[0];
    }

    @Override
    public int getDeltaX(int pointer) {
        return deltaX[pointer];
    }

    @Override
    public int getY() {
        return touchY[0];
    }

    @Override
    public int getY(int pointer) {
        return touchY[pointer];
    }

    @Override
    public int getDeltaY() {
        return deltaY[0];
    }

    @Override
    public int getDeltaY(int pointer) {
        return deltaY[pointer];
    }

    @Override
    public boolean isTouched() {
        for (boolean down : touched) {
            if (down) return true;
        }
        return false;
    }

    @Override
    public boolean justTouched() {
        return justTouched;
    }

    @Override
    public boolean isTouched(int pointer) {
        return touched[pointer];
    }

    @Override
    public float getPressure() {
        return pressure[0];
    }

    @Override
    public float getPressure(int pointer) {
        return pressure[pointer];
    }

    @Override
    public boolean isButtonPressed(int button) {
        return button == Buttons.LEFT && isTouched();
    }

    @Override
    public boolean isButtonJustPressed(int button) {
        return button == Buttons.LEFT && justTouched;
    }

    @Override
    public void getTextInput(TextInputListener listener, String title, String text, String hint) {
        listener.canceled();
    }

    @Override
    public void getTextInput(TextInputListener listener, String title, String text, String hint,
            OnscreenKeyboardType type) {
        listener.canceled();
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
        return currentEventTime;
    }

    @Override
    public boolean isPeripheralAvailable(Peripheral peripheral) {
        return peripheral == Peripheral.MultitouchScreen;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public Orientation getNativeOrientation() {
        return Orientation.Landscape;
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
