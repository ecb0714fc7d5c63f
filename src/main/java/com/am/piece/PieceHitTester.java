package com.am.piece;

/**
 * Tells whether a point lies inside the polygon through a piece's corners, taken in the order
 * given. All four shapes share one even-odd ray-casting test.
 */
public final class PieceHitTester {

	private PieceHitTester() {
	}

	public static boolean containsTriangle(TouchPoint a, TouchPoint b, TouchPoint c, TouchPoint p) {
		return contains(p, a, b, c);
	}

	public static boolean containsQuad(TouchPoint a, TouchPoint b, TouchPoint c, TouchPoint d, TouchPoint p) {
		return contains(p, a, b, c, d);
	}

	public static boolean containsPentagon(TouchPoint a, TouchPoint b, TouchPoint c, TouchPoint d,
			TouchPoint e, TouchPoint p) {
		return contains(p, a, b, c, d, e);
	}

	public static boolean containsHexagon(TouchPoint a, TouchPoint b, TouchPoint c, TouchPoint d,
			TouchPoint e, TouchPoint f, TouchPoint p) {
		return contains(p, a, b, c, d, e, f);
	}

	/**
	 * Casts a ray from p towards +x and counts the edges it crosses; an odd count is inside.
	 * An edge counts when it spans p's height, half-open at its upper end, so a ray through a
	 * shared corner is counted once.
	 */
	private static boolean contains(TouchPoint p, TouchPoint... corners) {
		double px = p.getX();
		double py = p.getY();
		boolean inside = false;
		for (int i = 0, j = corners.length - 1; i < corners.length; j = i++) {
			double xi = corners[i].getX();
			double yi = corners[i].getY();
			double xj = corners[j].getX();
			double yj = corners[j].getY();
			if ((yi > py) != (yj > py)) {
				double crossX = xi + (py - yi) * (xj - xi) / (yj - yi);
				if (px < crossX) {
					inside = !inside;
				}
			}
		}
		return inside;
	}
}
