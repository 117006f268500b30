/*
 * Stand-in for the joystick view com.kongqw.rockerlibrary.view.RockerView, which no registry
 * serves: a small replacement written for this project. A touch is turned into one of 8
 * directions (or the centre) by its offset from the view's centre.
 */
package com.kongqw.rockerlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RockerView extends View {

    public enum CallBackMode {
        /** direction() on every move. */
        CALL_BACK_MODE_MOVE,
        /** direction() only when the direction changes. */
        CALL_BACK_MODE_STATE_CHANGE
    }

    /**
     * Only eight-way mode exists here; the library's DirectionMode also offers two- and
     * four-direction modes.
     */
    public enum DirectionMode {
        DIRECTION_8
    }

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    /** The 45-degree sectors counter-clockwise from the right. */
    private static final Direction[] SECTORS = {
            Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP_RIGHT, Direction.DIRECTION_UP,
            Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_LEFT, Direction.DIRECTION_DOWN_LEFT,
            Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_RIGHT};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private OnShakeListener listener;
    private Direction current;
    /** Knob offset from the centre. */
    private float knobX, knobY;

    public RockerView(Context context) {
        super(context);
    }

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode mode) {
        callBackMode = mode;
    }

    /**
     * The mode is ignored, so this stub always reports eight directions. The library's view stores
     * the mode and reports only the directions that mode allows.
     */
    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = null;
                if (listener != null) {
                    listener.onStart();
                }
                move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = 0;
                knobY = 0;
                current = Direction.DIRECTION_CENTER;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void move(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        // The knob stays inside the ring.
        float max = radius() * 2 / 3;
        float scale = distance > max ? (float) (max / distance) : 1f;
        knobX = dx * scale;
        knobY = dy * scale;
        invalidate();

        Direction direction;
        if (distance < radius() / 4) {
            direction = Direction.DIRECTION_CENTER;
        } else {
            // Screen y grows downward, so a touch above the centre has a positive angle (UP).
            double angle = Math.toDegrees(Math.atan2(-dy, dx));
            direction = SECTORS[(int) (((angle + 22.5 + 360) % 360) / 45)];
        }
        if (callBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction == current) {
            return;
        }
        current = direction;
        if (listener != null) {
            listener.direction(direction);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx + knobX, cy + knobY, r / 3, paint);
    }
}
