package com.am.piece;

/**
 * A point in a shaped frame, in pixels of the frame: a corner of a piece or a touch position.
 * The values are kept as given, so a point set to (0, 0) reads back exactly 0.0.
 */
public class TouchPoint {

	private double x;
	private double y;

	public TouchPoint(double x, double y) {
		set(x, y);
	}

	/** Int and float arguments widen to double, so one setter serves every caller. */
	public void set(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
