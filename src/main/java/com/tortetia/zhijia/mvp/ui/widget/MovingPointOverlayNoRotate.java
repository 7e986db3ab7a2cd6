package com.tortetia.zhijia.mvp.ui.widget;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a marker along a polyline at an even pace, without turning it. At normal speed the whole
 * line takes the total duration; the marker steps every 50 ms on the main thread.
 */
public class MovingPointOverlayNoRotate {
    private static final int STEP_MS = 50;

    public interface MoveListener {
        /** After each step: the distance left and the index of the last point passed. */
        void move(double distance, int index);

        void moveOver();

        /** After each step: the marker's position, the index of the last point passed and the distance moved. */
        void moveChangeRt(LatLng curPosition, int index, double totalDistance);
    }

    private AMap aMap;
    private Marker marker;
    private MoveListener moveListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    // distances[i] is the length of the line from the first point to point i
    private double[] distances = new double[0];
    private int totalDuration = 10;
    private float speed = 1f;
    private double moved;
    private int index;
    private boolean moving;

    private final Runnable stepTask = new Runnable() {
        @Override
        public void run() {
            double total = getTotalDistance();
            double step = totalDuration > 0 ? total * STEP_MS * speed / (totalDuration * 1000.0) : total;
            moveTo(Math.min(total, moved + step));
            if (!moving) return;
            if (moved < total) {
                handler.postDelayed(this, STEP_MS);
            } else {
                moving = false;
                if (moveListener != null) moveListener.moveOver();
            }
        }
    };

    public MovingPointOverlayNoRotate(AMap aMap, Marker marker) {
        this.aMap = aMap;
        this.marker = marker;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /** Copies the points and puts the marker on the first one. */
    public void setPoints(List<LatLng> list) {
        stopMove();
        points.clear();
        if (list != null) points.addAll(list);
        distances = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            distances[i] = distances[i - 1] + AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        resetIndex();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** Length of the line in metres. */
    public double getTotalDistance() {
        return distances.length > 0 ? distances[distances.length - 1] : 0;
    }

    /** Seconds the whole line takes at normal speed. */
    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
    }

    /** Resumes where the marker stopped, or starts again from the first point after the end. */
    public void startSmoothMove() {
        if (points.isEmpty() || moving) return;
        if (moved >= getTotalDistance()) resetIndex();
        moving = true;
        handler.post(stepTask);
    }

    public void stopMove() {
        moving = false;
        handler.removeCallbacks(stepTask);
    }

    public void resetIndex() {
        moved = 0;
        index = 0;
        if (marker != null && !points.isEmpty()) marker.setPosition(points.get(0));
    }

    /** Puts the marker at the given distance (metres) from the first point. */
    public void setProgress(int progress) {
        if (!points.isEmpty()) moveTo(Math.max(0, Math.min(progress, getTotalDistance())));
    }

    public void speedUp() {
        speed = 2f;
    }

    public void speedDown() {
        speed = 0.5f;
    }

    public void speedNomal() {
        speed = 1f;
    }

    public void removeMarker() {
        if (marker != null) marker.remove();
        marker = null;
    }

    public void destroy() {
        stopMove();
        moveListener = null;
        points.clear();
        distances = new double[0];
        aMap = null;
    }

    private void moveTo(double distance) {
        moved = distance;
        index = 0;
        while (index < points.size() - 1 && distances[index + 1] <= distance) index++;
        LatLng position = points.get(index);
        if (index < points.size() - 1) {
            LatLng next = points.get(index + 1);
            double f = (distance - distances[index]) / (distances[index + 1] - distances[index]);
            position = new LatLng(position.latitude + (next.latitude - position.latitude) * f,
                    position.longitude + (next.longitude - position.longitude) * f);
        }
        if (marker != null) marker.setPosition(position);
        if (moveListener != null) {
            moveListener.move(getTotalDistance() - distance, index);
            moveListener.moveChangeRt(position, index, distance);
        }
    }
}
