// Stand-in for AMap's map SDK (com.amap.api.maps), not served: a plain stand-in for AMap's map renderer; only the members this app calls.
package com.amap.api.maps.model;

import java.util.List;

/** A marker kept in its map's list (in drawing order) until remove(); nothing is drawn. */
public final class Marker {
    // Transient: the app's Gson runs over beans that hold a Marker and must not reflect into the map.
    private final transient List<Marker> owner;
    private final transient MarkerOptions state;
    private transient Object object;
    private transient boolean removed;
    private transient boolean visible = true;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.state = new MarkerOptions().position(options.getPosition()).icon(options.getIcon())
                .anchor(options.getAnchorU(), options.getAnchorV()).rotateAngle(options.getRotateAngle())
                .setFlat(options.isFlat());
        owner.add(this);
    }

    public LatLng getPosition() {
        return state.getPosition();
    }

    public void setPosition(LatLng position) {
        state.position(position);
    }

    public void setIcon(BitmapDescriptor icon) {
        state.icon(icon);
    }

    public void setAnchor(float u, float v) {
        state.anchor(u, v);
    }

    public void setRotateAngle(float rotateAngle) {
        state.rotateAngle(rotateAngle);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /** Draws this marker above the others: it moves to the end of its map's list. */
    public void setToTop() {
        if (!removed && owner.remove(this)) owner.add(this);
    }

    public void remove() {
        removed = true;
        owner.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** The marker's current state (position, icon, anchor, rotation, flat). */
    public MarkerOptions getOptions() {
        return state;
    }
}
